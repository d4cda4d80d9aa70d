/*
 * Defines int codes for the recommend switch types and their states. State.INVALID, which is -1,
 * lies outside OFF and ON.
 */
package com.beltenor.apps.commoninterface.recommend.consts;

public class RecommendSwitch {
    public static final class Type {
        public static final int RECOMMEND = 1;
        public static final int BOURN_FORECAST = 2;
        public static final int CONGESTION_MUSIC = 3;
    }

    public static final class State {
        public static final int INVALID = -1;
        public static final int OFF = 0;
        public static final int ON = 1;
    }
}
