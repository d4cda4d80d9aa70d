/*
 * Holds a command name, its parameters kept as JSON text, and a list of TextList entries. The
 * @JsonAdapter annotation routes all Gson conversion through CommandSerializer. That adapter turns
 * the param string into a nested JSON value on output and turns a nested object back into text on
 * input. The wire form therefore carries Param as real JSON rather than as a quoted string. Parcel
 * round trips write and read name, param and the list in one fixed order.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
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
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

@JsonAdapter(Command.CommandSerializer.class)
public class Command implements Serializable, Parcelable {
    @SerializedName("Name")
    public String name;
    /**
     * Stored as JSON text, for example {"a":1}. CommandSerializer embeds it as a tree and reads
     * back only JSON objects.
     */
    @SerializedName("Param")
    public String param;
    @SerializedName("TextList")
    public List<TextList> textLists;
    /**
     * Used by CommandSerializer.deserialize, which starts from an empty command and fills in
     * whichever keys are present.
     */
    public Command() {
    }

    @Override
    public String toString() {
        return "Command{" +
                "name='" + name + '\'' +
                ", param='" + param + '\'' +
                ", textList=" + textLists +
                '}';
    }

    /**
     * Reads fields in writeToParcel's order. createTypedArrayList rebuilds each element through
     * TextList.CREATOR, and a null list written by writeTypedList comes back as null.
     */
    protected Command(Parcel in) {
        name = in.readString();
        param = in.readString();
        textLists = in.createTypedArrayList(TextList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(param);
        dest.writeTypedList(textLists);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Command> CREATOR = new Creator<Command>() {
        @Override
        public Command createFromParcel(Parcel in) {
            return new Command(in);
        }

        @Override
        public Command[] newArray(int size) {
            return new Command[size];
        }
    };

    public static class CommandSerializer implements JsonSerializer<Command>, JsonDeserializer<Command> {

        @Override
        public JsonElement serialize(Command src, Type typeOfSrc, JsonSerializationContext context) {
            try {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("Name", src.name);
                // Parses the stored text so that param "{\"a\":1}" is emitted as {"a":1} rather
                // than as a string. Unparseable text throws a JsonParseException subtype, which
                // the catch below handles.
                JsonElement jsonElement = src.param == null ? JsonNull.INSTANCE : new JsonParser().parse(src.param);
                jsonObject.add("Param", jsonElement);
                // Uses a fresh Gson instead of the context, so TextList is converted by plain
                // reflection on its @SerializedName fields. A null list becomes JSON null.
                JsonElement jsonElement1 = new Gson().toJsonTree(src.textLists);
                jsonObject.add("TextList", jsonElement1);
                return jsonObject;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // Reached only after a parse failure. The whole command, name included, is then
            // written as JSON null.
            return JsonNull.INSTANCE;
        }

        @Override
        public Command deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
            // Always returns a Command, even for non-object input, in which case every field stays
            // null.
            Command command = new Command();
            try {
                if (json instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) json;
                    if (jsonObject.has("Name")) {
                        command.name = jsonObject.get("Name").getAsString();
                    }

                    if (jsonObject.has("Param") && jsonObject.get("Param").isJsonObject()) {
                        // Only a JSON object is kept as param; JSON null (as serialize writes a
                        // null param), arrays and primitives leave it null.
                        JsonObject params = jsonObject.get("Param").getAsJsonObject();
                        command.param = params.toString();
                    }
                    if (jsonObject.has("TextList")) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic List<TextList> type that erasure would
                        // drop, so the elements become TextList objects rather than maps.
                        List<TextList> textLists = gson.fromJson(jsonObject.get("TextList"), new TypeToken<List<TextList>>() {
                        }.getType());
                        command.textLists = textLists;
                    }
                }
            } catch (JsonParseException e) {
                // A parse error here leaves a partly filled command. For example, the name may be
                // set while textLists stays null.
                e.printStackTrace();
            }
            return command;
        }
    }
}
