/*
 * Gson-mapped model of one semantic result; each field is bound to its JSON key through
 * SerializedName. The object can also be passed between components as a Parcelable. getDm and
 * getNlu reach into the first result entry of the body and return null when the body, its results
 * list, that first entry or the requested part is missing. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them, and nested objects are rebuilt through their own
 * class loaders.
 */
package com.cysaren.wecarspeech.clientsdk.semantic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cysaren.wecarspeech.clientsdk.semantic.asr.Asr;
import com.cysaren.wecarspeech.clientsdk.semantic.dm.Dm;
import com.cysaren.wecarspeech.clientsdk.semantic.fusion.FusionSemantic;
import com.cysaren.wecarspeech.clientsdk.semantic.nlu.Nlu;

import java.io.Serializable;

/**
 * POJO classed used to parse the semantic.
 * <p>
 * Schema:
 * {
 * "Semantic": {
 * "Query": "当前声音",
 * "SessionStatus": 1,
 * "Results": [
 * {
 * "Dm": {
 * "App": "AirAcService",
 * "ClientCmd": "openapp",
 * "Command": "openType",
 * "Confidence": 1,
 * "Domain": "App",
 * "Index": 0,
 * "Intent": "openApp",
 * "Name": "openApp",
 * "Object": {
 * "Att": "{{volume}}"
 * },
 * "Place": "{{departed}}",
 * "ResPack": "{}",
 * "Skill": "AirAcService",
 * "Text": "当前是{{volume}}"
 * },
 * "Nlu": {
 * "Confidence": 1,
 * "Domain": "volume",
 * "Intent": {
 * "Action": "get"
 * },
 * "Object": {
 * "opt": 1,
 * "tgt": "本地化",
 * }
 * }
 * }
 * ]
 * }
 * }
 */
public class Semantic implements Serializable, Parcelable {

    @SerializedName("TaskId")
    public long taskId;

    @SerializedName("Doa")
    public int doa;

    @SerializedName("Semantic")
    public SemanticBody semantic;

    @SerializedName("Asr")
    public Asr asr;

    @SerializedName("Fusion")
    public FusionSemantic fusionSemantic;

    @SerializedName("VersionCode")
    public int versionCode;

    //显示的dm信息
    @SerializedName("Class")
    public String mClass;

    //上报数据埋点
    @SerializedName("SemanticID")
    public  String semanticID;

    //全双工
    @SerializedName("AssistantStatus")
    public String assistantStatus;

    //虚拟人
    @SerializedName("VirtualMan")
    public VirtualMan virtualMan;

    /**
     * Only results.get(0) is examined; with two results the first one's Dm is returned and the
     * second is ignored. getNlu below follows the same path.
     */
    public Dm getDm() {
        if (semantic != null && semantic.results != null && semantic.results.size() > 0) {
            SemanticBody.SemanticEntity semanticEntity = semantic.results.get(0);
            if (semanticEntity != null) {
                return semanticEntity.dm;
            }
        }
        return null;
    }

    public Nlu getNlu() {
        if (semantic != null && semantic.results != null && semantic.results.size() > 0) {
            SemanticBody.SemanticEntity semanticEntity = semantic.results.get(0);
            if (semanticEntity != null) {
                return semanticEntity.nlu;
            }
        }
        return null;
    }

    /**
     * Read order mirrors writeToParcel: taskId, doa, body, asr, fusion, versionCode, semanticID,
     * assistantStatus, virtualMan, then mClass. A new field must be added at the same position on
     * both sides, or every value after it is read from the wrong bytes.
     */
    protected Semantic(Parcel in) {
        taskId = in.readLong();
        doa = in.readInt();
        // A null written by writeParcelable comes back as null here, so missing nested objects
        // survive the round trip.
        semantic = in.readParcelable(SemanticBody.class.getClassLoader());
        asr = in.readParcelable(Asr.class.getClassLoader());
        fusionSemantic = in.readParcelable(FusionSemantic.class.getClassLoader());
        versionCode = in.readInt();
        semanticID = in.readString();
        assistantStatus = in.readString();
        virtualMan = in.readParcelable(VirtualMan.class.getClassLoader());
        mClass = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR so instances can be rebuilt from a Parcel and arrays
     * of them allocated.
     */
    public static final Creator<Semantic> CREATOR = new Creator<Semantic>() {
        @Override
        public Semantic createFromParcel(Parcel in) {
            return new Semantic(in);
        }

        @Override
        public Semantic[] newArray(int size) {
            return new Semantic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskId);
        dest.writeInt(doa);
        dest.writeParcelable(semantic, flags);
        dest.writeParcelable(asr, flags);
        dest.writeParcelable(fusionSemantic, flags);
        dest.writeInt(versionCode);
        dest.writeString(semanticID);
        dest.writeString(assistantStatus);
        dest.writeParcelable(virtualMan,flags);
        dest.writeString(mClass);
    }

    /**
     * No-argument constructor leaving every field at its default, which Gson uses when it builds
     * an instance from JSON.
     */
    public Semantic() {
    }

    @Override
    public String toString() {
        return "Semantic{" +
                "taskId=" + taskId +
                ", doa=" + doa +
                ", semantic=" + semantic +
                ", asr=" + asr +
                ", fusionSemantic=" + fusionSemantic +
                ", versionCode=" + versionCode +
                '}';
    }
}
