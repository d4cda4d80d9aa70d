package android.car.hardware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the platform car library's CarPropertyConfig: a vehicle property the car service
 * supports.
 */
public class CarPropertyConfig implements Parcelable {
    private final int mPropertyId;

    public CarPropertyConfig(int propertyId) {
        mPropertyId = propertyId;
    }

    public int getPropertyId() {
        return mPropertyId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels only the property id, unlike the platform class, which also parcels type, areas
        // and ranges.
        dest.writeInt(mPropertyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarPropertyConfig> CREATOR = new Creator<CarPropertyConfig>() {
        @Override
        public CarPropertyConfig createFromParcel(Parcel in) {
            return new CarPropertyConfig(in.readInt());
        }

        @Override
        public CarPropertyConfig[] newArray(int size) {
            return new CarPropertyConfig[size];
        }
    };
}
