package com.cysaren.wecarspeech.commonability;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义的技能的标识常量
 */
public interface Ability {
    /**
     * 播放视频
     */
    String ABILITY_VIDEO = "Video";
    /**
     * 播放音乐
     */
    String ABILITY_MUSIC = "Music";
    /**
     * 导航
     */
    String ABILITY_NAVI = "Navi";
    /**
     * 车控
     */
    String ABILITY_CAR_CONTROL = "CarControl";
    /**
     * 标识参数为模块名字
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    @interface AbilityModule {
    }
}
