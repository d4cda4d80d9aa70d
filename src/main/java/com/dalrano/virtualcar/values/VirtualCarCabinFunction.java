/*
 * Integer codes for cabin and body signals: charging, sunroof, fragrance, lighting, voice, seats,
 * locks, wipers, occupancy and wireless charging. Each set is held in a nested class used only as
 * a namespace. Many groups are derived from VirtualCarCommonValue, where INACTIVE and DEFAULT_OFF
 * are 0, ACTIVE, REQUEST and DEFAULT_ON are 1, and ON is 2. A group's first code therefore depends
 * on which base it uses. The two top-level sunroof codes and several groups use plain literals
 * instead. Many groups reuse the same small numbers, so a code has meaning only inside its own
 * group.
 */
package com.dalrano.virtualcar.values;

/**
 * identify the Cabin function
 */
public class VirtualCarCabinFunction {

    /**
     * Plain literals, far above the single-digit codes used by every nested group in this class,
     * and not derived from VirtualCarCommonValue.
     */
    public final static int SUNROOF_STOP_REQUSET = 204;
    public final static int SUNROOF_TILT = 102;


    /**
     * charging staus
     */
    public static class ChargingStatus {
        /**
         * Three bases combine into one contiguous run: DEFAULT_OFF gives 0, DEFAULT_ON 1 and ON 2,
         * then ON + 1 = 3 and ON + 2 = 4. Changing ON in VirtualCarCommonValue would shift the
         * last three codes but not the first two.
         */
        public final static int NO_CHARGING = VirtualCarCommonValue.DEFAULT_OFF;
        public final static int CHARGING_AC = VirtualCarCommonValue.DEFAULT_ON;
        public final static int CHARGING_FLOW = VirtualCarCommonValue.ON;
        public final static int CHARGING_FINISHED = VirtualCarCommonValue.ON + 1;
        public final static int CHARGING_ERROR = VirtualCarCommonValue.ON + 2;
    }

    /**
     * charge schedule status
     */
    public static class ChargeSetStatus {
        /**
         * status just
         */
        public final static int STATUS_JUST = VirtualCarCommonValue.ACTIVE;
        /**
         * status book
         */
        public final static int STATUS_BOOK = VirtualCarCommonValue.ACTIVE + 1;
        /**
         * status finished
         */
        public final static int STATUS_FINISHED = VirtualCarCommonValue.ACTIVE + 2;
    }

    /**
     * charge schedule single time mode
     */
    public static class ChargeTimeModeSet {
        /**
         * The group starts at ACTIVE, so NO_SET is 1 and 0 matches no mode. The three set modes
         * take 2, 3 and 4.
         */
        public final static int NO_SET = VirtualCarCommonValue.ACTIVE;
        public final static int SET_BEGIN_END_TIME = VirtualCarCommonValue.ACTIVE + 1;
        public final static int SET_BEGIN_TIME = VirtualCarCommonValue.ACTIVE + 2;
        public final static int SET_END_TIME = VirtualCarCommonValue.ACTIVE + 3;
    }

    /**
     * Light Music Execute
     */
    public static class MusicLightExecute {
        /**
         * END is 1 and START is 2, so 0 matches neither.
         */
        public static final int END = 0x01;
        public static final int START = 0x02;
    }

    /**
     * FragranceType
     */
    public static class FragranceType {
        /**
         * Both fragrance groups number their three entries from 1 to 3.
         */
        public static final int FRAGRANCE_TYPE1 = 0x01;
        public static final int FRAGRANCE_TYPE2 = 0x02;
        public static final int FRAGRANCE_TYPE3 = 0x03;
    }

    /**
     * FragrancePotency
     */
    public static class FragrancePotency {
        public static final int LIGHT = 0x01;
        public static final int NORMAL = 0x02;
        public static final int HEAVY = 0x03;
    }

    /**
     * SenceMode
     */
    public static class SenceMode {
        /**
         * VOID is 0, and MODE_n equals n for 1 to 7.
         */
        public static final int VOID = 0x00;
        public static final int MODE_1 = 0x01;
        public static final int MODE_2 = 0x02;
        public static final int MODE_3 = 0x03;
        public static final int MODE_4 = 0x04;
        public static final int MODE_5 = 0x05;
        public static final int MODE_6 = 0x06;
        public static final int MODE_7 = 0x07;
    }

    /**
     * sunshade move status
     */
    public static class SunShadeMovingStatus {
        /**
         * Same coding as SunroofMovingStatus: 0 for stopped and 1 for moving.
         */
        public static final int STOP = 0x00;
        public static final int MOVING = 0x01;
    }

    /**
     * SunRoof Moving Status
     */
    public static class SunroofMovingStatus {
        public static final int STOP = 0x00;
        public static final int MOVING = 0x01;
    }

