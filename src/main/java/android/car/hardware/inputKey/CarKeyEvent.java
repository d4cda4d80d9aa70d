/*
 * Carries one key event across binder as three ints: key code, action and display. CREATOR builds
 * events through the Parcel constructor, which reads the fields in the same order that
 * writeToParcel writes them. toString labels the code and action through CarKeyCode lookup maps,
 * passing a fallback text for values the maps lack.
 */
package android.car.hardware.inputKey;

import android.os.Parcel;
import android.os.Parcelable;

public class CarKeyEvent implements Parcelable {

    private final int keyCode;
    private final int action;
    private final int display;

    public int getKeyCode() {
        return keyCode;
    }

    public int getAction() {
        return action;
    }

    public int getDisplay() {
        return display;
    }

    /**
     * The read order keyCode, action, display must match writeToParcel; reordering either side
     * swaps fields on the receiving end.
     */
    public CarKeyEvent(Parcel parcel) {
        keyCode = parcel.readInt();
        action = parcel.readInt();
        display = parcel.readInt();
    }

    public CarKeyEvent(int keyCode, int action, int display) {
        super();
        this.keyCode = keyCode;
        this.action = action;
        this.display = display;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(keyCode);
        parcel.writeInt(action);
        parcel.writeInt(display);
    }

    public static final Parcelable.Creator<CarKeyEvent> CREATOR = new Parcelable.Creator<CarKeyEvent>() {
        public CarKeyEvent createFromParcel(Parcel in) {
            return new CarKeyEvent(in);
        }

        public CarKeyEvent[] newArray(int size) {
            return new CarKeyEvent[size];
        }
    };

    @Override
    public String toString() {
        return
                "KeyEvent: keyCode["
                        + (String) CarKeyCode.KeyMap.get(keyCode, "error code") + "(" + keyCode
                        + ")], action["
                        + (String) CarKeyCode.KeyActionMap.get(action, "error action") + "], display"
                        + "[" + display + "]";
    }
}
