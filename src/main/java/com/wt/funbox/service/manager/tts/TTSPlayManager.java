/*
 * Drives speech output through iFlytek TtsSession objects and tracks the playing request by its
 * play id and by a global setting that other components can read. A play call records the id,
 * starts a session with the shared IFlyTtsListener and sets the setting to 1. playFinish runs from
 * stopTTSPlay or from the listener's completion callback. It clears the id, resets the setting to
 * 0, releases audio focus, hides the VPA card and posts the finish events. isPlayFinish guards
 * that path so that a stop followed by a completion callback finishes only once. init must come
 * first, since every method uses the stored Application.
 */
package com.wt.funbox.service.manager.tts;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.iflytek.autofly.voicecore.tts.TtsListener;
import com.iflytek.autofly.voicecore.tts.TtsSession;
import com.iflytek.autofly.voicecore.tts.TtsSessionManager;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.service.manager.vpacard.VpaCardAnimManager;
import com.wt.funbox.tts.ITTSPlay;
import com.wt.funbox.util.MLogUtil;

public class TTSPlayManager implements ITTSPlay {
    private static volatile TTSPlayManager instance;
    private static final String TAG = "IFlyTTsPlayManager";
    private static final String PLAY_STATE = "play_state";
    private static final String TTS_PLAY_STATE = "tts_play_state";
    private Application application;
    private String curPlayId;
    private TtsSession session;
    private IFlyTtsListener listener;
    private boolean isTtsInit = false;
    private boolean isPlayFinish = false;
    /**
     * When true, an outside play also shows the VPA card; playFinish clears it, so setCarEvent
     * must be called again before each such play.
     */
    private boolean mCarEvent;

    public static TTSPlayManager getInstance() {
        if (instance == null)
            synchronized (TTSPlayManager.class) {
                if (instance == null)
                    instance = new TTSPlayManager();
            }
        return instance;

    }

    private void setCurPlayId(String playId){
        MLogUtil.i(TAG, "setCurPlayId=" +playId);
        curPlayId = playId;
    }

    @Override
    public void init(Application application) {
        this.application = application;

        // isTtsInit is set from the client callback, which may run after init has returned.
        TtsSessionManager.getInstance().initClient(application, (isSuccess, code) -> isTtsInit = isSuccess);
        MLogUtil.i(TAG,"init--->start");
    }

    @Override
    public void playTTSInSide(String playId, String content) {
        setCurPlayId(playId);
        session = TtsSessionManager.getInstance().getTtsSession(application);
        // One listener is created on the first play and shared by every later session.
        if (listener == null)
            listener = new IFlyTtsListener();
        // Inside and outside plays differ only in this second sessionStart argument (3 here, 4 in
        // playTTSOutSide) and in the VPA card step.
        session.sessionStart(listener, 3);
        session.startSpeak(content);
        /*播放  state  设置为1 播放*/
        Settings.Global.putInt(application.getContentResolver(), TTS_PLAY_STATE, 1);
        MLogUtil.i(TAG,"playTTSInSide--->content"+content);
    }

    @Override
    public void playTTSOutSide(String playId, String content) {
        setCurPlayId(playId);
        session = TtsSessionManager.getInstance().getTtsSession(application);
        if (listener == null)
            listener = new IFlyTtsListener();
        session.sessionStart(listener, 4);
        session.startSpeak(content);
        /*播放  state  设置为1 播放*/
        Settings.Global.putInt(application.getContentResolver(), TTS_PLAY_STATE, 1);
        if(mCarEvent) {
            VpaCardAnimManager.getInstance().showVpaCardView();
        }
        MLogUtil.i(TAG,"playTTSOutSide--->content"+content);
    }

    @Override
    public void stopTTSPlay() {
        if (session != null) {
            MLogUtil.i(TAG,"stopTTSPlay--->content");
            // The playback is marked finished before the session stops, so a completion callback
            // that arrives during or after sessionStop does not run playFinish a second time.
            isPlayFinish = true;
            session.pauseSpeak();
            session.sessionStop();
            session = null;
        }
        // playFinish runs even when there is no session, so a stop always resets the id, the
        // setting and the card, and posts the finish events.
        playFinish();
    }

    @Override
    public boolean isCurTtsPlaying(String playId) {
        // Example: after playTTSInSide("a", …) the setting is 1 and curPlayId is "a", so "a"
        // returns true and "b" returns false; after playFinish the id is "" and the setting is 0,
        // so both return false. playId must not be null, since equals is called on it.
        int i = Settings.Global.getInt(application.getContentResolver(), TTS_PLAY_STATE, 0);
        MLogUtil.i(TAG, "playStatus=" + i +",playId:" + playId);
        return i == 1 && playId.equals(curPlayId);
    }

