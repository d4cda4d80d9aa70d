/*
 * Describes a native API call as a name and a parameter string holding JSON. The JsonAdapter
 * annotation makes Gson use NativeApiSerializer, so Param appears in JSON as a nested object while
 * it is kept in the field as text. Parcel transport writes name then param, and the Parcel
 * constructor reads them back in that same order.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.nativeapi;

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
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * @Usage: NativeApi Model
 */

@JsonAdapter(NativeApi.NativeApiSerializer.class)
public class NativeApi implements Serializable, Parcelable {

    /**
     * name of NativeApi
     */
    @SerializedName("Name")
    public String name;

    /**
     * param of NativeApi
     */
    @SerializedName("Param")
    public String param;

    public NativeApi() {
    }

    /**
     * Reads in the same order writeToParcel writes: name first, then param.
     */
    public NativeApi(Parcel parcel){
        name = parcel.readString();
        param = parcel.readString();
    }

    public static final Creator<NativeApi> CREATOR = new Creator<NativeApi>() {
        @Override
        public NativeApi createFromParcel(Parcel in) {
            return new NativeApi(in);
        }

        @Override
        public NativeApi[] newArray(int size) {
            return new NativeApi[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(param);
    }

    @Override
    public String toString() {
        return "NativeApi{" +
                "name='" + name + '\'' +
                ", param=" + param +
                '}';
    }

    /**
     * Converts between the field form, where param is JSON text, and the wire form, where Param is
     * a nested JSON object.
     */
    public static class NativeApiSerializer implements JsonSerializer<NativeApi>, JsonDeserializer<NativeApi> {

        @Override
        public JsonElement serialize(NativeApi nativeApi, Type typeOfSrc, JsonSerializationContext context) {
            try {
                JsonObject jsonObject = new JsonObject();
                //Name
                jsonObject.addProperty("Name", nativeApi.name);
                //Param
                if (nativeApi.param != null) {
                    // Parsing the text lets Param be embedded as real JSON instead of a quoted
                    // string; a null param leaves the key out.
                    JsonElement jsonElement = new JsonParser().parse(nativeApi.param);
                    jsonObject.add("Param", jsonElement);
                }

                return jsonObject;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // Reached only when param cannot be parsed, so the whole NativeApi becomes JSON null
            // rather than a partial object.
            return JsonNull.INSTANCE;
        }

        @Override
        public NativeApi deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            // Always returns an object; keys that are absent leave name or param null.
            NativeApi nativeApi = new NativeApi();
            try {
                if (jsonElement instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonElement;
                    if (jsonObject.has("Name")) {
                        nativeApi.name = jsonObject.get("Name").getAsString();
                    }
                    if (jsonObject.has("Param")) {
                        // Param is read as an object and stored as its JSON text, e.g.
                        // {"Name":"x","Param":{"a":1}} gives name "x" and param "{\"a\":1}".
                        nativeApi.param = jsonObject.get("Param").getAsJsonObject().toString();
                    }
                }
            }catch (JsonParseException e){
                e.printStackTrace();
            }
            return nativeApi;
        }
    }

}
