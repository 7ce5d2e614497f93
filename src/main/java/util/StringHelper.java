package util;

/**
 * Text checks the card SDK uses.
 */
public class StringHelper {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text is neither null nor empty. */
    public static boolean hasValue(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** The text with every occurrence of target replaced; null text stays null. */
    public static String replace(String text, String target, String replacement) {
        return text == null || target == null || replacement == null ? text : text.replace(target, replacement);
    }

    /** Whether none of the texts is empty. */
    public static boolean isNotEmpty(CharSequence[] texts) {
        return org.apache.commons.lang3.StringUtils.isNoneEmpty(texts);
    }

    /** The items' texts joined with the separator between them. */
    public static String join(Iterable<?> items, char separator) {
        return org.apache.commons.lang3.StringUtils.join(items, separator);
    }

    /** Whether the text is a decimal number. */
    public static boolean isValidNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
