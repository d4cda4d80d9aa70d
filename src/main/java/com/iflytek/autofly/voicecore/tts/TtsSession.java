/*
 * Holds one engine session id and routes every call through the manager's current ITts, so losing
 * the connection shows up on the very next call. sessionStart keeps a positive id; startSpeak,
 * pauseSpeak and sessionStop need both a connected engine and that id, and sessionStop clears the
 * id whatever the engine answers. A RemoteException from any call becomes ERROR_DISCONNECTED.
 */
package com.iflytek.autofly.voicecore.tts;

import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.ITts;
import com.iflytek.autofly.voicecore.aidl.ITtsListener;
import com.iflytek.autofly.voicecore.util.log.Logging;

/**
 * One TTS session: sessionStart opens it on the engine for a stream type, startSpeak speaks a
 * text in it, pauseSpeak halts the speech and sessionStop closes it. Each call returns 0 on
 * success, else an error code (ERROR_BIND_FAILED while the engine is not connected).
 */
public class TtsSession {
    private static final String TAG = "TtsSession";
    /**
     * Returned when the engine is connected but no session id is held: never started, start
     * refused, or already stopped.
     */
    private static final int ERROR_NO_SESSION = 10001;

    private final TtsSessionManager mManager;
    /**
     * Zero until sessionStart succeeds and again after sessionStop; only a positive value counts
     * as an open session.
     */
    private int mSessionId;

    TtsSession(TtsSessionManager manager) {
        mManager = manager;
    }

    public int sessionStart(final TtsListener listener, int streamType) {
        ITts tts = mManager.getTts();
        if (tts == null) {
            Logging.e(TAG, "sessionStart: tts service not connected");
            return TtsSessionManager.ERROR_BIND_FAILED;
        }
        try {
            // A new binder stub wraps the listener on each start, and its null checks let a
            // session start with no listener and simply drop the events.
            int id = tts.sessionStart(new ITtsListener.Stub() {
                @Override
                public void onPlayBegin(String callId) {
                    if (listener != null) {
                        listener.onPlayBegin(callId);
                    }
                }

                @Override
                public void onProgressReturn(int index, int length) {
                    if (listener != null) {
                        listener.onProgressReturn(index, length);
                    }
                }

                @Override
                public void onPlayCompleted() {
                    if (listener != null) {
                        listener.onPlayCompleted();
                    }
                }

                @Override
                public void onPlayInterrupted() {
                    if (listener != null) {
                        listener.onPlayInterrupted();
                    }
                }
            }, streamType);
            // A non-positive id means the engine refused; it is returned to the caller unchanged
            // and mSessionId keeps its previous value.
            if (id <= 0) {
                Logging.e(TAG, "sessionStart failed: " + id);
                return id;
            }
            mSessionId = id;
            // Success is reported as 0, not as the id, which stays inside this object.
            return 0;
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            return TtsSessionManager.ERROR_DISCONNECTED;
        }
    }

    public int startSpeak(String text) {
        ITts tts = mManager.getTts();
        if (tts == null || mSessionId <= 0) {
            Logging.e(TAG, "startSpeak: no session");
            // The engine is checked first, so with neither engine nor session the caller gets
            // ERROR_BIND_FAILED.
            return tts == null ? TtsSessionManager.ERROR_BIND_FAILED : ERROR_NO_SESSION;
        }
        try {
            // The engine's own return value is passed through unchanged.
            return tts.startSpeak(mSessionId, text);
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            return TtsSessionManager.ERROR_DISCONNECTED;
        }
    }

    public int pauseSpeak() {
        ITts tts = mManager.getTts();
        if (tts == null || mSessionId <= 0) {
            return tts == null ? TtsSessionManager.ERROR_BIND_FAILED : ERROR_NO_SESSION;
        }
        try {
            return tts.pauseSpeak(mSessionId);
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            return TtsSessionManager.ERROR_DISCONNECTED;
        }
    }

    /**
     * Closes the session on the engine; the session may be started again afterwards.
     */
    public int sessionStop() {
        ITts tts = mManager.getTts();
        if (tts == null || mSessionId <= 0) {
            return tts == null ? TtsSessionManager.ERROR_BIND_FAILED : ERROR_NO_SESSION;
        }
        try {
            return tts.sessionStop(mSessionId);
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            return TtsSessionManager.ERROR_DISCONNECTED;
        } finally {
            mSessionId = 0;
        }
    }
}
