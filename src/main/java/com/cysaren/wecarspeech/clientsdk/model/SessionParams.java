/*
 * Collects the options for one speech session as public fields with defaults, each tagged with a
 * Gson @SerializedName key, so the JSON keys come from those strings rather than from the field
 * names. A fresh object shows UI, plays no sound, carries task id 0 and zero timeouts, and has VUI
 * policy and default timeout TTS on. It is also marked as not a series session, with empty domain
 * and intent.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

public class SessionParams {

    /**
     * Initial value of mTaskId, so an object whose caller never sets a task id carries 0.
     */
    private static final int TASK_NOT_EXIST = 0;

    @SerializedName("appId")
    public String mAppId;

    @SerializedName("taskId")
    public long mTaskId = TASK_NOT_EXIST;

    @SerializedName("trvWords")
    public Set<String> mTrvWords;

    @SerializedName("displayUI")
    public boolean mDisplayUI = true;

    @SerializedName("playSound")
    public boolean mPlaySound = false;

    /**
     * speechTimeout，会话开始到用户开始说话的超时时间，单位ms
     */
    @SerializedName("speechTimeout")
    public long mSpeechTimeout = 0;

    @SerializedName("speechSilTimeout")
    public long mSpeechSilTimeout = 0;

    /**
     * vadEndSilTimeout，判定用户说话结束的静音时间
     */
    @SerializedName("vadEndSilTime")
    public long mVadEndSilTime = 0;

    // check whether need to use VUI_SILENT_PROFILE to do skill switch
    @SerializedName("requestVuiPolicy")
    public boolean mRequestVuiPolicy = true;

    @SerializedName("ttsSequence")
    public TTSSequence mTtsSequence;

    //multi turn

    /**
     * isSeriesSession : 是否是多轮会话
     *
     * seriesDomain : 上次会话的 domain 名称
     *
     * seriesIntent : 上次会话的 intent 名称
     */
    @SerializedName("isSeriesSession")
    public boolean mIsSeriesSession = false;

    /**
     * Empty strings rather than null: Gson skips null fields by default, so these two keys are
     * still written when the session is not a series session.
     */
    @SerializedName("seriesDomain")
    public String mSeriesDomain = "";

    @SerializedName("seriesIntent")
    public String mSeriesIntent = "";

    // multiTurn
    @SerializedName("seriesVerifySemanticInfo")
    public SeriesVerifySemanticInfo mSeriesVerifySemanticInfo;

    @SerializedName("useDefaultTimeoutTTS")
    public boolean useDefaultTimeoutTTS = true;

    /**
     * Gson writes an enum constant by its name, so ttsSequence appears as WITH or AFTER.
     */
    public enum TTSSequence {
        WITH,
        AFTER
    }


    @SerializedName("tts")
    public String mTts;

    @SerializedName("tips")
    public String mTips;

    @SerializedName("hints")
    public List<String> mHints;

    /**
     * semanticJsonContext caller's custom protocol json string.
     */
    @SerializedName("semanticJsonContext")
    public SemanticContext mSemanticContext;

    @SerializedName("clearSlotsInStack")
    public List<String> mClearSlotsInStack;

    @SerializedName("multiTurnTmplInfo")
    public MultiTurnTmpl mMultiTurnTmplInfo;

    @SerializedName("mutiTurnExtendIntents")
    public List<String> mMutiTurnExtendIntents;

}
