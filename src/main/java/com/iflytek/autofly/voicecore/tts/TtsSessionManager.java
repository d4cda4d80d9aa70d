/*
 * Process-wide client of the TTS service: initClient binds once with an explicit intent, and the
 * ServiceConnection callbacks set or clear the shared ITts that every TtsSession reads through
 * getTts. Connection and disconnection are reported to the most recent InitListener. Sessions may
 * be created before the engine connects; their calls fail until mTts is set.
 */
package com.iflytek.autofly.voicecore.tts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.autofly.voicecore.aidl.ITts;
import com.iflytek.autofly.voicecore.util.log.Logging;

/**
 * Client of the voice-core TTS service: initClient binds to it once, and getTtsSession hands out
 * sessions that speak through the bound engine.
 */
public class TtsSessionManager {
    private static final String TAG = "TtsSessionManager";
    private static final String ACTION_TTS_SERVICE = "com.iflytek.autofly.TtsService";
    private static final String PKG_VOICE_CORE_SERVICE = "com.iflytek.autofly.voicecoreservice";

    /**
     * The bind was refused or threw.
     */
    public static final int ERROR_BIND_FAILED = 10000;
    /**
     * The service went away after it had connected.
     */
    public static final int ERROR_DISCONNECTED = 20001;

    /**
     * Double-checked locking; volatile keeps another thread from seeing a partly built instance.
     */
    private static volatile TtsSessionManager sInstance;

    /**
     * Volatile because the connection callbacks write it while getTts reads it without locking.
     */
    private volatile ITts mTts;
    /**
     * Set only when bindService returned true, so a second initClient during a pending bind does
     * not bind again.
     */
    private boolean mBinding;
    /**
     * Only the latest listener passed to initClient is told; an earlier one is replaced and hears
     * nothing more.
     */
    private InitListener mInitListener;

    /**
     * Told once the engine is connected (true, 0) or could not be reached (false, error code).
     */
    public interface InitListener {
        void onInit(boolean isSuccess, int code);
    }

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTts = ITts.Stub.asInterface(service);
            Logging.d(TAG, "tts service connected");
            // asInterface gives null for a null binder, which is then reported as a failure with
            // ERROR_BIND_FAILED.
            notifyInit(mTts != null, mTts != null ? 0 : ERROR_BIND_FAILED);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logging.e(TAG, "tts service disconnected");
            mTts = null;
            // Sessions see the loss at once because getTts now returns null, and their calls fail
            // with ERROR_BIND_FAILED until the service connects again.
            notifyInit(false, ERROR_DISCONNECTED);
        }
    };

    private TtsSessionManager() {
    }

    public static TtsSessionManager getInstance() {
        if (sInstance == null) {
            synchronized (TtsSessionManager.class) {
                if (sInstance == null) {
                    sInstance = new TtsSessionManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Binds to the TTS service; a call while bound or binding only replaces the listener (and
     * tells it at once when already connected).
     */
    public synchronized void initClient(Context context, InitListener listener) {
        mInitListener = listener;
        if (mTts != null) {
            notifyInit(true, 0);
            return;
        }
        if (mBinding) {
            return;
        }
        // setPackage makes the intent explicit, which bindService requires for service intents on
        // current Android.
        Intent intent = new Intent(ACTION_TTS_SERVICE).setPackage(PKG_VOICE_CORE_SERVICE);
        boolean bound = false;
        try {
            // The application context is used so the binding is not tied to a short-lived caller
            // context.
            bound = context.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logging.e(TAG, "bindService failed", e);
        }
        // A throw from bindService leaves bound false, so it is reported the same way as a refused
        // bind.
        mBinding = bound;
        if (!bound) {
            Logging.e(TAG, "bindService failed");
            notifyInit(false, ERROR_BIND_FAILED);
        }
    }

    /**
     * A new session on the bound engine; before the engine is connected, its calls fail with
     * ERROR_BIND_FAILED.
     */
    public TtsSession getTtsSession(Context context) {
        return new TtsSession(this);
    }

    ITts getTts() {
        return mTts;
    }

    private void notifyInit(boolean isSuccess, int code) {
        InitListener listener = mInitListener;
        if (listener != null) {
            listener.onInit(isSuccess, code);
        }
    }
}
