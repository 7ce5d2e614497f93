package textformat;

import org.apache.commons.lang3.StringUtils;

/** Tidies text from the server for display: trimmed, with each run of spaces made one. */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return StringUtils.normalizeSpace(text);
    }
}
