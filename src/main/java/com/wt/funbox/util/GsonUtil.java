/*
 * Converts between JSON and objects, lists and maps with Gson. bean2Json, json2Bean and gsonToMaps
 * share one static Gson built when the class loads and let parse errors propagate. The other
 * methods build a fresh Gson per call, and several of them log exceptions and return null instead.
 */
package com.wt.funbox.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Description:解析json。将list，map，对象转换为json
*/
public class GsonUtil {

    public static final String TAG = "GsonUtil";

    private static Gson mGson = null;

    static {
        // This runs once at class load, so the later null checks on mGson always pass.
        if (mGson == null) {
            mGson = new GsonBuilder().create();
        }
    }

    /**
     * 将对象转成json格式
     *
     * @return String
     */
    public static String bean2Json(Object object) {
        String relJson = null;
        if (mGson != null) {
            relJson = mGson.toJson(object);
        }
        return relJson;
    }

    /**
     * 将json转成特定的对象
     * @return <T>
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        T t = null;
        if (mGson != null) {
            // Not wrapped in try/catch, so malformed JSON throws to the caller instead of
            // returning null.
            t = mGson.fromJson(json, clazz);
        }
        return t;
    }

    /**
     * json转成list
     *
     * @return List
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        // getAsJsonArray throws if the top-level JSON is not an array. Each element is then
        // decoded separately into cls.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

    /**
     * 转成map的
     *
     * @return Map<String,T>
     */
    public static <T> Map<String, T> gsonToMaps(String gsonString) {
        Map<String, T> map = null;
        if (mGson != null) {
            // T is erased at runtime, so values are decoded as plain Object. JSON numbers come
            // back as Double by default, not as the caller's T.
            map = mGson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return map;
    }


    public static String toJsonStr(Object obj){
        // A null object gives null. A serialization failure is logged, and null is returned as
        // well.
        if(obj==null){
            return null;
        }

        String jsonString = null;
        try {
            Gson gson = new Gson();
            jsonString = gson.toJson(obj);
        } catch (Exception e) {
            MLogUtil.e(TAG, e.toString());
        }

        MLogUtil.i(TAG, "toJsonStr jsonString = " + jsonString);

        return jsonString;
    }



    public static <T> T toBean(String josnString, Class<T> cls){

        // A null input gives null, and any parse exception is logged and also yields null, so
        // callers must null-check.
        if (josnString == null) {
            return null;
        }

        T t=null;
        try {
            Gson gson = new Gson();
            t= gson.fromJson(josnString, cls);
        }catch (Exception e){
            MLogUtil.e(TAG,e.toString());
        }

        return t;

    }



    public static <T> T toBean(String josnString, Type type){

        if (josnString == null) {
            return null;
        }

        T t=null;
        try {
            Gson gson = new Gson();
            t= gson.fromJson(josnString, type);
        }catch (Exception e){
            MLogUtil.e(TAG,e.toString());
        }

        return t;

    }

    /*
     * 解析json List
     */
    public static <T>  List<T> toListBean(String json, Class<T> className){
        // An empty input gives an empty list. The top-level parse is not caught and throws on
        // malformed JSON.
        if(TextUtils.isEmpty(json)){
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        Type jsonObjectType = new TypeToken<List<JsonObject>>() {
        }.getType();
        List<JsonObject> jsonObjectList = gson.fromJson(json, jsonObjectType);
        List<T> list = new ArrayList<>();
        // Each object is re-serialized and passed through toBean, so an element that fails to
        // decode becomes a null entry rather than aborting the list.
        for (JsonObject jsonObject : jsonObjectList) {
            list.add(toBean(jsonObject.toString(), className));
        }
        return list;
    }


}