    public boolean isTtsPlaying() {
        int i = Settings.Global.getInt(application.getContentResolver(), TTS_PLAY_STATE, 0);
        MLogUtil.i(TAG, "playStatus=" + i);
        return i == 1;
    }

    public String getCurPlayId() {
        return curPlayId;
    }

    @Override
    public void setCacheTTSRole(String ttsRole) {
        MLogUtil.i(TAG,"setCacheTTSRole--->ttsRole:"+ttsRole);
        // The role is kept in Settings.System under this key, and getCacheTTSRole reads the same
        // key back.
        Settings.System.putString(application.getContentResolver(), "persist.sys.autofly.speaker", ttsRole);
    }

    public String getCacheTTSRole(){
        return Settings.System.getString(application.getContentResolver(), "persist.sys.autofly.speaker");
    }

    @Override
    public void applyRecordStatus() {
        MLogUtil.i(TAG,"applyRecordStatus--->");
        // Asks the voice core service to disable its key for out_tts and then asks SystemUI to
        // show the other icon; releaseRecordStatus sends the matching enable.
        Intent keyIntent = new Intent("com.iflytek.autofly.VoiceKey");
        keyIntent.setPackage("com.iflytek.autofly.voicecoreservice");
        keyIntent.putExtra("StartFrom", "out_tts");
        keyIntent.putExtra("Operation", "disable");
        application.startService(keyIntent);
        setSystemUIKeyShowOtherIcon(true);

    }

    @Override
    public void releaseRecordStatus() {
        MLogUtil.i(TAG,"releaseRecordStatus--->");
        Intent keyIntent = new Intent("com.iflytek.autofly.VoiceKey");
        keyIntent.setPackage("com.iflytek.autofly.voicecoreservice");
        keyIntent.putExtra("StartFrom", "out_tts");
        keyIntent.putExtra("Operation", "enable");
        application.startService(keyIntent);
    }

    /**
     * 设置iflytek DM默认UI
     */
    public void setSystemUIKeyShowOtherIcon(boolean isShow) {
        MLogUtil.i(TAG,"setSystemUIKeyShowOtherIcon--->"+isShow);
        Intent intent = new Intent();
        intent.setClassName("com.android.systemui", "com.android.systemui.SystemUIService");
        intent.setAction("SystemUIActionShowVoice");
        // SystemUI is told which package the icon state belongs to, together with the show flag.
        intent.putExtra("SystemUIKeyPackageName", "com.wt.funbox");
        intent.putExtra("SystemUIKeyShowOtherIcon", isShow);
        application.startService(intent);
    }

    private void playFinish(){
        MLogUtil.i(TAG,"playFinish");
        // The id becomes an empty string, which no isCurTtsPlaying call with a real id matches.
        setCurPlayId("");
        AudioFocusManager.getInstance().releaseAudioFocus();
        // Four finish events are posted with no payload, covering the shouting and prumpet flows
        // for both inside and outside play.
        FunBoxServiceManager.getInstance().postEvent("shouting_outside_finish_record_playoutside_event", null);
        FunBoxServiceManager.getInstance().postEvent("shouting_outside_finish_record_try_playinside_event", null);
        FunBoxServiceManager.getInstance().postEvent("prumpet_finish_try_playinside_event", null);
        FunBoxServiceManager.getInstance().postEvent("prumpet_finish_playoutside_event", null);

        Settings.Global.putInt(application.getContentResolver(), TTS_PLAY_STATE, 0);
        VpaCardAnimManager.getInstance().hideVpaCardView();
        mCarEvent = false;
        // Set last, so that a later onPlayCompleted for the same playback skips this work until
        // onPlayBegin clears the flag.
        isPlayFinish = true;
    }
    public void animationEnd(){
        MLogUtil.i(TAG,"animationEnd ---");
        FunBoxServiceManager.getInstance().postEvent("shouting_outside_finish_event", null);
    }

    public void setCarEvent(boolean isCarEvent) {
        this.mCarEvent = isCarEvent;
    }

    class IFlyTtsListener implements TtsListener {

        @Override
        public void onPlayBegin(String callId) {
            // A new playback re-arms completion handling.
            isPlayFinish = false;
        }

        @Override
        public void onProgressReturn(int index, int length) {

        }

        @Override
        public void onPlayCompleted() {
            MLogUtil.i(TAG, "onPlayCompleted-->");

            // Completion runs playFinish and animationEnd only when stopTTSPlay has not already
            // finished this playback.
            if (!isPlayFinish) {
                playFinish();
                animationEnd();
            }
        }

        @Override
        public void onPlayInterrupted() {
            MLogUtil.e(TAG, "onPlayInterrupted---->");
            // An interruption only posts the animation-end event; the id, the play setting and
            // audio focus stay as they are until stopTTSPlay or a later completion.
            animationEnd();
        }
    }
}
