/*
 * FaultInfo carries one fault record (a code, a name, text fields, image resource ints and display
 * flags) between components through Android's Parcel mechanism. Instances come from three places:
 * the nested Builder, whose chained setters fill private fields that build() copies into the
 * public ones; a Parcel, through CREATOR; or the empty constructor. writeToParcel, the Parcel
 * constructor and readFromParcel must handle fields in the same order and with the same types. A
 * Parcel carries no field names, so any mismatch shifts every later read.
 */
package com.dalrano.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultInfo implements Parcelable {
    public int code;
    public String name;
    /**
     * Starts as true for a FaultInfo made through a Builder, since the Builder starts it at true,
     * but false for one made by the empty constructor.
     */
    public boolean isStorage;
    public boolean haveDetail;
    public String advice;
    public String warning;
    public int icon;
    public int detailImage;
    public String title;
    public boolean isNotificationShown;
    public boolean isDetailShown;
    public String content;
    public String voiceStr;

    /**
     * Copies the builder's state field by field; a zero icon or detail image leaves that field at
     * its own default of zero.
     */
    public FaultInfo(Builder builder){
        code = builder.code;
        name = builder.name;
        isStorage = builder.isStorage;
        haveDetail = builder.haveDetail;
        advice = builder.advice;
        warning = builder.warning;
        if(builder.icon != 0)
            icon = builder.icon;
        if(builder.detailImage != 0)
            detailImage = builder.detailImage;
        title = builder.title;
        isNotificationShown = builder.isNotificationShown;
        isDetailShown = builder.isDetailShown;
        content = builder.content;
        voiceStr = builder.voiceStr;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading in exactly its write
     * order; CREATOR calls this.
     */
    protected FaultInfo(Parcel in) {
        code = in.readInt();
        name = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads back as true, matching the 1 or
        // 0 that writeToParcel writes.
        isStorage = in.readByte() != 0;
        haveDetail = in.readByte() != 0;
        advice = in.readString();
        warning = in.readString();
        icon = in.readInt();
        detailImage = in.readInt();
        title = in.readString();
        isNotificationShown = in.readByte() != 0;
        isDetailShown = in.readByte() != 0;
        content = in.readString();
    }

    /**
     * Refills an existing instance in place, with the same read order as the Parcel constructor;
     * keep the two in step when fields change.
     */
    public void readFromParcel(Parcel in) {
        code = in.readInt();
        name = in.readString();
        isStorage = in.readByte() != 0;
        haveDetail = in.readByte() != 0;
        advice = in.readString();
        warning = in.readString();
        icon = in.readInt();
        detailImage = in.readInt();
        title = in.readString();
        isNotificationShown = in.readByte() != 0;
        isDetailShown = in.readByte() != 0;
        content = in.readString();
    }



    /**
     * Android looks up this static CREATOR field by name to unparcel the class; newArray serves
     * typed-array unparceling.
     */
    public static final Creator<FaultInfo> CREATOR = new Creator<FaultInfo>() {
        @Override
        public FaultInfo createFromParcel(Parcel in) {
            return new FaultInfo(in);
        }

        @Override
        public FaultInfo[] newArray(int size) {
            return new FaultInfo[size];
        }
    };


    /**
     * Mutable builder: each setter returns the same builder so calls chain, and every build() call
     * produces a new FaultInfo from the current state.
     */
    public static class Builder {

        private int code;         //faultid
        private String name;            //faultid name
        /**
         * Starts as true, so a FaultInfo built without storage(false) counts as storable.
         */
        private boolean isStorage = true;    //can be save
        private boolean haveDetail;     //have or no detail record
        private String advice;          //wisdom
        private String warning;         //fault description
        private int icon = 0;
        private int detailImage = 0;
        private String title;
        private boolean isNotificationShown = false;
        private boolean isDetailShown = false;
        private String content;        //content description
        private String voiceStr = "";

        public Builder() {

        }

        /**
         * Sets twelve fields at once, in the Parcel layout order; voiceStr keeps its initial value
         * and can still be set through voice().
         */
        public Builder(int code, String name, boolean isStorage, boolean haveDetail, String advice,
                       String warning, int icon, int detailImage, String title, boolean isNotificationShown, boolean isDetailShown, String content) {
            this.code = code;
            this.name = name;
            this.isStorage = isStorage;
            this.haveDetail = haveDetail;
            this.advice = advice;
            this.warning = warning;
            this.icon = icon;
            this.detailImage = detailImage;
            this.title = title;
            this.isNotificationShown = isNotificationShown;
            this.isDetailShown = isDetailShown;
            this.content = content;
        }


        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder advice(String advice) {
            this.advice = advice;
            return this;
        }

        public Builder warning(String warning) {
            this.warning = warning;
            return this;
        }

        public Builder haveDetail(boolean haveDetail) {
            this.haveDetail = haveDetail;
            return this;
        }

        public Builder storage(boolean isStorage) {
            this.isStorage = isStorage;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder detailImg(int detailImage) {
            this.detailImage = detailImage;
            return this;
        }

        public Builder notificationShown(boolean isNotificationShown) {
            this.isNotificationShown = isNotificationShown;
            return this;
        }

        public Builder detailShown(boolean isDetailShown) {
            this.isDetailShown = isDetailShown;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder voice(String voiceStr){
            this.voiceStr = voiceStr;
            return this;
        }


        /**
         * The FaultInfo constructor copies the fields, so later setter calls do not change an
         * instance already built.
         */
        public FaultInfo build() {
            return new FaultInfo(this);
        }

    }

    /**
     * Leaves every field at the Java default (zero, false, null), for instances filled afterwards
     * through the public fields or readFromParcel.
     */
    public FaultInfo(){

    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order that the Parcel constructor and readFromParcel read; flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeByte((byte) (isStorage ? 1 : 0));
        dest.writeByte((byte) (haveDetail ? 1 : 0));
        dest.writeString(advice);
        dest.writeString(warning);
        dest.writeInt(icon);
        dest.writeInt(detailImage);
        dest.writeString(title);
        dest.writeByte((byte) (isNotificationShown ? 1 : 0));
        dest.writeByte((byte) (isDetailShown ? 1 : 0));
        dest.writeString(content);
    }
}