    /**
     * SunroofPosDirection
     */
    public static class SunroofPosDirection {
        /**
         * HORIZONTAL is 0 and VERTICAL is 1.
         */
        public static final int HORIZONTAL = 0x00;
        public static final int VERTICAL = 0x01;
    }

    /**
     * Welcome light mode
     */
    public static class WelComeLightMode {
        /**
         * OFF is 0, and MODE_n equals n for 1 to 4.
         */
        public static final int OFF = 0x00;
        public static final int MODE_1 = 0x01;
        public static final int MODE_2 = 0x02;
        public static final int MODE_3 = 0x03;
        public static final int MODE_4 = 0x04;
    }

    /**
     * Atmo Light Switch
     */
    public static class AtmoLightSw {
        /**
         * Only 3 and 4 are defined, so codes 0 to 2 have no constant in this group.
         */
        public static final int CONTROL_BY_LAMPLET = 0x03;
        public static final int FORCE = 0x04;
    }

    /**
     * Atmo Breath Color
     */
    public static class AtmoBreathColor {
        /**
         * SOILD_COLOR is 1 and ALL_COLOR is 2.
         */
        public static final int SOILD_COLOR = 0x01;
        public static final int ALL_COLOR = 0x02;
    }

    /**
     * Interative Voice Mode
     */
    public static class InterativeVoiceMode {
        /**
         * Counts from INACTIVE with no gaps, from 0 for INACTIVE to 6 for PHONE_CALLING.
         */
        public static final int INACTIVE = VirtualCarCommonValue.INACTIVE;
        public static final int SPEECH_WAKE = VirtualCarCommonValue.INACTIVE + 1;
        public static final int SPEECH_RECOGNTION = VirtualCarCommonValue.INACTIVE + 2;
        public static final int SPEECH_UNDERSTAND = VirtualCarCommonValue.INACTIVE + 3;
        public static final int SPEECH_BROADCAST = VirtualCarCommonValue.INACTIVE + 4;
        public static final int FATIGUE_DETECTION = VirtualCarCommonValue.INACTIVE + 5;
        public static final int PHONE_CALLING = VirtualCarCommonValue.INACTIVE + 6;
    }

    /**
     * PCPD Screen Display Mode
     */
    public static class PCPDScreenDisplayMode {
        /**
         * Based on DEFAULT_ON, so ALWAYS_ON_MODE is 1, ALWAYS_OFF_MODE is 2 and BREATH_MODE is 3.
         * 0 matches none of them.
         */
        public static final int ALWAYS_ON_MODE = VirtualCarCommonValue.DEFAULT_ON;
        public static final int ALWAYS_OFF_MODE = VirtualCarCommonValue.DEFAULT_ON + 1;
        public static final int BREATH_MODE = VirtualCarCommonValue.DEFAULT_ON + 2;
    }

    /**
     * Seat Moving Direction
     */
    public static class SeatMovingDirection {
        /**
         * STOP (0) through UP (5) are contiguous. EXTEND is INACTIVE + 7 and UP_DOWN is INACTIVE +
         * 9, leaving 6 and 8 unassigned. FRONT_BACK 3 equals FRONT | BACK, but UP_DOWN 9 is not
         * DOWN | UP, which would be 5.
         */
        public static final int DIRECTION_STOP = VirtualCarCommonValue.INACTIVE;
        public static final int DIRECTION_FRONT = VirtualCarCommonValue.INACTIVE + 1;
        public static final int DIRECTION_BACK = VirtualCarCommonValue.INACTIVE + 2;
        public static final int DIRECTION_FRONT_BACK = VirtualCarCommonValue.INACTIVE + 3;
        public static final int DIRECTION_DOWN = VirtualCarCommonValue.INACTIVE + 4;
        public static final int DIRECTION_UP = VirtualCarCommonValue.INACTIVE + 5;
        public static final int DIRECTION_EXTEND = VirtualCarCommonValue.INACTIVE + 7;
        public static final int DIRECTION_UP_DOWN = VirtualCarCommonValue.INACTIVE + 9;
    }


    /**
     * SeatMassageMode
     */
    public static class SeatMassageMode {
        /**
         * Starts at 1, with four modes up to CROSS at 4.
         */
        public static final int SLOWLY = 0x01;
        public static final int WAVY = 0x02;
        public static final int JUMP = 0x03;
        public static final int CROSS = 0x04;
    }

