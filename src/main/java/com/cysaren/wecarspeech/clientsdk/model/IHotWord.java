package com.cysaren.wecarspeech.clientsdk.model;

/**
 * Marker interface with no members. It only groups the hot word entry classes.
 */
public interface IHotWord {
    //实体类：Music/Contact/。。。。
    //not field
}
