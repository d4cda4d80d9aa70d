/*
 * Integer codes for video-recorder modes, error states, recording and photo results, and language.
 * Each set is a nested class of constants counted from VirtualCarCommonValue.ACTIVE or INACTIVE.
 * The numbers overlap across groups, so each is meaningful only inside its own group.
 */
package com.dalrano.virtualcar.values;

/**
 * identify the video function
 */
public class VirtualCarVideoFunction {

    public static class DvrModeSelect {
        /**
         * REAL_TIME_MODE is 1, REPLAY_MODE 2 and SETTING_MODE 3.
         */
        public final static int REAL_TIME_MODE = VirtualCarCommonValue.ACTIVE;
        public final static int REPLAY_MODE = VirtualCarCommonValue.ACTIVE + 1;
        public final static int SETTING_MODE = VirtualCarCommonValue.ACTIVE + 2;
    }

    public static class DvrReplayModeSelect {
        /**
         * Runs from QUIT at 1 to PHOTO_BROWSE at 5.
         */
        public final static int QUIT = VirtualCarCommonValue.ACTIVE;
        public final static int ENTER = VirtualCarCommonValue.ACTIVE + 1;
        public final static int CYCLE_MODE_BROWSE = VirtualCarCommonValue.ACTIVE + 2;
        public final static int EMERGENCY_MODE_BROWSE = VirtualCarCommonValue.ACTIVE + 3;
        public final static int PHOTO_BROWSE = VirtualCarCommonValue.ACTIVE + 4;
    }

    public static class DvrSystemErrorStatus {
        /**
         * NORMAL is 0 and ERROR is 1.
         */
        public final static int NORMAL = VirtualCarCommonValue.INACTIVE;
        public final static int ERROR = VirtualCarCommonValue.INACTIVE + 1;
    }

    public static class DvrSdCardErrorStauts {
        public final static int NORMAL = VirtualCarCommonValue.INACTIVE;
        public final static int NO_SDCARD = VirtualCarCommonValue.INACTIVE + 1;
        /**
         * SDCARD_INSUFFICIENT is INACTIVE + 4 = 4, leaving 2 and 3 without constants.
         */
        public final static int SDCARD_INSUFFICIENT = VirtualCarCommonValue.INACTIVE + 4;
    }

    public static class EmergencyRecordResult {
        /**
         * INVALID is 0, FAILED 1, SUCCESS 2 and SAVING 3. DVRPhotoResult uses the same first three
         * numbers.
         */
        public static int INVALID = VirtualCarCommonValue.INACTIVE;
        public static int FAILED = VirtualCarCommonValue.INACTIVE + 1;
        public static int SUCCESS = VirtualCarCommonValue.INACTIVE + 2;
        public static int SAVING = VirtualCarCommonValue.INACTIVE + 3;
    }

    public static class DVRPhotoResult {
        public static int INVALID = VirtualCarCommonValue.INACTIVE;
        public static int FAILED = VirtualCarCommonValue.INACTIVE + 1;
        public static int SUCCESS = VirtualCarCommonValue.INACTIVE + 2;
    }

    public static class LanguageResult {
        /**
         * CHINESE is 0, ENGLISH 1, RUSSIAN 2 and ARABIC 3.
         */
        public static final int CHINESE = VirtualCarCommonValue.INACTIVE;
        public static final int ENGLISH = VirtualCarCommonValue.INACTIVE + 1;
        public static final int RUSSIAN = VirtualCarCommonValue.INACTIVE + 2;
        public static final int ARABIC = VirtualCarCommonValue.INACTIVE + 3;
    }
}
