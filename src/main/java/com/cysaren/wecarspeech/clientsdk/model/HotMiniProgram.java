/*
 * Hot-word entry for a mini program, identified only by its alias.
 */
package com.cysaren.wecarspeech.clientsdk.model;

/** 传输小程序列表 */
public class HotMiniProgram implements IHotWord{
    public String name;//小程序别称，必填

}
