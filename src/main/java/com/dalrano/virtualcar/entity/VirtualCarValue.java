/*
 * Immutable carrier of one property read, except that its status code exists only on the Parcel
 * path. It crosses processes as funcId, areaId, code and value, written and read in that same
 * order, and toString shows the ids in hex for logging.
 */
package com.dalrano.virtualcar.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One property value of the virtual car: function id, area, the value itself (Integer, Float,
 * int[], String ... as the function defines it) and the status code of the read (0 = OK, else a
 * StatusCode value).
 */
public class VirtualCarValue implements Parcelable {
    private final int funcId;
    private final int areaId;
    private final Object value;
    /**
     * Not final and set by no public constructor, so a value built in this process has code 0;
     * only one read from a Parcel carries another code.
     */
    private int code;

    public VirtualCarValue(int funcId, int areaId, Object value) {
        this.funcId = funcId;
        this.areaId = areaId;
        this.value = value;
    }

    protected VirtualCarValue(Parcel in) {
        funcId = in.readInt();
        areaId = in.readInt();
        // This order must match writeToParcel exactly; swapping any two reads would shift every
        // field after them.
        code = in.readInt();
        // readValue needs a class loader to rebuild Parcelable or custom value types; a value type
        // writeValue cannot handle makes writeToParcel throw.
        value = in.readValue(VirtualCarValue.class.getClassLoader());
    }

    public int getFuncId() {
        return funcId;
    }

    public int getAreaId() {
        return areaId;
    }

    public Object getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(funcId);
        dest.writeInt(areaId);
        dest.writeInt(code);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VirtualCarValue> CREATOR = new Creator<VirtualCarValue>() {
        @Override
        public VirtualCarValue createFromParcel(Parcel in) {
            return new VirtualCarValue(in);
        }

        @Override
        public VirtualCarValue[] newArray(int size) {
            return new VirtualCarValue[size];
        }
    };

    @Override
    public String toString() {
        // Ids are printed in hex, e.g. funcId 255 shows as 0xff.
        return "VirtualCarValue{funcId=0x" + Integer.toHexString(funcId) + ", areaId=0x" + Integer.toHexString(areaId)
                + ", code=" + code + ", value=" + value + "}";
    }
}
