/*
 * Enumerates the six hot-word categories, one for each kind of entity.
 */
package com.cysaren.wecarspeech.clientsdk.model;

/**
 * 热词的类型
 */
public enum HotWordType {
    APP,
    MUSIC,
    CONTACT,
    VIDEO,
    WECHAT,
    MINIPROGRAM
}
