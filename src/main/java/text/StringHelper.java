package text;

/** String checks the transfer screens share. */
public final class StringHelper {

    private StringHelper() {
    }

    /** The text with every occurrence of target replaced; null text stays null. */
    public static String replace(String text, String target, String replacement) {
        return text == null || target == null || replacement == null ? text : text.replace(target, replacement);
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }
}
