/*
 * Parcelable bundle of recording options passed between processes. It holds the silence and
 * voice-activity timeouts, cancel and complete commands, an optional path for saving raw PCM, and
 * whether recording may be interrupted. Code outside the package and its subclasses gets instances
 * only from Builder.build() or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.cysaren.wecarspeech.vframework;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordParam implements Parcelable {
    /**
     * Builder.build overwrites these field defaults, so callers see the Builder defaults.
     */
    private long mSilenceTimeout = 5000 + 1;
    private long mVadEndTimeout = 5000;
    private String mCancelCmd = null;
    private String mCompleteCmd = null;
    private String mPcmPath = null;
    /**
     * Stored as an int where 1 means allowed; Builder writes only 1 or 0.
     */
    private int mAllowRecordInterrupted;
    public static final int INFINITE_TIMEOUT = -1;

    private RecordParam() {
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
        // Any value other than 1, including one read from a Parcel, reads as false.
        return mAllowRecordInterrupted == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: long, long, three strings, int. The Parcel constructor
        // reads them back in the same order, so any change must be made in both places.
        dest.writeLong(this.mSilenceTimeout);
        dest.writeLong(this.mVadEndTimeout);
        dest.writeString(this.mCancelCmd);
        dest.writeString(this.mCompleteCmd);
        dest.writeString(this.mPcmPath);
        dest.writeInt(this.mAllowRecordInterrupted);
    }

    protected RecordParam(Parcel in) {
        this.mSilenceTimeout = in.readLong();
        this.mVadEndTimeout = in.readLong();
        this.mCancelCmd = in.readString();
        this.mCompleteCmd = in.readString();
        this.mPcmPath = in.readString();
        this.mAllowRecordInterrupted = in.readInt();
    }

    public static final Parcelable.Creator<RecordParam> CREATOR = new Parcelable.Creator<RecordParam>() {
        @Override
        public RecordParam createFromParcel(Parcel source) {
            return new RecordParam(source);
        }

        @Override
        public RecordParam[] newArray(int size) {
            return new RecordParam[size];
        }
    };


    public static class Builder {
        private long bSilenceTimeout = 5000 + 1;
        private long bVadEndTimeout = 5000;
        private String bCancelCmd = null;
        private String bCompleteCmd = null;
        private String bPcmPath = null;
        /**
         * Default 1, so a built RecordParam allows interruption unless
         * setAllowRecordInterrupted(false) is called.
         */
        private int bAllowRecordInterrupted = 1;


        public Builder() {

        }

        /**
         * 设置无有效语音超时，单位ms
         */
        public Builder setSilenceTimeout(long silenceTimeoutMs) {
            // No range check; any long is kept as given, including INFINITE_TIMEOUT.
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

        public RecordParam build() {
            // Copies each builder field into a new object. One Builder can therefore build several
            // independent RecordParam objects, and later setter calls do not change objects
            // already built.
            RecordParam recordParam = new RecordParam();
            recordParam.mSilenceTimeout = bSilenceTimeout;
            recordParam.mVadEndTimeout = bVadEndTimeout;
            recordParam.mCancelCmd = bCancelCmd;
            recordParam.mCompleteCmd = bCompleteCmd;
            recordParam.mPcmPath = bPcmPath;
            recordParam.mAllowRecordInterrupted = bAllowRecordInterrupted;
            return recordParam;
        }

    }
}
