/*
 * Static check with no state: isInvalid walks the text once and stops at the first surrogate.
 */
package com.wt.funbox.util;

/**
 * Checks on text that the TTS engine is to speak.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * A text is invalid when it holds nothing to speak (no letter or digit) or a character outside
     * the Basic Multilingual Plane, such as an emoji.
     */
    public static boolean isInvalid(String content) {
        boolean hasWord = false;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            // Characters outside the Basic Multilingual Plane are stored as two surrogate chars,
            // so meeting either half rejects the text at once.
            if (Character.isSurrogate(c)) {
                return true;
            }
            if (Character.isLetterOrDigit(c)) {
                hasWord = true;
            }
        }
        return !hasWord;
    }
}
