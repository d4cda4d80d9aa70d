/*
 * Parses semantic JSON with a lazily built shared Gson that has a custom Slot deserializer, and
 * extracts fields from the V3 protocol block nested under "data". getV3Protocol returns the
 * TskProtocol that the other V3 helpers read. Each of those helpers returns null when the control
 * info is absent. The text, title and payload helpers also return null when the list is empty, and
 * they read only the first list item.
 */
package com.cysaren.wecarspeech.clientsdk.utils.semantic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SemanticHelper {
    private static final String TAG = "SemanticHelper";

    /**
     * Values of a slot's slot_struct field, mapped to payload types by SlotDeserializer.
     */
    protected static final int SLOT_TYPE_DATE = 0;
    protected static final int SLOT_TYPE_ENTITY = 1;
    protected static final int SLOT_TYPE_LOCATION = 2;
    protected static final int SLOT_TYPE_NUMBER = 3;
    protected static final int SLOT_TYPE_UNIT = 4;
    protected static final int SLOT_TYPE_CONFIRM = 5;

    /**
     * Created on the first parse call and reused by both parse methods, so the Slot adapter is
     * registered once.
     */
    private static Gson mGson;

    /**
     * Uses the raw SemanticData class, so data and common_card become Gson's generic maps, lists
     * and primitives; use parseWithDataAndCommonCard with a parameterized type to get typed
     * payloads.
     */
    public static SemanticData parse(String json) {
        if (mGson == null) {
            GsonBuilder gson = new GsonBuilder();
            gson.registerTypeAdapter(Slot.class, new SlotDeserializer());
            mGson = gson.create();
        }
        SemanticData data = mGson.fromJson(json, SemanticData.class);

        return data;
    }

    /**
     * Pass a parameterized type, such as one from a TypeToken for SemanticData<A, B>, so that data
     * and common_card are built as A and B; the shared Gson applies the Slot adapter to any slots
     * inside.
     */
    public static <T> T parseWithDataAndCommonCard(String json, Type typeOfT) {
        if (mGson == null) {
            GsonBuilder gson = new GsonBuilder();
            gson.registerTypeAdapter(Slot.class, new SlotDeserializer());
            mGson = gson.create();
        }
        T data = mGson.fromJson(json, typeOfT);

        return data;
    }

    /**
     * Reads the "data" object of the response and converts it to TskProtocol. A JSONException from
     * malformed JSON or from a missing data or controlInfo object is printed, and null is
     * returned.
     */
    public static TskProtocol getV3Protocol(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
            if (jsonObject.getJSONObject("controlInfo") != null) {
                return GsonUtils.fromJson(jsonObject.toString(), TskProtocol.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: a protocol with control info and items [{textContent: "a"}, {textContent: "b"}]
     * returns "a"; a null first item returns null.
     */
    public static String getV3ProtocolTextContent(TskProtocol tskProtocol) {
        ControlInfo controlInfo = tskProtocol.getControlInfo();
        if (controlInfo == null) {
            return null;
        }

        if (tskProtocol.getListItems() == null || tskProtocol.getListItems().isEmpty()) {
            return null;
        }

        ListItem listItem = tskProtocol.getListItems().get(0);
        return listItem != null ? listItem.getTextContent() : null;
    }

    public static String getV3ProtocolTitle(TskProtocol tskProtocol) {
        ControlInfo controlInfo = tskProtocol.getControlInfo();
        if (controlInfo == null) {
            return null;
        }

        if (tskProtocol.getListItems() == null || tskProtocol.getListItems().isEmpty()) {
            return null;
        }

        ListItem listItem = tskProtocol.getListItems().get(0);
        return listItem != null ? listItem.getTitle() : null;
    }

    public static Object getV3ProtocolSelfData(TskProtocol tskProtocol) {
        ControlInfo controlInfo = tskProtocol.getControlInfo();
        if (controlInfo == null) {
            return null;
        }

        if (tskProtocol.getListItems() == null || tskProtocol.getListItems().isEmpty()) {
            return null;
        }

        ListItem listItem = tskProtocol.getListItems().get(0);
        return listItem != null ? listItem.getSelfData() : null;
    }

    /**
     * Appends every non-empty audio stream URL from all items to urls in list order, then returns
     * the global play mode, or null when global info is absent; pass a non-null list to receive
     * the URLs.
     */
    public static String getV3ProtocolAudioPlayModeAndUrls(TskProtocol tskProtocol, ArrayList<String> urls) {
        if (tskProtocol.getControlInfo() == null) {
            return null;
        }

        if (tskProtocol.getListItems() != null && !tskProtocol.getListItems().isEmpty()) {
            if (urls == null) {
                urls = new ArrayList<>();
            }
            for (ListItem listItem : tskProtocol.getListItems()) {
                String url = getAudioUrl(listItem.getAudio());
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }

        if (tskProtocol.getGlobalInfo() == null) {
            return null;
        } else {
            return tskProtocol.getGlobalInfo().getPlayMode();
        }
    }

    /**
     * Returns null when the audio or its stream is missing, which the caller treats as empty and
     * skips.
     */
    private static String getAudioUrl(Audio audio) {
        if (audio == null) {
            return null;
        }
        if (audio.getStream() == null) {
            return null;
        }
        return audio.getStream().getUrl();
    }

    /**
     * Picks the concrete Slot payload type from the "slot_struct" field; unknown values fall back to Entity.
     */
    private static class SlotDeserializer implements JsonDeserializer<Slot> {

        @Override
        public Slot deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            Type type = new TypeToken<Slot<Slot.Entity>>() {
            }.getType();

            JsonObject jsonObject = json.getAsJsonObject();
            // Example: slot_struct 2 selects Slot<Slot.Location> and 5 selects Slot<Slot.Confirm>;
            // the value must be present and numeric for getAsInt to succeed.
            int slotStruct = jsonObject.get("slot_struct").getAsInt();
            switch (slotStruct) {
                case SLOT_TYPE_DATE:
                    type = new TypeToken<Slot<Slot.Date>>() {
                    }.getType();
                    break;
                case SLOT_TYPE_ENTITY:
                    type = new TypeToken<Slot<Slot.Entity>>() {
                    }.getType();
                    break;
                case SLOT_TYPE_LOCATION:
                    type = new TypeToken<Slot<Slot.Location>>() {
                    }.getType();
                    break;
                case SLOT_TYPE_NUMBER:
                    type = new TypeToken<Slot<Slot.Number>>() {
                    }.getType();
                    break;
                case SLOT_TYPE_UNIT:
                    type = new TypeToken<Slot<Slot.Unit>>() {
                    }.getType();
                    break;
                case SLOT_TYPE_CONFIRM:
                    type = new TypeToken<Slot<Slot.Confirm>>() {
                    }.getType();
                    break;
            }
            // Parses through GsonUtils rather than the context, passing the parameterized type
            // chosen above.
            return (Slot) GsonUtils.fromJson(json, type);
        }
    }
}
