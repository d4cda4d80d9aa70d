/*
 * Defines the action strings of the broadcasts the user center uses: login success and failure, an
 * authorization-change notice, a request and reply pair for the driver position id, and a general
 * notify action.
 */
package com.beltenor.apps.commoninterface.userservice;

public class UserCenterBroadcastConstants {
    /*========================自定义广播action======================*/
    public static final String USER_CENTER_LOGIN_SUCCESS="com.beltenor.app.usercenter.action.LOGIN_SUCCESS";//登录成功
    public static final String USER_CENTER_LOGIN_FAILED="com.beltenor.app.usercenter.action.LOGIN_FAILED";//登录失败
    /**
     * UserCenterBroadcastUtils.sendAuthorizeResult sends this with no extras, so receivers must
     * query the authorization state themselves.
     */
    public static final String NOTIFICATION_TO_INQUIRE="com.beltenor.app.usercenter.action.NOTIFICATION_TO_INQUIRE";//广播类型为告知应用方查询授权状态


    /**
     * 获取驾驶者位置ID广播
     */
    public static final String REQUEST_TUID = "com.pateo.action.REQUEST_TUID";

    /**
     * 获取驾驶者位置ID返回
     */
    public static final String RESPONSE_TUID = "com.pateo.action.RESPONSE_TUID";
    /**
     * 告知应用方通知的广播类型
     */
    public static final String NOTIFY_USER_CENTER = "com.pateo.action.NOTIFY_USER_CENTER";

}
