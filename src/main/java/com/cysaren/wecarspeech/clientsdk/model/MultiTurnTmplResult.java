/*
 * Mutable bean for the outcome of a multi-turn template: the template, an exception type code, the
 * int mMtExTimes, an intent name and a slot list. Setters store references as given, so the
 * template and the slot list are shared with whoever passed them in. Every field starts unset
 * (null or 0) until its setter is called.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.cysaren.wecarspeech.clientsdk.utils.semantic.Slot;

import java.util.List;

/**
 * Multi Turn Template Result.
 */
public class MultiTurnTmplResult {

    private MultiTurnTmpl mMultiTurnTmpl;
    private int mMultiTurnExceptionType;
    private int mMtExTimes;
    private String mIntentName;
    private List<Slot> mSlots;

    public MultiTurnTmplResult() {

    }

    public MultiTurnTmpl getMultiTurnTmpl() {
        return mMultiTurnTmpl;

    }

    public void setMultiTurnTmpl(MultiTurnTmpl tmpl) {
        mMultiTurnTmpl = tmpl;
    }

    public int getMultiTurnExceptionType() {
        return mMultiTurnExceptionType;
    }

    public void setMultiTurnExceptionType(int type) {
        mMultiTurnExceptionType = type;
    }

    public int getMtExTimes() {
        return mMtExTimes;
    }

    public void setMtExTimes(int times) {
        mMtExTimes = times;
    }

    public String getIntentName() {
        return mIntentName;
    }

    public void setIntentName(String name) {
        mIntentName = name;
    }

    public List<Slot> getSlots() {
        return mSlots;
    }

    public void setSlots(List<Slot> slots) {
        mSlots = slots;
    }
}
