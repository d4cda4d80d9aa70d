/*
 * Parcelable recording options like RecordParam, with two more fields: an overall speech timeout,
 * 60 s by default, and a type code taken from the TYPE_ constants. Instances come from Builder or
 * are rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel constructor share one
 * field order, which ends with the two extra fields.
 */
package com.cysaren.wecarspeech.vframework;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordSyncParam implements Parcelable {
    private long mSilenceTimeout = 5000 + 1;
    private long mVadEndTimeout = 5000;
    private String mCancelCmd = null;
    private String mCompleteCmd = null;
    private String mPcmPath = null;
    private int mAllowRecordInterrupted = 1;
    /**
     * Public and mutable, unlike the other fields, so it can change after build, and writeToParcel
     * sends whatever value it holds then.
     */
    public long mSpeechTimeout = 60000; //录音超时时间，单位毫秒，默认60秒
    /**
     * Starts at -2, the value of TYPE_UNDEFINED.
     */
    private int mType = -2; //录音类型
    public static final int INFINITE_TIMEOUT = -1;

    /**
     * Type codes: -2 when unset, then 10 to 15 in pairs, one passthrough code and one VR code for
     * each source.
     */
    public static final int TYPE_UNDEFINED = -2;//未定义
    public static final int TYPE_WECHAT_PASSTHROUGH = 10;//微信透传
    public static final int TYPE_WECHAT_VR = 11;
    public static final int TYPE_MINIPROGRAM_PASSTHROUGH = 12;
    public static final int TYPE_MINIPROGRAM_VR = 13;
    public static final int TYPE_OTHER_PASSTHROUGH = 14;
    public static final int TYPE_OTHER_VR = 15;

    private RecordSyncParam() {
    }

    public long getSilenceTimeout() {
        return mSilenceTimeout;
    }

    public long getVadEndTimeout() {
        return mVadEndTimeout;
    }

    public String getCancelCmd() {
        return mCancelCmd;
    }

    public String getCompleteCmd() {
        return mCompleteCmd;
    }

    /**
     * @return 录音原始PCM的存储路径
     */
    public String getPcmPath() {
        return mPcmPath;
    }

    public boolean getAllowRecordInterrupted() {
        // Only a stored 1 reads as true.
        return mAllowRecordInterrupted == 1;
    }

    public long getSpeechTimeout() {
        return mSpeechTimeout;
    }

    public int getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order: long, long, three strings, int, long, int. The first six match RecordParam's
        // order, and the Parcel constructor must read the same sequence.
        dest.writeLong(this.mSilenceTimeout);
        dest.writeLong(this.mVadEndTimeout);
        dest.writeString(this.mCancelCmd);
        dest.writeString(this.mCompleteCmd);
        dest.writeString(this.mPcmPath);
        dest.writeInt(this.mAllowRecordInterrupted);
        dest.writeLong(this.mSpeechTimeout);
        dest.writeInt(this.mType);
    }

    protected RecordSyncParam(Parcel in) {
        this.mSilenceTimeout = in.readLong();
        this.mVadEndTimeout = in.readLong();
        this.mCancelCmd = in.readString();
        this.mCompleteCmd = in.readString();
        this.mPcmPath = in.readString();
        this.mAllowRecordInterrupted = in.readInt();
        this.mSpeechTimeout = in.readLong();
        this.mType = in.readInt();
    }

    public static final Parcelable.Creator<RecordSyncParam> CREATOR = new Parcelable.Creator<RecordSyncParam>() {
        @Override
        public RecordSyncParam createFromParcel(Parcel source) {
            return new RecordSyncParam(source);
        }

        @Override
        public RecordSyncParam[] newArray(int size) {
            return new RecordSyncParam[size];
        }
    };


    public static class Builder {
        private long bSilenceTimeout = 5000 + 1;
        private long bVadEndTimeout = 5000;
        private String bCancelCmd = null;
        private String bCompleteCmd = null;
        private String bPcmPath = null;
        /**
         * Default 1, so a built object allows interruption unless told otherwise.
         */
        private int bAllowRecordInterrupted = 1;
        private long bSpeechTimeout = 60000; //录音超时时间，单位毫秒，默认60秒
        /**
         * Defaults to the value of TYPE_UNDEFINED, so a caller that never calls setType sends -2.
         */
        private int bType = -2; //录音类型


        public Builder() {

        }

        /**
         * 设置无有效语音超时，单位ms
         */
        public Builder setSilenceTimeout(long silenceTimeoutMs) {
            bSilenceTimeout = silenceTimeoutMs;
            return this;
        }

        /**
         * 设置静音检测超时，默认5000ms
         */
        public Builder setVadEndTimeout(long vadEndTimeoutMs) {
            bVadEndTimeout = vadEndTimeoutMs;
            return this;
        }

        /**
         * 设置完成指令
         *
         * @param completeCmd 完成指令
         */
        public Builder setCompleteCmd(String completeCmd) {
            bCompleteCmd = completeCmd;
            return this;
        }

        /**
         * 设置取消指令
         *
         * @param cancelCmd 取消指令
         */
        public Builder setCancelCmd(String cancelCmd) {
            bCancelCmd = cancelCmd;
            return this;
        }

        /**
         * 设置录音原始PCM文件的存储路径
         */
        public Builder setPCMPath(String pcmPath) {
            bPcmPath = pcmPath;
            return this;
        }

        /**
         * 设置是否允许录音被中断，默认表示允许
         */
        public Builder setAllowRecordInterrupted(boolean auto) {
            bAllowRecordInterrupted = auto ? 1 : 0;
            return this;
        }

        /**
         * 设置录音超时时间，单位毫秒，默认60秒
         *
         * @param speechTimeoutMs 录音超时时间，单位毫秒，默认60秒
         */
        public Builder setSpeechTimeout(long speechTimeoutMs) {
            bSpeechTimeout = speechTimeoutMs;
            return this;
        }

        /**
         * 用于区分录音类型，定义在{@link RecordSyncParam}中
         */
        public Builder setType(int type) {
            // The value is not checked against the TYPE_ constants; any int is stored.
            bType = type;
            return this;
        }

        public RecordSyncParam build() {
            // Copies each builder field into a new object, so the builder can be reused and later
            // changes leave built objects untouched.
            RecordSyncParam recordSyncParam = new RecordSyncParam();
            recordSyncParam.mSilenceTimeout = bSilenceTimeout;
            recordSyncParam.mVadEndTimeout = bVadEndTimeout;
            recordSyncParam.mCancelCmd = bCancelCmd;
            recordSyncParam.mCompleteCmd = bCompleteCmd;
            recordSyncParam.mPcmPath = bPcmPath;
            recordSyncParam.mAllowRecordInterrupted = bAllowRecordInterrupted;
            recordSyncParam.mSpeechTimeout = bSpeechTimeout;
            recordSyncParam.mType = bType;
            return recordSyncParam;
        }
    }
}
