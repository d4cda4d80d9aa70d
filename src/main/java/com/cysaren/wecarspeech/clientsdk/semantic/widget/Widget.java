/*
 * Models the Widget block of a semantic response: its name, type string, nested WidgetData content
 * and recommendation list, parsed by Gson from the capitalised keys. As a Parcelable it writes
 * Name, type, data and recommend in that order, and the parcel constructor reads them back in the
 * same order, leaving the nested data to WidgetData's own CREATOR.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * eg:\"Widget\": {
 *         \"Data\": {
 *         \"pageInfo\": {},
 *         \"listItems\": []
 *         }
 *         }
 */
public class Widget implements Serializable,Parcelable {
    /**
     * 控件类型
     * eg:\"Name\": \"card\"
     */
    @SerializedName("Name")
    public String Name;

    /**
     * eg:"type": 101
     * 控件卡片数据
     */
    @SerializedName("Type")
    public String type;

    /**
     * 控件内容
     * eg: "data": {
     *             "pageInfo": {},
     *             "listItems": []
     *         }
     */
    @SerializedName("Data")
    public WidgetData data;

    /**
     * 控件推荐
     */
    @SerializedName("Recommend")
    public List<String> recommend;

    protected Widget(Parcel in) {
        Name = in.readString();
        type = in.readString();
        // readParcelable uses WidgetData's class loader to find its CREATOR, and it returns null
        // when writeParcelable was given a null data.
        data = in.readParcelable(WidgetData.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, so a missing recommend
        // stays null through the round trip.
        recommend = in.createStringArrayList();
    }

    @Override
    public String toString() {
        return "Widget{" +
                "Name='" + Name + '\'' +
                ", type='" + type + '\'' +
                ", data=" + data +
                ", recommend=" + recommend +
                '}';
    }

    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            return new Widget(in);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(type);
        // The flags are passed on so that the nested WidgetData is written under the same write
        // context.
        dest.writeParcelable(data, flags);
        dest.writeStringList(recommend);

    }
}
