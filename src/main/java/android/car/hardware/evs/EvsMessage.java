/*
 * Parcelable message passed between CarEvsManager and the EVS service. It holds an id, an optional
 * Surface and an ordered list of EvsMessageData values. The addData overloads append one value
 * each and return this, so calls can be chained. writeToParcel and the Parcel constructor must
 * keep the same order: id, then surface, then list.
 */
package android.car.hardware.evs;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class EvsMessage implements Parcelable {
    private int messageId;
    private Surface surface;
    /**
     * Starts as an empty list, so addData works on a new message. After setDataList(null), addData
     * would throw NullPointerException.
     */
    private List<EvsMessageData> dataList = new ArrayList<EvsMessageData>();

    public EvsMessage() {
    }

    /**
     * CarEvsManager builds id -1 for its local service-died notice and id -2 when sendMessage
     * throws.
     */
    public EvsMessage(int id) {
        messageId = id;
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

    /**
     * Returns the live list. Changes through it change this message.
     */
    public List<EvsMessageData> getDataList() {
        return dataList;
    }

    public void setDataList(List<EvsMessageData> dataList) {
        this.dataList = dataList;
    }

    public EvsMessage addData(int intValue) {
        dataList.add(new EvsMessageData(intValue));
        return this;
    }

    public EvsMessage addData(long longValue) {
        dataList.add(new EvsMessageData(longValue));
        return this;
    }

    public EvsMessage addData(byte byteValue) {
        dataList.add(new EvsMessageData(byteValue));
        return this;
    }

    public EvsMessage addData(double douValue) {
        dataList.add(new EvsMessageData(douValue));
        return this;
    }

    public EvsMessage addData(String strValue) {
        dataList.add(new EvsMessageData(strValue));
        return this;
    }

    public EvsMessage addData(boolean isValue) {
        // Booleans have no field of their own: true is stored as byte 1 and false as 0, read back
        // with getByteValue.
        dataList.add(new EvsMessageData((byte)(isValue ? 1 : 0)));
        return this;
    }

    /**
     * Reads fields in the order writeToParcel wrote them. readTypedList fills the list created by
     * the field initializer.
     */
    protected EvsMessage(Parcel in) {
        messageId = in.readInt();
        surface = in.readTypedObject(Surface.CREATOR);
        in.readTypedList(dataList, EvsMessageData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageId);
        // writeTypedObject also writes a null marker, so a message with no surface round-trips as
        // null.
        dest.writeTypedObject(surface, flags);
        dest.writeTypedList(dataList);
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
