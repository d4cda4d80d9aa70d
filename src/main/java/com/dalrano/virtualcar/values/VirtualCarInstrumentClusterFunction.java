/*
 * Integer codes for instrument-cluster display, theme and sound settings. Each set is a nested
 * class of constants derived from VirtualCarCommonValue bases.
 */
package com.dalrano.virtualcar.values;

/**
 * identify the InstrumentCluster function
 */
public class VirtualCarInstrumentClusterFunction {

    public static class IPDisplayMode {
        /**
         * Runs 0 to 4 from INACTIVE.
         */
        public static final int CLASSIC = VirtualCarCommonValue.INACTIVE;
        public static final int SPORT = VirtualCarCommonValue.INACTIVE + 1;
        public static final int TECHNOLOGY = VirtualCarCommonValue.INACTIVE + 2;
        public static final int GT = VirtualCarCommonValue.INACTIVE + 3;
        public static final int ROAD = VirtualCarCommonValue.INACTIVE + 4;
    }

    /**
     * Uses VirtualCarCommonValue.OFF (1) and ON (2), so AUTO_OFF is 1, AUTO_ON is 2 and 0 matches
     * neither.
     */
    public static class ThemeDisplayMode {
        /**
         * theme mode
         */
        public static final int AUTO_OFF = VirtualCarCommonValue.OFF;
        public static final int AUTO_ON = VirtualCarCommonValue.ON;
    }

    public static class ClusterSounds {
        public static final int TYPE1 = VirtualCarCommonValue.ACTIVE;
        public static final int TYPE2 = VirtualCarCommonValue.ACTIVE + 1;
        public static final int TYPE3 = VirtualCarCommonValue.ACTIVE + 2;
    }
}
