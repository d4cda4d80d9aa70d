/*
 * Defines a Parcelable message for crossing a binder call. It carries an integer id, an optional
 * Surface and an ordered list of EvsMessageData values. Callers build one with the id constructor
 * and chained addData calls. The Parcel constructor reads the fields back in the same order that
 * writeToParcel writes them.
 */
package alnevex.car.evs;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class EvsMessage implements Parcelable {

    private int messageId;

    private Surface surface;

    /**
     * This list is used to set and receive data.
     */
    private List<EvsMessageData> dataList = new ArrayList<>();

    public EvsMessage() {
    }

    public EvsMessage(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Reads in the same order as writeToParcel: id, then the Surface (null if none was written),
     * then the list. Changing the order on one side alone would misread every later field.
     */
    protected EvsMessage(Parcel in) {
        messageId = in.readInt();
        surface = in.readTypedObject(Surface.CREATOR);
        in.readTypedList(dataList, EvsMessageData.CREATOR);
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public List<EvsMessageData> getDataList() {
        return dataList;
    }

    public void setDataList(List<EvsMessageData> dataList) {
        this.dataList = dataList;
    }

    /**
     * Each addData call wraps one value in its own EvsMessageData, so list positions follow call
     * order. For example, new EvsMessage(5).addData(1).addData("x") holds two entries, and returns
     * this for chaining.
     */
    public EvsMessage addData(int intValue) {
        this.dataList.add(new EvsMessageData(intValue));
        return this;
    }

    public EvsMessage addData(long longValue) {
        this.dataList.add(new EvsMessageData(longValue));
        return this;
    }

    public EvsMessage addData(byte byteValue){
        this.dataList.add(new EvsMessageData(byteValue));
        return this;
    }

    public EvsMessage addData(double douValue) {
        this.dataList.add(new EvsMessageData(douValue));
        return this;
    }

    public EvsMessage addData(String strValue) {
        this.dataList.add(new EvsMessageData(strValue));
        return this;
    }

    /**
     * A boolean travels as a byte, 1 for true and 0 for false, so the receiver reads it with
     * getByteValue() at that list position.
     */
    public EvsMessage addData(boolean isValue) {
        this.dataList.add(new EvsMessageData(isValue ? (byte) 1 : (byte) 0));
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.messageId);
        // writeTypedObject marks a null Surface, so a message without one parcels and unparcels as
        // null.
        dest.writeTypedObject(this.surface, flags);
        dest.writeTypedList(this.dataList);
    }

    public static final Creator<EvsMessage> CREATOR = new Creator<EvsMessage>() {
        @Override
        public EvsMessage createFromParcel(Parcel in) {
            return new EvsMessage(in);
        }

        @Override
        public EvsMessage[] newArray(int size) {
            return new EvsMessage[size];
        }
    };
}
