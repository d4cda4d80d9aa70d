/*
 * Integer codes for permission checks. `FunId` names features, with `ALL` set to -1, and
 * `HardWareId` gives codes 0 to 2 for camera, microphone and location.
 */
package com.beltenor.apps.commoninterface.permission;

public class CtPermission {
    /**
     * Feature codes are grouped by tens: AI recognition 0 to 6, voice 10, driver-center face 20,
     * camera 30, and 40 and 41 for the last pair.
     */
    public static class FunId {
        public static final int ALL = -1;
        public static final int AI_SMOKE_MODE = 0;//AI智能识别吸烟
        public static final int AI_RELIEVE_FATIGUE = 1;//AI智能识别疲劳
        public static final int AI_SMART_VOLUME_CONTROL  = 2;//AI智能识别调节音量
        public  static final int AI_SMART_BRIGHTEN_SCREEN = 3;//AI智能识别调节屏幕亮度
        public static final int AI_GESTURE_RECOGNITION = 4;//AI智能识别手势
        public static final int AI_FREEWAY_DISTRACT_REMIND = 5;//AI智能识别高速分心
        public static final int AI_FACE_ID_START_CAR = 6;//FaceId识别开车
        public static final int VOICE_CONTROL = 10;
        public static final int DRIVER_CENTER_FACE_RECOGNITION = 20;

        public static final int CAMERA_TAKE_PIC = 30;

        public static final int DOUYIN_RECOMMEND_PLATFORM  = 40;//推荐聚合平台
        public static final int DOUYIN_SMART_TAKE_PHOTOS  = 41;//智能拍照

    }

    /**
     * Hardware codes count up from zero with no gaps.
     */
    public static class HardWareId {
        public static final int CAMERA = 0;
        public static final int MICRO = 1;
        public static final int LOCATION = 2;
    }
}
