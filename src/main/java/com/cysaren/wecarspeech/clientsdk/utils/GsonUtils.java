/*
 * Wraps one shared Gson instance, built once in a static block with null serialisation on, for
 * conversion between objects and JSON across the SDK. The toJson and fromJson helpers catch any
 * exception, log it and return null, so callers must check for null rather than catch. json2Map
 * and objToMap turn JSON text or an object's own fields into maps.
 */
package com.cysaren.wecarspeech.clientsdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GsonUtils {
    private static Gson mGson;

    static {
        GsonBuilder builder = new GsonBuilder();
        // serializeNulls writes null fields as JSON null instead of dropping them; for example, an
        // Nlu with a null intent yields "Intent":null.
        builder.serializeNulls();
        mGson = builder.create();
    }

    public static String toJson(Object entity) {
        try {
            return mGson.toJson(entity);
        } catch (Exception e) {
            LogUtils.e("GsonUtils", "exception:" + e.getMessage(), e);
        }
        return null;
    }

    public static <T> T fromJson(String jsonStr, Class<T> clz) {
        try {
            return mGson.fromJson(jsonStr, clz);
        } catch (Exception e) {
            LogUtils.e("GsonUtils", "exception:" + e.getMessage(), e);
        }
        return null;
    }

    public static <T> T fromJson(String jsonStr, Type typeOfT) {
        try {
            return mGson.fromJson(jsonStr, typeOfT);
        } catch (Exception e) {
            LogUtils.e("GsonUtils", "exception:" + e.getMessage(), e);
        }
        return null;
    }

    public static <T> T fromJson(JsonElement jsonElement, Type typeOfT) {
        try {
            return mGson.fromJson(jsonElement, typeOfT);
        } catch (Exception e) {
            LogUtils.e("GsonUtils", "exception:" + e.getMessage(), e);
        }
        return null;
    }

    /**
     * An empty or null string gives an empty HashMap. A malformed string throws here instead of
     * returning null, because this helper has no catch.
     */
    public static Map<String, Object> json2Map(String jsonStr) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            // With a raw Map target, Gson turns JSON numbers into Double, so 101 comes back as
            // 101.0.
            map = mGson.fromJson(jsonStr, Map.class);
        }
        return map;
    }

    /**
     * 利用反射实现对象到Map的转换
     */
    public static Map<String, Object> objToMap(Object obj) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        // 获取对象对应类中的所有属性域
        try {
            // A null obj throws at getClass, which the catch absorbs, so an empty map is returned.
            Class<?> clazz = obj.getClass();
            System.out.println(clazz);
            // getDeclaredFields covers only this class's own fields, not inherited ones, and
            // includes static ones such as CREATOR. setAccessible lets private fields be read. The
            // LinkedHashMap keeps the order the fields are returned in.
            for (Field field : clazz.getDeclaredFields()) {
                field.setAccessible(true);
                String fieldName = field.getName();
                Object value = field.get(obj);
                // Null values are stored as empty strings so the map holds no null entries. An
                // exception while reading a field ends the loop and returns the fields gathered so
                // far.
                if (value == null)
                    value = "";
                map.put(fieldName, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
