package com.iflytek.autofly.voicecoreservice;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.ITts;
import com.iflytek.autofly.voicecore.aidl.ITtsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the car's TTS engine (the voice-core service com.iflytek.autofly.voicecoreservice,
 * bound with action com.iflytek.autofly.TtsService) behind ITts. It speaks one text at a time at
 * MS_PER_CHAR per character on the main looper: begin, one progress report per character (index
 * reached, text length), then completion. A new text cuts the one being spoken (interrupted);
 * pauseSpeak halts it and sessionStop ends it, with no report. spoken() keeps every text with its
 * session's stream type (where it was played) and how far and how it ended.
 */
public class TtsService extends ITts.Stub {
    public static final long MS_PER_CHAR = 250;

    public static final String SPEAKING = "speaking";
    public static final String COMPLETED = "completed";
    public static final String INTERRUPTED = "interrupted";
    public static final String PAUSED = "paused";
    public static final String STOPPED = "stopped";

    /** One text given to the engine. */
    public static final class Speech {
        public final String callId;
        public final int sessionId;
        public final int streamType;
        public final String text;
        volatile int index;
        volatile String state = SPEAKING;

        Speech(String callId, int sessionId, int streamType, String text) {
            this.callId = callId;
            this.sessionId = sessionId;
            this.streamType = streamType;
            this.text = text;
        }

        /** Characters spoken so far. */
        public int index() {
            return index;
        }

        public String state() {
            return state;
        }
    }

    private static final class Session {
        final ITtsListener listener;
        final int streamType;

        Session(ITtsListener listener, int streamType) {
            this.listener = listener;
            this.streamType = streamType;
        }
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<Integer, Session> mSessions = new ConcurrentHashMap<>();
    private final List<Speech> mSpoken = new CopyOnWriteArrayList<>();
    private volatile Speech mCurrent;
    private volatile int mLastSessionId;
    private volatile int mLastCallId;

    public List<Speech> spoken() {
        return new ArrayList<>(mSpoken);
    }

    /** The text being spoken now, or null. */
    public Speech current() {
        return mCurrent;
    }

    @Override
    public synchronized int sessionStart(ITtsListener listener, int streamType) {
        int id = ++mLastSessionId;
        mSessions.put(id, new Session(listener, streamType));
        return id;
    }

    @Override
    public synchronized int startSpeak(int sessionId, String text) {
        final Session session = mSessions.get(sessionId);
        if (session == null) {
            return -1;
        }
        Speech previous = mCurrent;
        if (previous != null) {
            end(previous, INTERRUPTED);
            Session owner = mSessions.get(previous.sessionId);
            if (owner != null) {
                post(owner.listener, l -> l.onPlayInterrupted());
            }
        }
        final Speech speech = new Speech("tts-" + (++mLastCallId), sessionId, session.streamType,
                text == null ? "" : text);
        mSpoken.add(speech);
        mCurrent = speech;
        post(session.listener, l -> l.onPlayBegin(speech.callId));
        mMain.post(() -> step(speech, session.listener));
        return 0;
    }

    private void step(final Speech speech, ITtsListener listener) {
        if (!SPEAKING.equals(speech.state)) {
            return;
        }
        if (speech.index >= speech.text.length()) {
            end(speech, COMPLETED);
            call(listener, l -> l.onPlayCompleted());
            return;
        }
        mMain.postDelayed(() -> {
            if (!SPEAKING.equals(speech.state)) {
                return;
            }
            speech.index++;
            call(listener, l -> l.onProgressReturn(speech.index, speech.text.length()));
            step(speech, listener);
        }, MS_PER_CHAR);
    }

    @Override
    public synchronized int pauseSpeak(int sessionId) {
        Speech current = mCurrent;
        if (current != null && current.sessionId == sessionId) {
            end(current, PAUSED);
        }
        return mSessions.containsKey(sessionId) ? 0 : -1;
    }

    @Override
    public synchronized int sessionStop(int sessionId) {
        Speech current = mCurrent;
        if (current != null && current.sessionId == sessionId) {
            end(current, STOPPED);
        }
        return mSessions.remove(sessionId) != null ? 0 : -1;
    }

    private synchronized void end(Speech speech, String state) {
        speech.state = state;
        if (mCurrent == speech) {
            mCurrent = null;
        }
    }

    private interface Report {
        void to(ITtsListener listener) throws RemoteException;
    }

    private void post(final ITtsListener listener, final Report report) {
        mMain.post(() -> call(listener, report));
    }

    private static void call(ITtsListener listener, Report report) {
        if (listener == null) {
            return;
        }
        try {
            report.to(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
