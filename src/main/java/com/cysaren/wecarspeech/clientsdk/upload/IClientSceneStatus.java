/*
 * Lists the string codes for a client's scene state: media playback, calls and contact or number
 * choice, map search and navigation, name entry, and a default for no state. The values are plain
 * strings, so any other string would also compile where they are expected.
 */
package com.cysaren.wecarspeech.clientsdk.upload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 场景状态
 *
 */
public interface IClientSceneStatus {
    /**
     * 正在播放
     */
    String PLAYING = "playing";
    /**
     * 已经暂停
     */
    String PAUSED = "paused";
    /**
     * 打电话
     */
    String CALL = "call";
    /**
     * poi 搜索
     */
    String POI = "poi";
    /**
     * 导航
     */
    String NAVI = "navi";
    /**
     * 一个联系人
     */
    String ONECONTACT = "oneContact";
    /**
     * 多个联系人
     */
    String MORECONTACT = "moreContact";
    /**
     * 拨号，一个号码
     */
    String ONENUMBER = "oneNumber";
    /**
     * 拨号，多个号码
     */
    String MORENUMBER = "moreNumber";
    /**
     * 姓名录入
     */
    String PERSNAMESET= "persNameSet";

    /**
     * 默认，无状态上传
     */
    String DEFAULT = "default";

    /**
     * Kept only in source and allowed only on parameters, so it leaves no trace at runtime and
     * checks no values itself.
     */
    @Target({ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    @interface ClientSceneStatus {
    }
}
