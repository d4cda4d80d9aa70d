/*
 * Hot-word entry for an app, carrying its short name and full alias.
 */
package com.cysaren.wecarspeech.clientsdk.model;

/** 热词应用 */
public class HotApp implements IHotWord{
    public String name;//应用名称，必填
    public String alias;//应用全称，必填
}
