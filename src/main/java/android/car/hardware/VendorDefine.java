/*
 * Groups integer codes into nested constant holders: call type, call states and actions, screen
 * mode and passenger volume type.
 */
package android.car.hardware;

public class VendorDefine {

    public class CallType {
        public static final int E_CALL = 1;
        public static final int B_CALL = 2;
    }

    /**
     * Actions take 1 and 2 and states take 3 to 7, so no value here is both an action and a state.
     */
    public class BCall_TYPE {
        public static final int STATE_IDLE = 3;
        public static final int STATE_ACTIVE = 4;
        public static final int STATE_OUTGOING = 5;
        public static final int STATE_BEING_CALLED = 6;
        public static final int STATE_CALL_END = 7;
        public static final int ACTION_DIAL = 1;
        public static final int ACTION_HANGUP = 2;
    }

    /**
     * Same-named states differ from BCall_TYPE; STATE_IDLE is 1 here but 3 there, so read a value
     * together with its call type.
     */
    public class ECall_STATUS {
        public static final int STATE_IDLE = 1;
        public static final int STATE_ACTIVE = 2;
        public static final int STATE_OUTGOING = 3;
        public static final int STATE_BEING_CALLED = 4;
        public static final int STATE_CALL_END = 5;
    }

    public class VehicleScreenMode {
        public static final int SCREEN_OFF = 0;
        public static final int SCREEN_ON = 1;
        public static final int SCREEN_SLEEP = 2;
    }

    public class VehiclePassengerVolType {
        public static final int MULTIMEDIA = 0;
        public static final int NAVI = 1;
        public static final int TTS = 2;
        public static final int PHONE = 3;
    }


}
