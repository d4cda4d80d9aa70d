/*
 * Defines the property IDs for exchanges with the MCU: raw data requests, diagnostics, vendor and
 * version queries, audio volume and mute settings, update and reboot control, and offline data.
 * Each ID is a public int constant. All of them are gathered into the private mFuncIDs array,
 * which getAllFuncID exposes only as a copy, while getCategoryId reports a fixed category number.
 * No instance state is kept, so both methods can be called in any order without creating an
 * object.
 */
package com.dalrano.virtualcar.property;

public class VirtualCarMcuManager extends VirtualCarBaseManager {
    private static final String TAG = "VirtualCarMcuManager";

    /**
     * Returns a constant with no lookup; because it is static, the call is bound by the class name
     * at compile time rather than by the runtime type of a manager object.
     */
    public static int getCategoryId() {
        return 0xA00;
    }

    /**
     * Values are grouped by purpose rather than sorted numerically. Because these are compile-time
     * constants, other classes that read them get the value inlined when they are compiled, so
     * changing a value here needs those classes rebuilt as well.
     */
    public static final int ID_MCU_DATA_REQ                                 = 0x3140058D;
    public static final int ID_SEND_DATA_TO_MCU                             = 0x317034D3;
    public static final int ID_DIAGNOSTIC_REQ                               = 0x31400A17;
    public static final int ID_VENDOR_LINE_REQ                              = 0x31400A16;
    public static final int ID_VENDOR_VIN_REQ                               = 0x31400A15;
    public static final int ID_MCU_ROLLER_BENCH                             = 0x31400A14;
    public static final int ID_CALL_OUT_SOUND_SOURCE_CFG                    = 0x3140052D;
    public static final int ID_GW_BLEUSERID                                 = 0x31700A05;
    public static final int ID_HU_TOUCHVOLSET                               = 0x31400B11;
    public static final int ID_AMP_SOUNDEFFECTSETSTATUS                     = 0x31400B10;
    public static final int ID_AMP_CUSTOMEFFECTSETSTATUS                    = 0x31400B0F;
    public static final int ID_HU_TTSVRVOLSET                               = 0x31400B0E;
    public static final int ID_HU_TELBCALLVOLSET                            = 0x31400B0D;
    public static final int ID_AMP_NAVIVOLSETSTATUS                         = 0x31400B0C;
    public static final int ID_AMP_MEDIAVOLSETSTATUS                        = 0x31400B0B;
    public static final int ID_HU_MUTESET                                   = 0x31400B35;
    public static final int ID_MCU_DSP_OUT_SPK_SET                          = 0x31400A11;
    public static final int ID_MCU_UPDATE_REQUEST                           = 0x31400A01;
    public static final int ID_MCU_UPDATE_PROGRESS                          = 0x31400A02;
    public static final int ID_MCU_REBOOT                                   = 0x31400A05;
    public static final int ID_OFF_LINE_DATA_GET                            = 0x31700A03;
    public static final int ID_OFF_LINE_DATA_SET                            = 0x31700A04;
    public static final int ID_HARD_ID_INFO                                 = 0x31100A06;
    public static final int ID_VIN_INFO                                     = 0x31100A07;
    public static final int ID_RECOVERY_CAR_SETTINGS                        = 0x31400A08;
    public static final int ID_MCU_VERSION_ACK                              = 0x31100A09;
    public static final int ID_MCU_USB_MODE_SELECT                          = 0x31410A0A;
    public static final int ID_NOTICE_MCU_DSP_STATUS                        = 0x31400A0B;
    public static final int ID_OTA_INSTALL_STATUS                           = 0x31400A09;
    public static final int ID_VENDOR_HW_VERSION_ACK                        = 0x31100A0C;
    public static final int ID_VENDOR_PART_NUMBER                           = 0x31100A0D;
    public static final int ID_VENDOR_SW_PART_NUMBER                        = 0x31100A0E;
    public static final int ID_VENDOR_ECU_MCU_VERSION                       = 0x31100A0F;
    public static final int ID_MCU_SOC_DIAGNOSIS_REQ                        = 0x31100A11;
    public static final int ID_VENDOR_DATA_VALID                            = 0x39400A12;
    public static final int ID_VENDOR_TUID_REQ                              = 0x31400A13;

    /**
     * Holds the IDs that getAllFuncID reports; an ID declared above but left out of this array
     * would still exist as a constant, yet that method would never return it.
     */
    private static final int[] mFuncIDs = new int[]{
        ID_MCU_DATA_REQ,
        ID_SEND_DATA_TO_MCU,
        ID_DIAGNOSTIC_REQ,
        ID_VENDOR_LINE_REQ,
        ID_VENDOR_VIN_REQ,
        ID_MCU_ROLLER_BENCH,
        ID_CALL_OUT_SOUND_SOURCE_CFG,
        ID_GW_BLEUSERID,
        ID_HU_TOUCHVOLSET,
        ID_AMP_SOUNDEFFECTSETSTATUS,
        ID_AMP_CUSTOMEFFECTSETSTATUS,
        ID_HU_TTSVRVOLSET,
        ID_HU_TELBCALLVOLSET,
        ID_AMP_NAVIVOLSETSTATUS,
        ID_AMP_MEDIAVOLSETSTATUS,
        ID_HU_MUTESET,
        ID_MCU_DSP_OUT_SPK_SET,
        ID_MCU_UPDATE_REQUEST,
        ID_MCU_UPDATE_PROGRESS,
        ID_MCU_REBOOT,
        ID_OFF_LINE_DATA_GET,
        ID_OFF_LINE_DATA_SET,
        ID_HARD_ID_INFO,
        ID_VIN_INFO,
        ID_RECOVERY_CAR_SETTINGS,
        ID_MCU_VERSION_ACK,
        ID_MCU_USB_MODE_SELECT,
        ID_NOTICE_MCU_DSP_STATUS,
        ID_NOTICE_MCU_DSP_STATUS,
        ID_OTA_INSTALL_STATUS,
        ID_VENDOR_HW_VERSION_ACK,
        ID_VENDOR_PART_NUMBER,
        ID_VENDOR_SW_PART_NUMBER,
        ID_VENDOR_ECU_MCU_VERSION,
        ID_MCU_SOC_DIAGNOSIS_REQ,
        ID_VENDOR_DATA_VALID,
        ID_VENDOR_TUID_REQ
    };

    /**
     * Cloning gives each caller its own array with the same length and contents, so sorting or
     * overwriting it leaves mFuncIDs and the results of later calls unaffected.
     */
    public static int[] getAllFuncID() {
        return mFuncIDs.clone();
    }
}
