/*
 * Declares the power and display-brightness property IDs, from screen control and power mode to
 * dimmer levels, plus the category number and the PowerMode codes. getAllFuncID returns a copy of
 * the private ID array, so the shared list cannot be altered through it.
 */
package com.dalrano.virtualcar.property;

public class VirtualCarPowerManager extends VirtualCarBaseManager {
    private static final String TAG = "VirtualCarPowerManager";

    public static int getCategoryId() {
        return 0;
    }

    public static final int ID_SCREEN_BRIGHTNESS                              = 0x31400001;
    public static final int ID_CONTROL_SCREEN                                 = 0x31400002;
    public static final int ID_SCREEN_BRIGHTNESS_AUTO                         = 0x31400003;
    public static final int ID_POWER_MODE                                     = 0x31400004;
    public static final int ID_HU_DIMMER_LEVEL_SET                            = 0x31400005;
    public static final int ID_LCM_DIMMER_LEVEL                               = 0x31400006;
    public static final int ID_HU_IP_DIMMER_LEVEL_SET                         = 0x31400007;
    public static final int ID_IP_ADAPTIVE_DIMMING_LEVEL                      = 0x31400008;
    public static final int ID_VCUPLUGCONNECTLAMP                             = 0x31400009;

    /**
     * The trailing comma after the last entry is legal Java and adds no extra element.
     */
    private static final int[] mFuncIDs = new int[]{
        ID_SCREEN_BRIGHTNESS,
        ID_CONTROL_SCREEN,
        ID_SCREEN_BRIGHTNESS_AUTO,
        ID_POWER_MODE,
        ID_HU_DIMMER_LEVEL_SET,
        ID_LCM_DIMMER_LEVEL,
        ID_HU_IP_DIMMER_LEVEL_SET,
        ID_IP_ADAPTIVE_DIMMING_LEVEL,
        ID_VCUPLUGCONNECTLAMP,
    };

    public static int[] getAllFuncID() {
        return mFuncIDs.clone();
    }

    /**
     * These are plain int constants in a static nested class, not an enum, so the type system does
     * not limit a variable to these three codes; any range check falls to the code that reads
     * them.
     */
    public static class PowerMode {
        public static final int ACTIVE = 0; //工作模式
        public static final int SLEEP = 1; //休眠模式
        public static final int SHUTDOWN_PRE = 2; //下电前模式
    }
}
