/*
 * String keys under which binder services are looked up in ServiceManager, the kind of name a
 * ConnectionServiceBase subclass passes to its constructor for ServiceManager.getService and as
 * its registration key with ConnectionServiceMonitor. Most use a wt. prefix; the tbox entry uses a
 * package-style name, the event entries a system. prefix, and the virtual car entry none.
 */
package com.dalrano;

public class ServiceNameConstants {
    /**
     * The key must equal the name the service was registered under, character for character, or
     * the lookup returns null and the client stays disconnected.
     */
    public static final String BINDER_SERVICE_NAME_TBOX = "com.autopai.wttboxservice";
    public static final String BINDER_SERVICE_NAME_IOT = "wt.iot";
    public static final String BINDER_SERVICE_NAME_SKIN = "wt.skin";
    public static final String BINDER_SERVICE_NAME_PUSH = "wt.push";
    public static final String BINDER_SERVICE_NAME_THEMEMALL = "wt.thememall";
    public static final String BINDER_SERVICE_NAME_COMFORT = "wt.comfort";
    public static final String BINDER_SERVICE_NAME_SETTINGS = "wt.settings";
    public static final String BINDER_SERVICE_NAME_MAINTAIN = "wt.maintenance";
    public static final String BINDER_SERVICE_NAME_STATISTICS = "wt.statistics";
    public static final String BINDER_SERVICE_NAME_LOCATION = "wt.location";
    public static final String BINDER_SERVICE_NAME_BLUETOOTH = "wt.bluetooth";
    public static final String BINDER_SERVICE_NAME_NOTIFICATION = "wt.notification";
    public static final String BINDER_SERVICE_NAME_AIRCONDITIONER = "wt.airconditioner";
    public static final String BINDER_SERVICE_NAME_VOICE = "wt.voice";
    // 车机系统事件管理服务名
    public static final String BINDER_SERVICE_NAME_EVENT_MANAGER = "system.event.manager";
    // 车机系统事件推送服务名
    public static final String BINDER_SERVICE_NAME_EVENT_PUSHER = "system.event.pusher";
    // 系统权限服务名
    public static final String BINDER_SERVICE_NAME_PERMISSION = "wt.permission";
    //虚拟车模拟服务
    public static final String BINDER_SERVICE_NAME_VIRTUALCAR = "virtualcar_service";
    //车机相关设置
    public static final String BINDER_SERVICE_NAME_VEHICLESETTING = "wt.vehiclesetting";
    //车机相机相关服务
    public static final String BINDER_SERVICE_NAME_CARCAMERA = "wt.carcamera";
    //系统适配的接口服务
    public static final String BINDER_SERVICE_NAME_SYSTEMADAPTER = "wt.systemAdapter";
}
