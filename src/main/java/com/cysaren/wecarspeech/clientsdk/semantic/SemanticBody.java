/*
 * Gson-mapped semantic body holding the recognized query, a session status, a shield flag and a
 * list of result entries, each of which pairs an Nlu with a Dm. Both the body and its nested
 * SemanticEntity are Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, which here differs from declaration order: query, sessionStatus, results, then
 * isNeedShield.
 */
package com.cysaren.wecarspeech.clientsdk.semantic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cysaren.wecarspeech.clientsdk.semantic.dm.Dm;
import com.cysaren.wecarspeech.clientsdk.semantic.nlu.Nlu;

import java.io.Serializable;
import java.util.List;

/**
 * POJO classed used to parse the semantic.
 *
 * Schema:
 * {
 *     "Semantic": {
 *         "Query": "当前声音",
 *         "SessionStatus": 1,
 *         "Results": [
 *             {
 *                 "Dm": {
 *                     "App": "AirAcService",
 *                     "ClientCmd": "openapp",
 *                     "Command": "openType",
 *                     "Confidence": 1,
 *                     "Domain": "App",
 *                     "Index": 0,
 *                     "Intent": "openApp",
 *                     "Name": "openApp",
 *                     "Object": {
 *                         "Att": "{{volume}}"
 *                     },
 *                     "Place": "{{departed}}",
 *                     "ResPack": "{}",
 *                     "Skill": "AirAcService",
 *                     "Text": "当前是{{volume}}"
 *                 },
 *                 "Nlu": {
 *                     "Confidence": 1,
 *                     "Domain": "volume",
 *                     "Intent": {
 *                         "Action": "get"
 *                     },
 *                     "Object": {
 *                         "opt": 1,
 *                         "tgt": "本地化",
 *                     }
 *                 }
 *             }
 *         ]
 *     }
 * }
 */
public class SemanticBody implements Serializable, Parcelable {

    @SerializedName("IsNeedShield")
    public int isNeedShield;

    @SerializedName("Query")
    public String query;

    @SerializedName("SessionStatus")
    public int sessionStatus;

    @SerializedName("Results")
    public List<SemanticEntity> results;



    protected SemanticBody(Parcel in) {
        query = in.readString();
        sessionStatus = in.readInt();
        // createTypedArrayList pairs with writeTypedList: it reads the length, then rebuilds each
        // entry through SemanticEntity.CREATOR. A list written as null comes back as null, and a
        // null element comes back as a null entry.
        results = in.createTypedArrayList(SemanticEntity.CREATOR);
        isNeedShield = in.readInt();
    }

    public static final Creator<SemanticBody> CREATOR = new Creator<SemanticBody>() {
        @Override
        public SemanticBody createFromParcel(Parcel in) {
            return new SemanticBody(in);
        }

        @Override
        public SemanticBody[] newArray(int size) {
            return new SemanticBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        dest.writeInt(sessionStatus);
        // Each element is written only through its own writeToParcel and read back through
        // SemanticEntity.CREATOR. Only SemanticEntity's fields survive, and Results of any subtype
        // return as plain SemanticEntity.
        dest.writeTypedList(results);
        dest.writeInt(isNeedShield);
    }

    /**
     * One entry of Results; Semantic.getDm and getNlu take their values from the first of these
     * entries.
     */
    public static class SemanticEntity implements Serializable, Parcelable {
        @SerializedName("Nlu")
        public Nlu nlu;

        @SerializedName("Dm")
        public Dm dm;

        /**
         * Reads nlu before dm to match writeToParcel; changing the order on one side alone breaks
         * the round trip.
         */
        protected SemanticEntity(Parcel in) {
            nlu = in.readParcelable(Nlu.class.getClassLoader());
            dm = in.readParcelable(Dm.class.getClassLoader());
        }

        public static final Creator<SemanticEntity> CREATOR = new Creator<SemanticEntity>() {
            @Override
            public SemanticEntity createFromParcel(Parcel in) {
                return new SemanticEntity(in);
            }

            @Override
            public SemanticEntity[] newArray(int size) {
                return new SemanticEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(nlu, flags);
            dest.writeParcelable(dm, flags);
        }
    }
}