    /**
     * Light Music Mode
     */
    public static class LightMusicMode {
        /**
         * Runs 0 to 7 from INACTIVE. BREATHING is 2 here but 5 in SelfDefining, so one lookup
         * cannot serve both groups.
         */
        public static final int INACTIVE = VirtualCarCommonValue.INACTIVE;
        public static final int DEFAULT = VirtualCarCommonValue.INACTIVE + 1;
        public static final int BREATHING = VirtualCarCommonValue.INACTIVE + 2;
        public static final int STREAM = VirtualCarCommonValue.INACTIVE + 3;
        public static final int NEW_YORK = VirtualCarCommonValue.INACTIVE + 4;
        public static final int PARIS = VirtualCarCommonValue.INACTIVE + 5;
        public static final int TOKYO = VirtualCarCommonValue.INACTIVE + 6;
        public static final int SHAGN_HAI = VirtualCarCommonValue.INACTIVE + 7;
    }

    /**
     * Self Defining
     */
    public static class SelfDefining {
        /**
         * Runs 0 to 5 from INACTIVE with no gaps.
         */
        public static final int INACTIVE = VirtualCarCommonValue.INACTIVE;
        public static final int SCENE_LINKAGE = VirtualCarCommonValue.INACTIVE + 1;
        public static final int VOICE_WAKEUP = VirtualCarCommonValue.INACTIVE + 2;
        public static final int SPEECH_RECOGNITION = VirtualCarCommonValue.INACTIVE + 3;
        public static final int VOICE_ANNOUNCEMENTS = VirtualCarCommonValue.INACTIVE + 4;
        public static final int BREATHING = VirtualCarCommonValue.INACTIVE + 5;
    }

    // ambient light color feedback
    public static class AtmosphereLightColorSts {
        /**
         * INACTIVE is 0, followed by seven colors numbered 1 to 7.
         */
        public static final int INACTIVE = VirtualCarCommonValue.INACTIVE;
        public static final int ICE_BLUE = VirtualCarCommonValue.INACTIVE + 1;
        public static final int DEEP_BLUE = VirtualCarCommonValue.INACTIVE + 2;
        public static final int GREEN = VirtualCarCommonValue.INACTIVE + 3;
        public static final int PURPLE = VirtualCarCommonValue.INACTIVE + 4;
        public static final int ORANGE = VirtualCarCommonValue.INACTIVE + 5;
        public static final int RED = VirtualCarCommonValue.INACTIVE + 6;
        public static final int LIGHT_BLUE = VirtualCarCommonValue.INACTIVE + 7;
    }

    /**
     * REQUEST is 1 and ON is 2, giving remote 1 and PE 2. DoorUnlockBy uses the same two bases and
     * adds the RF PE entry at ON + 1 = 3.
     */
    public static class DoorlockBy {
        /**
         * locked by remote
         */
        public static final int LOCKED_BY_REMOTE = VirtualCarCommonValue.REQUEST;
        /**
         * locked by PE
         */
        public static final int LOCKED_BY_PE = VirtualCarCommonValue.ON;
    }

    public static class DoorUnlockBy {
        /**
         * unlocked by remote
         */
        public static final int UNLOCKED_BY_REMOTE = VirtualCarCommonValue.REQUEST;
        /**
         * unlocked by LF PE
         */
        public static final int UNLOCKED_BY_LF_PE = VirtualCarCommonValue.ON;
        /**
         * unlocked by RF PE
         */
        public static final int UNLOCKED_BY_RF_PE = VirtualCarCommonValue.ON + 1;
    }

    /**
     * remote lock feedback
     */
    public static class RemoteLockFeedBack {
        /**
         * Runs 0 to 5 without gaps: NO_FEEDBACK is DEFAULT_OFF and the rest count up from
         * DEFAULT_ON.
         */
        public static final int NO_FEEDBACK = VirtualCarCommonValue.DEFAULT_OFF;
        public static final int SUCCESS = VirtualCarCommonValue.DEFAULT_ON;
        public static final int DOOR_OPEN = VirtualCarCommonValue.DEFAULT_ON + 1;
        public static final int BOOT_OPEN = VirtualCarCommonValue.DEFAULT_ON + 2;
        public static final int NO_POWER_OFF = VirtualCarCommonValue.DEFAULT_ON + 3;
        public static final int THERMAL_PROTECTION = VirtualCarCommonValue.DEFAULT_ON + 4;
    }

    /**
     * remote unlock feedback
     */
    public static class RemoteUnLockFeedBack {
        /**
         * Keeps the lock group's numbers for the meanings the two share. NO_POWER_OFF is
         * DEFAULT_ON + 3 = 4 and THERMAL_PROTECTION is 5 in both groups, while 2 and 3 have no
         * constant here.
         */
        public static final int NO_FEEDBACK = VirtualCarCommonValue.DEFAULT_OFF;
        public static final int SUCCESS = VirtualCarCommonValue.DEFAULT_ON;
        public static final int NO_POWER_OFF = VirtualCarCommonValue.DEFAULT_ON + 3;
        public static final int THERMAL_PROTECTION = VirtualCarCommonValue.DEFAULT_ON + 4;
    }

