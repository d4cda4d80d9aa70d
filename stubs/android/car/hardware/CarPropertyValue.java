package android.car.hardware;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Stand-in for the platform car library's CarPropertyValue: one value of a vehicle property in
 * one area. The value keeps its class across a binder (Integer, Float, Boolean, String, byte[],
 * int[], Integer[] ...).
 */
public class CarPropertyValue<T> implements Parcelable {
    private final int mPropertyId;
    private final int mAreaId;
    private final T mValue;

    public CarPropertyValue(int propertyId, int areaId, T value) {
        mPropertyId = propertyId;
        mAreaId = areaId;
        mValue = value;
    }

    @SuppressWarnings("unchecked")
    protected CarPropertyValue(Parcel in) {
        mPropertyId = in.readInt();
        mAreaId = in.readInt();
        String className = in.readString();
        Object value = in.readValue(CarPropertyValue.class.getClassLoader());
        // Arrays of boxed values come back from the parcel as Object[]; give them their class again.
        if (value instanceof Object[] && className != null) {
            try {
                Class<?> valueClass = Class.forName(className);
                value = Arrays.copyOf((Object[]) value, ((Object[]) value).length,
                        (Class<? extends Object[]>) valueClass);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        }
        mValue = (T) value;
    }

    public int getPropertyId() {
        return mPropertyId;
    }

    public int getAreaId() {
        return mAreaId;
    }

    public T getValue() {
        return mValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPropertyId);
        dest.writeInt(mAreaId);
        dest.writeString(mValue != null ? mValue.getClass().getName() : null);
        dest.writeValue(mValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarPropertyValue> CREATOR = new Creator<CarPropertyValue>() {
        @Override
        public CarPropertyValue createFromParcel(Parcel in) {
            return new CarPropertyValue(in);
        }

        @Override
        public CarPropertyValue[] newArray(int size) {
            return new CarPropertyValue[size];
        }
    };

    @Override
    public String toString() {
        return "CarPropertyValue{propertyId=0x" + Integer.toHexString(mPropertyId) + ", areaId=0x"
                + Integer.toHexString(mAreaId) + ", value=" + mValue + "}";
    }
}
