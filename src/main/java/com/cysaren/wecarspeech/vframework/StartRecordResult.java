/*
 * Parcelable reply to a recording start request, holding a result code, a task id and a message.
 * mRet is SUCCESS (0) on success and a negative FAIL_ code otherwise. It defaults to FAIL_OTHERS,
 * so a result built without setRet reports failure.
 */
package com.cysaren.wecarspeech.vframework;

import android.os.Parcel;
import android.os.Parcelable;

public class StartRecordResult implements Parcelable {
    public static final int SUCCESS = 0;// 录音请求仲裁成功

    public static final int FAIL_ARBITRATION = -1; //不满足仲裁条件,仲裁请求失败
    public static final int FAIL_REQUEST_MIC_FOCUS = -2;  //无法获取音频麦克风焦点
    public static final int FAIL_OTHERS = -3;// 其他异常原因

    public int mRet = FAIL_OTHERS;
    /**
     * Empty rather than null by default, here and in Builder.
     */
    public String mTaskId = "";
    public String mMsg = "";

    private StartRecordResult() {
    }

    /**
     * Reads an int and then two strings, the order writeToParcel writes them.
     */
    protected StartRecordResult(Parcel in) {
        mRet = in.readInt();
        mTaskId = in.readString();
        mMsg = in.readString();
    }

    public static final Creator<StartRecordResult> CREATOR = new Creator<StartRecordResult>() {
        @Override
        public StartRecordResult createFromParcel(Parcel in) {
            return new StartRecordResult(in);
        }

        @Override
        public StartRecordResult[] newArray(int size) {
            return new StartRecordResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mRet);
        parcel.writeString(mTaskId);
        parcel.writeString(mMsg);
    }

    public static class Builder {
        private int bRet = FAIL_OTHERS;
        private String bTaskId = "";
        private String bMsg = "";

        /**
         * The value is not checked against the defined codes.
         */
        public Builder setRet(int ret) {
            bRet = ret;
            return this;
        }

        public Builder setTaskId(String taskId) {
            bTaskId = taskId;
            return this;
        }

        public Builder setMsg(String msg) {
            bMsg = msg;
            return this;
        }

        public StartRecordResult build() {
            StartRecordResult startRecordResult = new StartRecordResult();
            startRecordResult.mRet = bRet;
            startRecordResult.mTaskId = bTaskId;
            startRecordResult.mMsg = bMsg;
            return startRecordResult;
        }
    }
}
