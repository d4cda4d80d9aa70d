/*
 * Holds shared string constants: type values named for USB data, prumpet, scence and the music
 * light show, a Master host value, and model code strings such as c281_ica1_phev, its custom
 * variant, C857 and C928, plus C318.
 */
package com.wt.funbox.constants;

/**
 * 常量类
 */

public class PageConstants {

    public static final String USB_DATA_TYPE = "usb_data_type";

    public static final String PRUMPET_TYPE = "prumpet_type";//喇叭

    public static final String SCENCE_TYPE = "scence_type";//情景音

    public static final String MUSIC_LIGHT_SHOW_OPEN = "music_light_show_open";//炫彩灯

    /** 主机 */
    public static final String MASTER = "Master";
    /**c281_ica1_phev 车型编号*/
    public static final String C281_ICA1_PHEV = "c281_ica1_phev";
    /**c281_ica1_phev 定制 车型编号*/
    public static final String C281_ICA1_PHEV_ALNEVEX = "c281_ica1_phev_alnevex";
    /**C857 车型编号*/
    public static final String C857 = "C857";
    /** c928 车型编号*/
    public static final String C928 = "C928";
    public static final String C318 = "C318";
}
