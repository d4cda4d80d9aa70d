package android.car.hardware.inputKey;

import android.util.SparseArray;
import android.view.KeyEvent;

/**
 * Stand-in for the platform car library's CarKeyCode: the names of car key codes and key actions,
 * as CarKeyEvent prints them. The car's own key codes are not known here, so KeyMap starts empty
 * (CarKeyEvent then prints "error code").
 */
public class CarKeyCode {
    public static final SparseArray<String> KeyMap = new SparseArray<>();
    public static final SparseArray<String> KeyActionMap = new SparseArray<>();

    static {
        KeyActionMap.put(KeyEvent.ACTION_DOWN, "ACTION_DOWN");
        KeyActionMap.put(KeyEvent.ACTION_UP, "ACTION_UP");
    }
}
