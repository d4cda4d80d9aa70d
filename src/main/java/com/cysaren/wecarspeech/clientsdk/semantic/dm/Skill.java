/*
 * Bundles the parts of a skill response: a version, an execution-order string, a widget, a
 * command, a native API entry, two integers and an Inner object. Gson fills these from the keys on
 * each field. Parceling writes the fields in one fixed order and reads them back in that same
 * order. Each nested Parcelable is read with its own class's loader.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.dm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cysaren.wecarspeech.clientsdk.semantic.command.Command;
import com.cysaren.wecarspeech.clientsdk.semantic.nativeapi.NativeApi;
import com.cysaren.wecarspeech.clientsdk.semantic.widget.Widget;

import java.io.Serializable;

public class Skill implements Serializable, Parcelable {
    @SerializedName("Version")
    public String version;
    @SerializedName("ExecutionOrder")
    public String executionOrder;
    @SerializedName("Widget")
    public Widget widget;
    @SerializedName("Command")
    public Command command;
    @SerializedName("NativeApi")
    public NativeApi nativeApi;
    @SerializedName("AskCount")
    public int askCount;
    @SerializedName("CacheTTS")
    public int cacheTTS;
    @SerializedName("Inner")
    public Inner inner;

    /**
     * Must mirror writeToParcel field by field. Inserting a field on one side only would shift
     * every later read.
     */
    protected Skill(Parcel in) {
        version = in.readString();
        executionOrder = in.readString();
        // Each nested object is resolved with its own class's loader. Any of them may be null, and
        // a null reads back as null.
        widget = in.readParcelable(Widget.class.getClassLoader());
        command = in.readParcelable(Command.class.getClassLoader());
        nativeApi = in.readParcelable(NativeApi.class.getClassLoader());
        askCount = in.readInt();
        cacheTTS = in.readInt();
        inner = in.readParcelable(Inner.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(executionOrder);
        dest.writeParcelable(widget, flags);
        dest.writeParcelable(command, flags);
        dest.writeParcelable(nativeApi, flags);
        dest.writeInt(askCount);
        dest.writeInt(cacheTTS);
        dest.writeParcelable(inner, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Skill> CREATOR = new Creator<Skill>() {
        @Override
        public Skill createFromParcel(Parcel in) {
            return new Skill(in);
        }

        @Override
        public Skill[] newArray(int size) {
            return new Skill[size];
        }
    };


    /**
     * askCount, cacheTTS and inner are left out of this string.
     */
    @Override
    public String toString() {
        return "Skill{" +
                "version='" + version + '\'' +
                ", executionOrder='" + executionOrder + '\'' +
                ", widget=" + widget +
                ", command=" + command +
                ", nativeApi=" + nativeApi +
                '}';
    }
}
