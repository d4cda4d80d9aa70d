/*
 * Strips a phone number to its digits and regroups them for display.
 */
package wtcl.lib.utils;

/**
 * Phone numbers as typed in WTEditText: digits grouped 3-4-4 with spaces ("138 1234 5678").
 */
public class PhoneNumFormatUtil {

    private static final int MAX_DIGITS = 11;

    /**
     * Keeps the first 11 digits of the text and puts a space after the 3rd and the 7th.
     */
    public static String formatPhoneNumber(String text) {
        String digits = getPhoneNumber(text);
        if (digits.length() > MAX_DIGITS) {
            // Digits past the eleventh are dropped, so extra typing doesn't lengthen the number.
            digits = digits.substring(0, MAX_DIGITS);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // The space goes before the 4th and 8th digits, so none trails: 1381234 gives 138
            // 1234, and 10 digits give 138 1234 567.
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    /**
     * The digits of the text alone.
     */
    public static String getPhoneNumber(String text) {
        StringBuilder builder = new StringBuilder();
        // Null gives an empty string.
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c >= '0' && c <= '9') {
                    builder.append(c);
                }
            }
        }
        return builder.toString();
    }
}
