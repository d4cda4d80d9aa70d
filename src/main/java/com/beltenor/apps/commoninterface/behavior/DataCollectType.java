package com.beltenor.apps.commoninterface.behavior;

/**
 * DataCollect：数据采集
 * 定义上报数据中使用的通用字段名
 * */
public class DataCollectType {
    //以下是推荐的通用字段
    //统计版本（visionVersion）
    public static final String VN = "vn";
    //设备的IMEI（device Identification number (IMEI) ）
    public static final String DT = "dt";
    //统计设备名称（device title name）
    public static final String DTN = "dtn";
    /**
     * Named after DTN but holds its own string "ca"; nothing here ties it to the dtn field.
     */
    public static final String DTN_CA = "ca";
    //事件id（event id）
    public static final String EID = "eid";
    //时间戳（time stamp）
    public static final String TS = "ts";
}
