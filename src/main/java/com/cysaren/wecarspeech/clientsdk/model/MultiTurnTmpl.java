/*
 * Mutable bean describing one multi-turn dialog template: a type code, a bound object string, a
 * template id and extra info. Each field has a plain getter and setter. All fields are unset (0 or
 * null) after the no-argument constructor, and no setter validates its input.
 */
package com.cysaren.wecarspeech.clientsdk.model;

/**
 * Multi Turn Template
 */
public class MultiTurnTmpl {
    private int mMultiTurnType;
    private String mBindedObject;
    private String mMultiTurnTmplId;
    private String mExtraInfo;

    public MultiTurnTmpl() {

    }

    public int getMultiTurnType() {
        return mMultiTurnType;
    }

    public void setMultiTurnType(int type) {
        mMultiTurnType = type;
    }

    public String getBindedObject() {
        return mBindedObject;
    }

    public void setBindedObject(String object) {
        mBindedObject = object;
    }

    public String getMultiTurnTmplId() {
        return mMultiTurnTmplId;
    }

    public void setMultiTurnTmplId(String id) {
        mMultiTurnTmplId = id;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }

    public void setExtraInfo(String info) {
        mExtraInfo = info;
    }
}
