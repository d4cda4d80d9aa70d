/*
 * Four int codes, 1 to 4, for a card's first-level class, of the kind matched by
 * SceneCardInfoDao.queryByClassOne.
 */
package com.wt.funbox.service.manager.scenedata;

public class SceneCardClassOne {
    public static final int CUSTOM_CARD = 1; //自定义喊话
    public static final int USB_INPUT_CARD = 2; //USB录制
    public static final int TEXT_INPUT_CARD = 3; //文本输入
    public static final int AUDIO_INPUT_CARD = 4; //录制语音
}
