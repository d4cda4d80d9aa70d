package android.car.input;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the platform car library's InputFilter: a key code a client wants from the car
 * input service, and the display it is meant for.
 */
public final class InputFilter implements Parcelable {
    public final int mKeyCode;
    public final int mTargetDisplay;

    public InputFilter(int keyCode, int targetDisplay) {
        mKeyCode = keyCode;
        mTargetDisplay = targetDisplay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mKeyCode);
        dest.writeInt(mTargetDisplay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InputFilter> CREATOR = new Creator<InputFilter>() {
        @Override
        public InputFilter createFromParcel(Parcel in) {
            return new InputFilter(in.readInt(), in.readInt());
        }

        @Override
        public InputFilter[] newArray(int size) {
            return new InputFilter[size];
        }
    };
}
