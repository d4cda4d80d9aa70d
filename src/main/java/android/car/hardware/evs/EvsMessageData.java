/*
 * Parcelable holder for one value in an EvsMessage. It has five typed fields: int, long, byte,
 * double and String. Each typed constructor sets one field and leaves the others at 0 or null.
 * Nothing records which field was set, so the reader must know the type from context. All five
 * fields are always written and read in the same fixed order.
 */
package android.car.hardware.evs;

import android.os.Parcel;
import android.os.Parcelable;

public class EvsMessageData implements Parcelable {
    private int intValue;
    private long longValue;
    private byte byteValue;
    private double douValue;
    private String strValue;

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public long getLongValue() {
        return longValue;
    }

    public void setLongValue(long longValue) {
        this.longValue = longValue;
    }

    public byte getByteValue() {
        return byteValue;
    }

    public void setByteValue(byte byteValue) {
        this.byteValue = byteValue;
    }

    public double getDouValue() {
        return douValue;
    }

    public void setDouValue(double douValue) {
        this.douValue = douValue;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public EvsMessageData() {

    }

    public EvsMessageData(int intValue) {
        this.intValue = intValue;
    }

    public EvsMessageData(long longValue) {
        this.longValue = longValue;
    }

    public EvsMessageData(byte byteValue) {
        this.byteValue = byteValue;
    }

    public EvsMessageData(double douValue) {
        this.douValue = douValue;
    }

    public EvsMessageData(String strValue) {
        this.strValue = strValue;
    }

    /**
     * Must read in the same order writeToParcel writes: int, long, byte, double, then String. Any
     * change to one method needs the same change in the other.
     */
    protected EvsMessageData(Parcel in) {
        intValue = in.readInt();
        longValue = in.readLong();
        byteValue = in.readByte();
        douValue = in.readDouble();
        strValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(intValue);
        dest.writeLong(longValue);
        dest.writeByte(byteValue);
        dest.writeDouble(douValue);
        // writeString accepts null, so a value without a string reads back as null.
        dest.writeString(strValue);
    }

    public static final Creator<EvsMessageData> CREATOR = new Creator<EvsMessageData>() {
        @Override
        public EvsMessageData createFromParcel(Parcel in) {
            return new EvsMessageData(in);
        }

        @Override
        public EvsMessageData[] newArray(int size) {
            return new EvsMessageData[size];
        }
    };
}
