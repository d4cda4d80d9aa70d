/*
 * Holds the video category's property IDs: a fixed category number, int constants for DVR, camera
 * and AVM signals, and a private array listing every one of them. getAllFuncID returns a new copy
 * of that array on each call, so callers cannot change the stored list.
 */
package com.dalrano.virtualcar.property;

public class VirtualCarVideoManager extends VirtualCarBaseManager {
    /**
     * Static, so the class named at the call site chooses the result. It returns 1792, separate
     * from the sensor category's 512.
     */
    public static int getCategoryId(){
        return 1792;
    }
    private static final String TAG = VirtualCarVideoManager.class.getSimpleName();

    public static int[] getAllFuncID() {
        // Copies every element, so changing the result leaves later calls unaffected.
        return mFuncIDs.clone();
    }

    /**
     * Title:切换视图
     */
    public static final int ID_VOICE_SWITCH_AVM_VIEW = 826279751;
    /**
     * Title:DVR行车录像
     */
    public static final int ID_DVR_RECORD_ON = 826279681;
    /**
     * Title:DVR紧急录像
     */
    public static final int ID_DVR_EMERGENCY_RECORD_REQUSET = 826279682;
    /**
     * Title:DVR拍照
     */
    public static final int ID_DVR_SHOOT_REQUEST = 826279683;
    /**
     * Title:DVR设置
     */
    public static final int ID_DVR_MODE_SELECT = 826279684;
    /**
     * Title:DVR回放模式
     */
    public static final int ID_DVR_REPLAY_MODE_SELECT = 826279685;
    /**
     * Title:Avm显示开与关
     */
    public static final int ID_EVS_AVM_ON = 826279745;
    /**
     * Title:倒车影像辅助线控制
     */
    public static final int ID_REVERSE_CAMERA_CONTROL = 826279746;
    /**
     * Title:倒车影像
     */
    public static final int ID_REVERSE_CAMERA_ON = 826279747;

    /**
     * Title:DVR
     */
    public static final int ID_DVR_ON = 826279748;
    /**
     * Title:DVR系统错误状态
     */
    public static final int ID_DVR_SYSTEM_ERROR_STATUS = 826279686;
    /**
     * Title:DVR SD卡错误信息
     */
    public static final int ID_DVR_SDCARD_ERROR_STATUS = 826279687;
    /**
     * Title:DVR LANGUAGE
     */
    public static final int ID_DVR_LANGUAGE_SET = 826279749;
    /**
     * Listed in mFuncIDs like every other constant here. It holds the value just below
     * ID_VOICE_SWITCH_AVM_VIEW, although that one is declared first.
     */
    public static final int ID_AVM_TRIGGER_METHOD = 826279750;
    /**
     * Lists the IDs in declaration order except ID_AVM_TRIGGER_METHOD. Any new constant must be
     * added here too, or getAllFuncID will not report it.
     */
    private static final int[] mFuncIDs = new int[]{
            ID_VOICE_SWITCH_AVM_VIEW,
            ID_DVR_RECORD_ON,
            ID_DVR_EMERGENCY_RECORD_REQUSET,
            ID_DVR_SHOOT_REQUEST,
            ID_DVR_MODE_SELECT,
            ID_DVR_REPLAY_MODE_SELECT,

            ID_EVS_AVM_ON,
            ID_REVERSE_CAMERA_CONTROL,
            ID_REVERSE_CAMERA_ON,
            ID_DVR_ON,
            ID_DVR_SYSTEM_ERROR_STATUS,
            ID_DVR_SDCARD_ERROR_STATUS,
            ID_DVR_LANGUAGE_SET,
            ID_AVM_TRIGGER_METHOD,
    };

}
