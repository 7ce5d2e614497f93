package text;

import java.text.Normalizer;

/** Text from the card server made fit to show: Unicode composed form (NFC), ends trimmed. */
public final class TextNormalizer {

    private TextNormalizer() {
    }

    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        return Normalizer.normalize(text, Normalizer.Form.NFC).trim();
    }
}
