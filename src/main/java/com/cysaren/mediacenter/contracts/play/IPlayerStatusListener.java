package com.cysaren.mediacenter.contracts.play;

/**
 * Tells whether playback reached steady play or failed.
 */
public interface IPlayerStatusListener {
    /**
     * Media player steady
     */
    void playSuccess();

    /**
     * An exception occurring during playback is informed
     *
     * @param errorType failure type
     */
    void playError(int errorType);
}
