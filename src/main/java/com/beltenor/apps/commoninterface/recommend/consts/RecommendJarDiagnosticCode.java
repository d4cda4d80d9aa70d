/*
 * Defines string diagnostic codes for failures when calling the recommend AIDL service;
 * RECOMMEND_AIDL_SERVICE_DISCONNECT, code 1000, stands alone.
 */
package com.beltenor.apps.commoninterface.recommend.consts;

public class RecommendJarDiagnosticCode {

    /**
     * RecommendJar调用推荐AIDL接口返回错误或异常
     */
    public static final String RECOMMEND_AIDL_SERVICE_DISCONNECT = "1000";
    /**
     * From here on the codes come in pairs, one pair per remote call: EMPTY and then ERROR,
     * numbered one apart. For example, the bourn forecast call uses 1001 and 1002.
     */
    public static final String RECOMMEND_AIDL_BOURNFORECAST_SERVICE_EMPTY = "1001";
    public static final String RECOMMEND_AIDL_BOURNFORECAST_SERVICE_ERROR = "1002";
    public static final String RECOMMEND_AIDL_UPLOADBEHAVIOR_SERVICE_EMPTY = "1003";
    public static final String RECOMMEND_AIDL_UPLOADBEHAVIOR_SERVICE_ERROR = "1004";
    public static final String RECOMMEND_AIDL_ALL_SWITCH_SERVICE_EMPTY = "1005";
    public static final String RECOMMEND_AIDL_ALL_SWITCH_SERVICE_ERROR = "1006";
    public static final String RECOMMEND_AIDL_GET_SWITCH_SERVICE_EMPTY = "1007";
    public static final String RECOMMEND_AIDL_GET_SWITCH_SERVICE_ERROR = "1008";
    public static final String RECOMMEND_AIDL_SET_SWITCH_SERVICE_EMPTY = "1009";
    public static final String RECOMMEND_AIDL_SET_SWITCH_SERVICE_ERROR = "1010";
}
