/*
 * Holds one destination prediction as a mutable bean: where the destination is, what kind it is,
 * its route summary, a dev type and a route update time. Values go in and out only through the
 * accessors. toString includes the nested RouteInfo through that class's own toString.
 */
package com.beltenor.apps.commoninterface.recommend.bean;

public class AIBournForecastData {
    /**
     * Values meant for destinationType; the setter accepts any int, so nothing here enforces them.
     */
    public static final int DESTINATION_TYPE_HOME = 0;
    public static final int DESTINATION_TYPE_COMPANY = 1;

    /**
     * Values meant for devType; like destinationType, any int is accepted by the setter.
     */
    public static final int DEV_TYPE_MAP = 0;
    public static final int DEV_TYPE_NATIVE = 1;

    private boolean isBournForecast; //是否主动预测
    private int destinationType; //目的地类型
    private String destinationName; //目标名称
    /**
     * Coordinates are kept as strings, so each caller must parse them and agree on their format.
     */
    private String destinationLng; //目标地经度
    private String destinationLat; //目标地纬度
    /**
     * Null until setDestinationRouteInfo is called; toString then prints null for it.
     */
    private RouteInfo destinationRouteInfo; //目的地路算信息
    private int devType; //MAP = 0, NATIVE = 1
    private int routeUpdateTime; //路径更新时间

    public boolean isBournForecast() {
        return isBournForecast;
    }

    /**
     * The setter name drops the is prefix, following JavaBean naming for a boolean field called
     * isBournForecast.
     */
    public void setBournForecast(boolean bournForecast) {
        isBournForecast = bournForecast;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDestinationLat() {
        return destinationLat;
    }

    public void setDestinationLat(String destinationLat) {
        this.destinationLat = destinationLat;
    }

    public String getDestinationLng() {
        return destinationLng;
    }

    public void setDestinationLng(String destinationLng) {
        this.destinationLng = destinationLng;
    }

    public RouteInfo getDestinationRouteInfo() {
        return destinationRouteInfo;
    }

    public void setDestinationRouteInfo(RouteInfo destinationRouteInfo) {
        this.destinationRouteInfo = destinationRouteInfo;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    /**
     * The time is stored as a plain int with no conversion, so its unit is whatever the caller
     * passes in.
     */
    public int getRouteUpdateTime() {
        return routeUpdateTime;
    }

    public void setRouteUpdateTime(int routeUpdateTime) {
        this.routeUpdateTime = routeUpdateTime;
    }


    @Override
    public String toString() {
        return "AIBournForecastData [isBournForecast=" + isBournForecast + ", destinationType=" + destinationType + ", destinationName=" + destinationName + ", destinationLng=" + destinationLng + ", destinationLat=" + destinationLat + ", destinationRouteInfo=" + destinationRouteInfo + ", devType=" + devType + ", routeUpdateTime=" + routeUpdateTime + "]";
    }
}
