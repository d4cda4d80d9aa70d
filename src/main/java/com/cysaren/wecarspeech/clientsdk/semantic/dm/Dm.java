/*
 * Holds a session id, a text, a nested Skill and an integer flag, mapped by Gson from the keys
 * shown on each field. Parceling nests the Skill through writeParcelable, which records its class
 * so that readParcelable can rebuild it. The nested WidgetSerializer is a separate Gson adapter
 * for String fields. It lets such a field carry raw JSON text that appears as embedded JSON on the
 * wire.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.dm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;

public class Dm implements Serializable, Parcelable {
    @SerializedName("SessionID")
    public String sessionId;
    @SerializedName("Text")
    public String text;
    @SerializedName("Skill")
    public Skill skill;
    @SerializedName("IsLocalEntity")
    public int isLocalEntity;

    /**
     * isLocalEntity is left out of this string.
     */
    @Override
    public String toString() {
        return "Dm{" +
                "sessionId='" + sessionId + '\'' +
                ", text='" + text + '\'' +
                ", skill=" + skill +
                '}';
    }

    protected Dm(Parcel in) {
        sessionId = in.readString();
        text = in.readString();
        // readParcelable needs Skill's class loader to resolve the class name stored in the
        // parcel. A null skill written by writeParcelable reads back as null.
        skill = in.readParcelable(Skill.class.getClassLoader());
        // Read last because writeToParcel writes it after the skill.
        isLocalEntity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(text);
        dest.writeParcelable(skill, flags);
        dest.writeInt(isLocalEntity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Dm> CREATOR = new Creator<Dm>() {
        @Override
        public Dm createFromParcel(Parcel in) {
            return new Dm(in);
        }

        @Override
        public Dm[] newArray(int size) {
            return new Dm[size];
        }
    };

    public static class WidgetSerializer implements JsonSerializer<String>, JsonDeserializer<String> {

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            try {
                // For example, "{\"k\":1}" becomes the object {"k":1}. Text that fails to parse
                // falls through to JSON null.
                return new JsonParser().parse(src);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            return JsonNull.INSTANCE;
        }

        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
            try {
                // Only objects are turned back into text. Arrays, primitives and JSON null all
                // yield null.
                if (json instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) json;
                    return jsonObject.toString();
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
