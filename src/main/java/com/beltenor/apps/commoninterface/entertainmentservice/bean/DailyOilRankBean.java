/*
 * Carries one daily fuel-ranking record (rank, fuel amount, beat rate and timestamp) between
 * processes as a `Parcelable`. The parcel constructor and `writeToParcel` must handle the same
 * four fields in the same order and types: int, double, double, long. `CREATOR` is how the
 * framework rebuilds instances from a parcel.
 */
package com.beltenor.apps.commoninterface.entertainmentservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DailyOilRankBean implements Parcelable {

    private int rank;
    private double oil;
    private double beatRate;//追越率
    private long timeStamp;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }

    public double getBeatRate() {
        return beatRate;
    }

    public void setBeatRate(double beatRate) {
        this.beatRate = beatRate;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }


    /**
     * Reads must mirror `writeToParcel` exactly; if one side is reordered or changed without the
     * other, every later field is read from the wrong bytes.
     */
    protected DailyOilRankBean(Parcel in) {
        rank = in.readInt();
        oil = in.readDouble();
        beatRate = in.readDouble();
        timeStamp = in.readLong();
    }

    /**
     * Android finds this through reflection, so it must stay public, static and named `CREATOR`.
     */
    public static final Creator<DailyOilRankBean> CREATOR = new Creator<DailyOilRankBean>() {
        @Override
        public DailyOilRankBean createFromParcel(Parcel in) {
            return new DailyOilRankBean(in);
        }

        @Override
        public DailyOilRankBean[] newArray(int size) {
            return new DailyOilRankBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "DailyOilRankBean{" +
                "rank=" + rank +
                ", oil=" + oil +
                ", beatRate=" + beatRate +
                ", timeStamp=" + timeStamp +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        dest.writeDouble(oil);
        dest.writeDouble(beatRate);
        dest.writeLong(timeStamp);
    }
}
