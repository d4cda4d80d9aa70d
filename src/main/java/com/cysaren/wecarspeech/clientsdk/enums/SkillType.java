/*
 * Lists the two kinds of skill action: searching, and navigating to a target.
 */
package com.cysaren.wecarspeech.clientsdk.enums;

public enum SkillType {
    /**
     * 搜索
     */
    search,

    /**
     * 导航
     */
    naviTo
}
