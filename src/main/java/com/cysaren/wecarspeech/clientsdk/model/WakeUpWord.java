package com.cysaren.wecarspeech.clientsdk.model;

/**
 *
 *  This class not only provide the function to store the wakeup word, but also provide
 *  the threshold to adjust the sensitivity of the wakeup word.
 *
 *
 */
public class WakeUpWord {
    /**
     * Equality and hashing use only the word. The threshold does not affect set membership.
     */
    private String word;
    private int threshold;

    /**
     * Used when a word is built without an explicit threshold.
     */
    private static final int DEFAULT_THRESHOLD = 0;

    public WakeUpWord(String sceneWord) {
        this(sceneWord, DEFAULT_THRESHOLD);
    }

    public WakeUpWord(String sceneWord, int threshold) {
        word = sceneWord;
        this.threshold = threshold;
    }

    public String getWord() {
        return word;
    }

    public int getThreshold() {
        return threshold;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WakeUpWord) {
            return word.equals(((WakeUpWord) obj).word);
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return word.hashCode();
    }
}
