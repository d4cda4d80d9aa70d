/*
 * Holds the domain, intent and numeric shield flag of a semantic result, filled by Gson through
 * the SerializedName keys and passed between processes as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same field order: string, string, int.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.nlu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Nlu implements Serializable, Parcelable {
    /**
     * 领域
     * eg:\"Domain\": \"weather\"
     */
    @SerializedName("Domain")
    public String domain;
    /**
     * 意图
     * eg:\"Intent\": \"getWeather\"
     */
    @SerializedName("Intent")
    public String intent;
    /**
     * 数字屏蔽标志
     * 0-默认不屏蔽 1-屏蔽
     * eg:\"IsNeedShield\": 1
     */
    @SerializedName("IsNeedShield")
    public int isNeedShield;

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a Parcel has no field
     * names; swapping two reads would put the intent value into domain.
     */
    protected Nlu(Parcel in) {
        domain = in.readString();
        intent = in.readString();
        isNeedShield = in.readInt();
    }

    public static final Creator<Nlu> CREATOR = new Creator<Nlu>() {
        @Override
        public Nlu createFromParcel(Parcel in) {
            return new Nlu(in);
        }

        @Override
        public Nlu[] newArray(int size) {
            return new Nlu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeString(intent);
        dest.writeInt(isNeedShield);
    }
}
