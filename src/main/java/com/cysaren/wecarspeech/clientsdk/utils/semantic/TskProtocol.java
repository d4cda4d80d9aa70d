/*
 * Holds a task protocol message as three JSON-mapped parts: control info, global info and a list
 * of items. Each part is readable and replaceable through a getter and setter pair.
 */
package com.cysaren.wecarspeech.clientsdk.utils.semantic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TskProtocol {
    @SerializedName("controlInfo")
    private ControlInfo mControlInfo;
    @SerializedName("globalInfo")
    private GlobalInfo mGlobalInfo;
    @SerializedName("listItems")
    private List<ListItem> mListItems;

    public ControlInfo getControlInfo() {
        return mControlInfo;
    }

    public void setControlInfo(ControlInfo controlInfo) {
        mControlInfo = controlInfo;
    }

    public GlobalInfo getGlobalInfo() {
        return mGlobalInfo;
    }

    public void setGlobalInfo(GlobalInfo globalInfo) {
        mGlobalInfo = globalInfo;
    }

    public List<ListItem> getListItems() {
        return mListItems;
    }

    /**
     * Stores the given list itself, so later changes to it show through getListItems.
     */
    public void setListItems(List<ListItem> listItems) {
        mListItems = listItems;
    }
}
