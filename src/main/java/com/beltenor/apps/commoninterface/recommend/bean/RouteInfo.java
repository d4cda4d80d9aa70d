/*
 * Carries a route summary: the remaining distance and time, plus an int array and a float array.
 * RoadStatus pairs an int code with a display string for each traffic level. The constructor and
 * setters keep the caller's arrays by reference, so later changes to those arrays show up here.
 */
package com.beltenor.apps.commoninterface.recommend.bean;

import java.util.Arrays;

public class RouteInfo {
    private int routeRemainDis;
    private int routeRemainTime;
    private int[] degreeDatas;
    private float[] distance;

    public RouteInfo(int routeRemainDis, int routeRemainTime, int[] degreeDatas, float[] distance) {
        this.routeRemainDis = routeRemainDis;
        this.routeRemainTime = routeRemainTime;
        // The arrays are stored, not copied, and the getters hand back these same instances.
        this.degreeDatas = degreeDatas;
        this.distance = distance;
    }

    public int getRouteRemainDis() {
        return routeRemainDis;
    }

    public void setRouteRemainDis(int routeRemainDis) {
        this.routeRemainDis = routeRemainDis;
    }

    public int getRouteRemainTime() {
        return routeRemainTime;
    }

    public void setRouteRemainTime(int routeRemainTime) {
        this.routeRemainTime = routeRemainTime;
    }

    public int[] getDegreeDatas() {
        return degreeDatas;
    }

    public void setDegreeDatas(int[] degreeDatas) {
        this.degreeDatas = degreeDatas;
    }

    public float[] getDistance() {
        return distance;
    }

    public void setDistance(float[] distance) {
        this.distance = distance;
    }

    /**
     * Codes rise from UNKNOWN at 0 to SEVERE_TRAFFIC at 4, and each code has a matching display
     * string.
     */
    public static class RoadStatus {
        public static final int UNKNOWN_INTEGER = 0;
        public static final String UNKNOWN_STRING = "未知";
        public static final int UNBLOCKED_INTEGER = 1;
        public static final String UNBLOCKED_STRING = "畅通";
        public static final int AMBLE_INTEGER = 2;
        public static final String AMBLE_STRING = "缓行";
        public static final int TRAFFIC_INTEGER = 3;
        public static final String TRAFFIC_STRING = "拥堵";
        public static final int SEVERE_TRAFFIC_INTEGER = 4;
        public static final String SEVERE_TRAFFIC_STRING = "严重拥堵";
    }

    @Override
    public String toString() {
        // Arrays.toString lists the element values and prints null when an array is null.
        return "RouteInfo [routeRemainDis=" + routeRemainDis + ", routeRemainTime=" + routeRemainTime + ", degreeDatas=" + Arrays.toString(degreeDatas) + ", distance=" + Arrays.toString(distance) + "]";
    }
}
