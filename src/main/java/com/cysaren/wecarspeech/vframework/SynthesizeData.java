/*
 * Parcelable pair of phoneme information and audio play time in milliseconds; both can be read and
 * set after construction.
 */
package com.cysaren.wecarspeech.vframework;

import android.os.Parcel;
import android.os.Parcelable;

public class SynthesizeData implements Parcelable {
    // 音素信息
    private String mPhoneInfos = "";
    // 音频文件播放时长，单位ms
    private long mAudioTime = 0;

    public SynthesizeData() {
    }

    /**
     * Must read the string and then the long, matching writeToParcel.
     */
    public SynthesizeData(Parcel in) {
        mPhoneInfos = in.readString();
        mAudioTime = in.readLong();
    }

    public static final Creator<SynthesizeData> CREATOR = new Creator<SynthesizeData>() {
        public SynthesizeData createFromParcel(Parcel source) {
            return new SynthesizeData(source);
        }

        public SynthesizeData[] newArray(int size) {
            return new SynthesizeData[size];
        }
    };

    public String getPhoneInfos() {
        return mPhoneInfos;
    }

    public void setPhoneInfos(String mPhoneInfos) {
        this.mPhoneInfos = mPhoneInfos;
    }

    public long getAudioTime() {
        return mAudioTime;
    }

    public void setAudioTime(long mAudioTime) {
        this.mAudioTime = mAudioTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mPhoneInfos is written first and mAudioTime second; the Parcel constructor depends on
        // this order.
        dest.writeString(mPhoneInfos);
        dest.writeLong(mAudioTime);
    }
}