    /**
     * Wiper Adjust Mode
     */
    public static class WiperAdjustMode {
        /**
         * OFF is 0, followed by the four adjust modes at 1 to 4.
         */
        public static final int OFF = 0x00;
        public static final int ADJUST_ONE = 0x01;
        public static final int ADJUST_AUTO = 0x02;
        public static final int ADJUST_LOW_SPEED = 0x03;
        public static final int ADJUST_HIGH_SPEED = 0x04;
    }

    /**
     * PASSENGER_STATE
     */
    public static class PassengerState {
        /**
         * DEFAULT_OFF (0) means no passenger and DEFAULT_ON (1) means a passenger is present.
         */
        public static final int PASSENGER_NO = VirtualCarCommonValue.DEFAULT_OFF;
        public static final int PASSENGER_YES = VirtualCarCommonValue.DEFAULT_ON;
    }

    /**
     * beltBucked status
     */
    public static class BeltBuckledStatus {
        /**
         * BUCKLED is the zero code and UN_BUCKLE is 1, so a nonzero value here signals an
         * unfastened belt.
         */
        public static final int BUCKLED = VirtualCarCommonValue.DEFAULT_OFF;
        public static final int UN_BUCKLE = VirtualCarCommonValue.DEFAULT_ON;
    }

    public static class WireLessChargeStatus {
        /**
         * Runs 0 to 8 from INACTIVE with no gaps, ending at CHARGING_COMPLETED.
         */
        public static final int OFF = VirtualCarCommonValue.INACTIVE;
        public static final int STANDBY = VirtualCarCommonValue.INACTIVE + 1;
        public static final int CHARGING = VirtualCarCommonValue.INACTIVE + 2;
        public static final int FOD = VirtualCarCommonValue.INACTIVE + 3;
        public static final int VOLTAGE_PROTECTED = VirtualCarCommonValue.INACTIVE + 4;
        public static final int OVERPOWER_PROTECTED = VirtualCarCommonValue.INACTIVE + 5;
        public static final int TRANSMITTING_COIL_DISABLE = VirtualCarCommonValue.INACTIVE + 6;
        public static final int OVER_TEMPERATURE = VirtualCarCommonValue.INACTIVE + 7;
        public static final int CHARGING_COMPLETED = VirtualCarCommonValue.INACTIVE + 8;
    }

    public static class SeatPositionSelectFeedBack {
        /**
         * FAILED is 1, SUCCESS 2 and MOVING 3, numbered the same as SeatMemorySelectFeedBack.
         */
        public static final int FAILED = VirtualCarCommonValue.ACTIVE;
        public static final int SUCCESS = VirtualCarCommonValue.ACTIVE + 1;
        public static final int MOVING = VirtualCarCommonValue.ACTIVE + 2;

    }

    public static class SeatMemorySelectFeedBack {
        public static final int FAILED = VirtualCarCommonValue.ACTIVE;
        public static final int SUCCESS = VirtualCarCommonValue.ACTIVE + 1;
        public static final int MOVING = VirtualCarCommonValue.ACTIVE + 2;
    }

    /**
     * remote control unlock mode select
     */
    public static class RemoteUnlockMode {
        /**
         * Starts at ACTIVE: 1 for the main door and 2 for all doors.
         */
        public static final int DOOR_LOCK_MAIN = VirtualCarCommonValue.ACTIVE;
        public static final int DOOR_LOCK_ALL = VirtualCarCommonValue.ACTIVE + 1;
    }

    /**
     * remote ctrl lock mode select
     */
    public static class RemoteCtrlLockMode {
        /**
         * LED_SOUND 3 equals LED | SOUND (1 | 2).
         */
        public static final int LED = VirtualCarCommonValue.ACTIVE;
        public static final int SOUND = VirtualCarCommonValue.ACTIVE + 1;
        public static final int LED_SOUND = VirtualCarCommonValue.ACTIVE + 2;
    }

    /**
     * sirens alarm mode
     */
    public static class SirensAlarmMode {
        /**
         * OFF is 0, and DOOR_OPEN_LOCK_SEARCH 3 equals CAR_SEARCH | DOOR_OPEN_LOCK (1 | 2).
         */
        public static final int OFF = VirtualCarCommonValue.INACTIVE;
        public static final int CAR_SEARCH = VirtualCarCommonValue.INACTIVE + 1;
        public static final int DOOR_OPEN_LOCK = VirtualCarCommonValue.INACTIVE + 2;
        public static final int DOOR_OPEN_LOCK_SEARCH = VirtualCarCommonValue.INACTIVE + 3;
    }

}
