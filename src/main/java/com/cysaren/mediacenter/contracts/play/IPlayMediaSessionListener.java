package com.cysaren.mediacenter.contracts.play;

/**
 * Callbacks for media session creation and teardown, and for the audio session id of the current
 * source.
 */
public interface IPlayMediaSessionListener {
    /**
     * Media session is created
     *
     * @param sessionId the MediaSession id
     */
    void onSessionReady(int sessionId);

    /**
     * Callback to report the audio session id of playing source
     *
     * @param audioSessionId the audioSessionId of source
     */
    void onAudioSessionId(int audioSessionId);

    /**
     * Media session is destroyed
     *
     * @param sessionId the MediaSession id
     */
    void onSessionDestroy(int sessionId);

}
