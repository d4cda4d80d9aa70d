/*
 * Defines integer code tables for driver-assistance settings and states, each as a nested class
 * holding only public static final int constants, with no state or methods. The same number means
 * different things in different tables, so a value must be read against the table it came from.
 * These are compile-time constants, so code that uses them has the value copied in, and changing a
 * value requires recompiling those callers.
 */
package android.car.hardware.adas;

public class AdasDefine {
	/**
	 * Codes start at 1, so 0 matches nothing in this table.
	 */
	public class CruiseModeType {
		public static final int ADAPTIVE = 1;
		public static final int CONSTANT_SPEED = 2; 
	}

	/**
	 * Combined modes get their own codes instead of a bitwise sum: LDW|LKA would be 3, which is
	 * LCS, so compare these by equality, not by masking.
	 */
	public class LDWModeType {
		public static final int LDW = 1;
		public static final int LKA = 2;
		public static final int LCS = 3;
		public static final int ASC = 4;
		public static final int LDW_LKA = 5;
		public static final int LDW_LCS = 6;
		public static final int OFF = 7;
	}

	/**
	 * Same names and values as VehicleFCW_Warn_Level, so a value from one table equals the other
	 * table's constant of the same name.
	 */
	public class ParallelLineType {
		public static final int OFF = 0;
		public static final int ON = 1;
		public static final int EARLY = 2;
		public static final int NORMAL = 3;
		public static final int LATE = 4;
	}

	/**
	 * The four modes take 0 to 3, and the non-mode choices follow at 4 to 6.
	 */
	public class APAModeSelect {
		public static final int PARALLEL_MODE = 0;
		public static final int CROSS_MODE = 1;
		public static final int POC_MODE = 2;
		public static final int ECHELON_MODE = 3;
		public static final int FUNCTION_OFF = 4;
		public static final int DEFAULT = 5;
		public static final int NO_SELECTION = 6;
	}

	/**
	 * 0 means no slot, 1 and 2 are left-side slots, and 3 and 4 are right-side slots.
	 */
	public class APASlotUserSelect {
		public static final int No_SELECT = 0;
		public static final int LEFT_SLOT_1 = 1;
		public static final int LEFT_SLOT_2 = 2;
		public static final int RIGHT_SLOT_1 = 3;
		public static final int RIGHT_SLOT_2 = 4;
	}

	public class APASlotType {
		public static final int UNAVAILABLE = 0;
		public static final int VERTICAL_SLOT = 1;
		public static final int PARALLEL_SLOT = 2;
		public static final int FISHBONE_SLOT = 3;
	}
	
	/**
	 * From 2 to 9, even codes are left-side notices and odd codes are right-side ones, for example
	 * L_PAR_SLOT 4 and R_PAR_SLOT 5.
	 */
	public class APASlotNotice {
		public static final int IDLE = 0;
		public static final int PARKING_IN = 1;
		public static final int L_PER_SLOT = 2;
		public static final int R_PER_SLOT = 3;
		public static final int L_PAR_SLOT = 4;
		public static final int R_PAR_SLOT = 5;
		public static final int L_FISHBONE_SLOT = 6;
		public static final int R_FISHBONE_SLOT = 7;
		public static final int L_PARKING_OUT_INDICATION = 8;
		public static final int R_PARKING_OUT_INDICATION = 9;
		public static final int REARVIEW = 10;
		public static final int SURROUND_VIEW = 11;
	}
	
	public class APAFunctionOnOffStatus {
		public static final int OFF = 0;
		public static final int BUTTON_ON = 1;
		public static final int REMOTE_VERTICAL_IN_OUT_ON = 2;
		public static final int REMOTE_BY_APP_ON = 3;
		public static final int REMOTE_BY_ONEKEY_ON = 4;
		public static final int REMOTE_FUNCTION_ON = 5;
		public static final int ASP_ACTIVATED_BY_APP = 6;
		public static final int ASP_ACTIVATED_BY_HU = 7;
	}
	
	public class VehicleFCW_Warn_Level {
		public static final int OFF = 0;
		public static final int ON = 1;
		public static final int EARLY = 2;
		public static final int NORMAL = 3;
		public static final int LATE = 4;
	}
	
	public class VehicleAcc_OBJEnable_Mode {
		public static final int NO_VOICE = 1;
		public static final int COMMING_VOICE = 2;
		public static final int LEAVE_VOICE = 3;
		public static final int BOTH_VOICE = 4;
	}
	
	public class VehicleWarningMode {
		public static final int VISUAL = 1;
		public static final int SOUND = 2;
		public static final int VIBRATION = 3;
		public static final int SOUND_AND_VIBRATION = 4;
	}
	
	public class Vehicle_Shake_Level {
		public static final int LOW = 1;
		public static final int NORMAL = 2;
		public static final int HIGH = 3;
	}
	
	/**
	 * Written in hexadecimal, but the values are just 0 to 7.
	 */
	public class AccWorkMode {
		public static final int OFF = 0x0000;
		public static final int Passive = 0x0001;
		public static final int StandBy = 0x0002;
		public static final int ActiveControl = 0x0003;
		public static final int BrakeOnly = 0x0004;
		public static final int Override = 0x0005;
		public static final int STAND_WAIT_MODE = 0x0006;
		public static final int FAILURE_MODE = 0x0007;
	}
}
