/*
 * Holds one speaker audio record that can be sent across binder. The Proxy's createTypedArrayList
 * and the Stub's writeTypedList move it in lists. The Parcel constructor and writeToParcel define
 * its wire layout together, and the getters and setters are plain field access.
 */
package com.beltenor.apps.commoninterface.speakerservice;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeakerStubBean implements Parcelable {

    /**
     * Fields are read in the exact order writeToParcel writes them: one int, nine strings, then
     * one long. A field added or moved in only one of the two methods shifts every field after it.
     */
    protected SpeakerStubBean(Parcel in) {

        networkStatus = in.readInt();
        msgId = in.readString();
        voiceId = in.readString();
        type = in.readString();
        url = in.readString();
        ownerId = in.readString();
        deviceId = in.readString();
        msgType = in.readString();
        resLocalPath = in.readString();
        voiceName = in.readString();
        timestamp = in.readLong();
    }

    /**
     * Leaves every string null and networkStatus and timestamp at 0 until the setters are called.
     */
    public SpeakerStubBean() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(networkStatus);
        dest.writeString(msgId);
        dest.writeString(voiceId);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(ownerId);
        dest.writeString(deviceId);
        dest.writeString(msgType);
        dest.writeString(resLocalPath);
        dest.writeString(voiceName);
        dest.writeLong(timestamp);
    }

    /**
     * Parcelable requires this static field name. The Proxy passes it to createTypedArrayList to
     * rebuild each list element.
     */
    public static final Creator<SpeakerStubBean> CREATOR = new Creator<SpeakerStubBean>() {
        @Override
        public SpeakerStubBean createFromParcel(Parcel in) {
            return new SpeakerStubBean(in);
        }

        @Override
        public SpeakerStubBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new SpeakerStubBean[size];
        }
    };

    private int networkStatus;
    /**
     * 消息标识
     */
    private String msgId;
    /**
     * 音频标识ID
     */
    private String voiceId;
    /**
     * 音频类型
     */
    private String type;
    /**
     * 音频地址
     */
    private String url;
    /**
     * 拥有者id
     */
    private String ownerId;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 消息类型
     */
    private String msgType;
    private String resLocalPath;
    /**
     * 音频名称
     */
    private String voiceName;
    /**
     * 时间戳
     */
    private long timestamp;


    public int getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(int networkStatus) {
        this.networkStatus = networkStatus;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getResLocalPath() {
        return resLocalPath;
    }

    public void setResLocalPath(String resLocalPath) {
        this.resLocalPath = resLocalPath;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // 150 is only the starting capacity, and the builder grows past it. Null string fields are
        // appended as the text "null".
        StringBuilder builder = new StringBuilder(150);
        builder.append("SpeakerBean{ ");
        builder.append("msgId:");
        builder.append(msgId);
        builder.append(",voiceId:");
        builder.append(voiceId);
        builder.append(",voiceName:");
        builder.append(voiceName);
        builder.append(",type:");
        builder.append(type);
        builder.append(",url:");
        builder.append(url);
        builder.append(",ownerId:");
        builder.append(ownerId);
        builder.append(",deviceId:");
        builder.append(deviceId);
        builder.append(",msgType:");
        builder.append(msgType);
        builder.append(",resLocalPath:");
        builder.append(resLocalPath);
        builder.append(",timestamp:");
        builder.append(timestamp);
        builder.append(" }");
        return builder.toString();
    }


}
