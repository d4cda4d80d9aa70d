/*
 * Carries the page info and list items of a widget, parsed by Gson and parcelled as pageInfo
 * followed by a typed list of ListItem. The constructor and writeToParcel must stay in the same
 * order, because a Parcel has no field names.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WidgetData implements Serializable,Parcelable {
    /**
     * 页面信息
     * eg:\"pageInfo\": \"\"
     */
    @SerializedName("pageInfo")
    public PageInfo pageInfo;

    /**
     * 列表信息
     * eg:\"listItems\": []
     */
    @SerializedName("listItems")
    public List<ListItem> listItem;

    protected WidgetData(Parcel in) {
        pageInfo = in.readParcelable(PageInfo.class.getClassLoader());
        // createTypedArrayList builds each element with ListItem.CREATOR, matching writeTypedList,
        // which writes items without their class names.
        listItem = in.createTypedArrayList(ListItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pageInfo, flags);
        dest.writeTypedList(listItem);

    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<WidgetData> CREATOR = new Creator<WidgetData>() {
        @Override
        public WidgetData createFromParcel(Parcel in) {
            return new WidgetData(in);
        }

        @Override
        public WidgetData[] newArray(int size) {
            return new WidgetData[size];
        }
    };


    /**
     * Only pageInfo goes into the text; listItem is left out.
     */
    @Override
    public String toString() {
        return "WidgetData{" +
                "pageInfo=" + pageInfo +
                '}';
    }
}
