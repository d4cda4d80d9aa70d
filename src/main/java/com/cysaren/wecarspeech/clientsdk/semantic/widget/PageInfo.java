/*
 * An empty payload in both forms. writeToParcel adds nothing to the Parcel and the Parcel
 * constructor takes nothing from it, so a PageInfo always comes back as a new instance with no
 * fields. Both interfaces let it be nested in Serializable or Parcelable widget data.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.widget;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 控件的页面信息（Widget Data 的 "pageInfo"）。No field of it is read by the SDK.
 */
public class PageInfo implements Serializable, Parcelable {

    public PageInfo() {
    }

    protected PageInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}
