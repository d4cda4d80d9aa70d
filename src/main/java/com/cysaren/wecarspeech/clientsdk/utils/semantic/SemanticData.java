/*
 * Gson model of a speech semantic result, filled by SemanticHelper.parse or
 * parseWithDataAndCommonCard. Getters for domain, intent, query and session state prefer the
 * nested semantic block. When that block is absent they fall back to the flat top-level fields or
 * to a default. Reply text is resolved through a chain of fallbacks across answer, speak_tips and
 * tips. Slot lookups walk the semantic block's slot list and return the first matching slot's
 * value, or a sentinel when nothing matches; the find methods instead gather every matching slot
 * into a map keyed by slot type.
 */
package com.cysaren.wecarspeech.clientsdk.utils.semantic;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T and W are the types of the data and common_card payloads; when parsed through the raw
 * SemanticData class they hold Gson's generic JSON structures instead.
 */
public class SemanticData<T, W> {
    private static final String TAG = "SemanticData";

    @SerializedName("bCloudResult")
    private boolean mIsCloudResult;
    @SerializedName("operation")
    private String mOperation;
    @SerializedName("service")
    private String mService;
    @SerializedName("text")
    private String mText;
    @SerializedName("tips")
    private String mTips;
    @SerializedName("speak_tips")
    private String mSpeakTips;
    @SerializedName("answer")
    private String mAnswer;
    @SerializedName("is_wakeup")
    private boolean mIsWakeup = false;
    @SerializedName("semantic_json")
    private SemanticJson mSemanticJson;
    /**
     * When present, this block takes priority over the flat operation, service and text fields in
     * getIntent, getDomain and getQuery.
     */
    @SerializedName("semantic")
    private SemanticBean mSemantic;
    @SerializedName("data")
    private T mData;
    @SerializedName("common_card")
    private W mCommonCard;
    @SerializedName("wtAbility")
    private WtAbility wtAbility;

    public WtAbility getWtAbility() {
        return wtAbility;
    }

    /**
     * Example: with semantic absent and service "music", returns "music"; with semantic present,
     * its domain is returned even when that domain is null.
     */
    public String getDomain() {
        if (mSemantic != null) {
            return mSemantic.getDomain();
        } else {
            return mService;
        }
    }

    /**
     * Prefers the semantic block's intent, else the flat operation field.
     */
    public String getIntent() {
        if (mSemantic != null) {
            return mSemantic.getIntent();
        } else {
            return mOperation;
        }
    }

    /**
     * Same fallback, to the flat text field when semantic is absent.
     */
    public String getQuery() {
        if (mSemantic != null) {
            return mSemantic.getQuery();
        } else {
            return mText;
        }
    }

    public boolean isWakeup() {
        return mIsWakeup;
    }

    /**
     * Falls back through getTips, so with speak_tips empty, tips empty and answer "OK", the result
     * is "OK".
     */
    public String getSpeakTips() {
        if (TextUtils.isEmpty(mSpeakTips)) {
            return getTips();
        } else {
            return mSpeakTips;
        }
    }

    /**
     * Empty here means null or zero length, per TextUtils.isEmpty.
     */
    public String getTips() {
        if (TextUtils.isEmpty(mTips)) {
            return mAnswer;
        } else {
            return mTips;
        }
    }

    /**
     * Trace: answer "", speak_tips "", tips "Hi" yields "Hi" from getSpeakTips; with all three
     * empty, the result is the original answer value, null or "".
     */
    public String getAnswer() {
        String answer = mAnswer;
        if (TextUtils.isEmpty(answer)) {
            answer = getSpeakTips();
        }

        if (TextUtils.isEmpty(answer)) {
            answer = getTips();
        }
        return answer;
    }

    /**
     * Unlike getTips, returns the raw tips field with no fallback to answer.
     */
    public String getRealTips() {
        return mTips;
    }

    public T getData() {
        return mData;
    }

    public W getCommonCard() {
        return mCommonCard;
    }

    /**
     * Without a semantic block, the session counts as complete.
     */
    public boolean isSessionComplete() {
        if (mSemantic != null) {
            return mSemantic.isSessionComplete();
        } else {
            return true;
        }
    }

    public SemanticJson getSemanticJson() {
        return mSemanticJson;
    }

    public boolean isCloudResult() {
        return mIsCloudResult;
    }

    /**
     * Collects the entity slots, keyed by slot type.
     */
    public Map<String, Slot.Entity> findEntities() {
        // Slots that share a type overwrite each other, so the map keeps the last one in list
        // order; with no semantic block the map is empty.
        Map<String, Slot.Entity> map = new HashMap<>();
        if (mSemantic != null) {
            for (Slot slot : mSemantic.getSlots()) {
                if (slot.isEntity()) {
                    map.put(slot.getType(), slot.getEntity());
                }
            }
        }
        LogUtils.d(TAG, "findEntities size = " + map.size());
        return map;
    }

    /**
     * Same scheme as findEntities for slots whose isLocation() is true; duplicate types keep the
     * last slot.
     */
    public Map<String, Slot.Location> findLocations() {
        Map<String, Slot.Location> map = new HashMap<>();
        if (mSemantic != null) {
            for (Slot slot : mSemantic.getSlots()) {
                if (slot.isLocation()) {
                    map.put(slot.getType(), slot.getLocation());
                }
            }
        }
        LogUtils.d(TAG, "findLocations size = " + map.size());
        return map;
    }

    /**
     * Collects getDateValue() rather than getDate(), which getDateByName returns as a string.
     */
    public Map<String, Slot.Date> findDates() {
        Map<String, Slot.Date> map = new HashMap<>();
        if (mSemantic != null) {
            for (Slot slot : mSemantic.getSlots()) {
                if (slot.isDate()) {
                    map.put(slot.getType(), slot.getDateValue());
                }
            }
        }
        LogUtils.d(TAG, "findDates size = " + map.size());
        return map;
    }

    /**
     * Returns a new map on every call, so callers may modify it without affecting the parsed slot
     * list.
     */
    public Map<String, Slot.Number> findNumbers() {
        Map<String, Slot.Number> map = new HashMap<>();
        if (mSemantic != null) {
            for (Slot slot : mSemantic.getSlots()) {
                if (slot.isNumber()) {
                    map.put(slot.getType(), slot.getNumber());
                }
            }
        }
        LogUtils.d(TAG, "findNumbers size = " + map.size());
        return map;
    }

    public Map<String, Slot.Unit> findUnits() {
        Map<String, Slot.Unit> map = new HashMap<>();
        if (mSemantic != null) {
            for (Slot slot : mSemantic.getSlots()) {
                if (slot.isUnit()) {
                    map.put(slot.getType(), slot.getUnit());
                }
            }
        }
        LogUtils.d(TAG, "findUnits size = " + map.size());
        return map;
    }

    /**
     * Returns the original text of the first slot for which hasValue(name) is true; a null or
     * empty name, a missing semantic block or no match all give "".
     */
    public String getOriginalTextByName(String name) {
        LogUtils.d(TAG, "getOriginalTextByName name = " + name);
        if (mSemantic == null || TextUtils.isEmpty(name)) {
            return "";
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.hasValue(name)) {
                return slot.getOriginalText();
            }
        }
        LogUtils.d(TAG, "getOriginalTextByName can't find");
        return "";
    }

    /**
     * Unlike the single-text lookups, misses here return null rather than "", so callers must
     * null-check.
     */
    public List<String> getAllEntityTextByName(String name) {
        LogUtils.d(TAG, "getEntityTextByName name = " + name);
        if (mSemantic == null || TextUtils.isEmpty(name)) {
            return null;
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.hasValue(name)) {
                return slot.getAllEntityText();
            }
        }
        LogUtils.d(TAG, "getEntityTextByName can't find");
        return null;
    }

    public String getEntityTextByName(String name) {
        LogUtils.d(TAG, "getEntityTextByName name = " + name);
        if (mSemantic == null || TextUtils.isEmpty(name)) {
            return "";
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.hasValue(name)) {
                return slot.getEntityText();
            }
        }
        LogUtils.d(TAG, "getEntityTextByName can't find");
        return "";
    }

    /**
     * Uses the first slot that carries a select result, whatever its name; false when no slot
     * does.
     */
    public boolean getSelectResultAllNo() {
        if (mSemantic == null) {
            return false;
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.getSelectResult() != null) {
                return slot.getSelectResult().getAllNo();
            }
        }
        LogUtils.d(TAG, "getSelectResultAllNo can't find");
        return false;
    }

    /**
     * Returns "" when there is no semantic block or no slot with a select result; otherwise
     * returns the first such slot's value.
     */
    public String getSelectResultValue() {
        if (mSemantic == null) {
            return "";
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.getSelectResult() != null) {
                return slot.getSelectResult().getValue();
            }
        }
        LogUtils.d(TAG, "getSelectResultValue can't find");
        return "";
    }

    /**
     * -1 signals no semantic block or no slot with a select result.
     */
    public int getSelectResultIndex() {
        if (mSemantic == null) {
            return -1;
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.getSelectResult() != null) {
                return slot.getSelectResult().getIndex();
            }
        }
        LogUtils.d(TAG, "getSelectResultIndex can't find");
        return -1;
    }

    public int getSelectResultType() {
        if (mSemantic == null) {
            return -1;
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.getSelectResult() != null) {
                return slot.getSelectResult().getType();
            }
        }
        LogUtils.d(TAG, "getSelectResultType can't find");
        return -1;
    }

    /**
     * Returns the first select result's indexes array, or null when there is no semantic block or
     * no match.
     */
    public int[] getSelectResultIndexes() {
        if (mSemantic == null) {
            return null;
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.getSelectResult() != null) {
                return slot.getSelectResult().getIndexes();
            }
        }
        LogUtils.d(TAG, "getSelectResultIndexes can't find");
        return null;
    }

    /**
     * Same first-match rule by hasValue(name) as getOriginalTextByName, returning the slot's city
     * or "".
     */
    public String getCityByName(String name) {
        LogUtils.d(TAG, "getCityByName name = " + name);
        if (mSemantic == null || TextUtils.isEmpty(name)) {
            return "";
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.hasValue(name)) {
                return slot.getCity();
            }
        }
        LogUtils.d(TAG, "getCityByName can't find");
        return "";
    }

    /**
     * Returns the first matching slot's date as a string, or "" on any miss.
     */
    public String getDateByName(String name) {
        LogUtils.d(TAG, "getDateByName name = " + name);
        if (mSemantic == null || TextUtils.isEmpty(name)) {
            return "";
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.hasValue(name)) {
                return slot.getDate();
            }
        }
        LogUtils.d(TAG, "getDateByName can't find");
        return "";
    }

    /**
     * The integer slot value comes back as a string; an empty name, no semantic block or no match
     * gives "".
     */
    public String getIntegerByName(String name) {
        LogUtils.d(TAG, "getIntegerByName name = " + name);
        if (mSemantic == null || TextUtils.isEmpty(name)) {
            return "";
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.hasValue(name)) {
                return slot.getInteger();
            }
        }
        LogUtils.d(TAG, "getDateByName can't find");
        return "";
    }

    /**
     * Returns the first matching slot's confirm value, or -1 when the name is empty, the semantic
     * block is absent or no slot matches.
     */
    public int getConfirmByName(String name) {
        LogUtils.d(TAG, "getConfirmByName name = " + name);
        if (mSemantic == null || TextUtils.isEmpty(name)) {
            return -1;
        }

        for (Slot slot : mSemantic.getSlots()) {
            if (slot.hasValue(name)) {
                return slot.getConfirm().getValue();
            }
        }
        LogUtils.d(TAG, "getDateByName can't find");
        return -1;
    }

    /**
     * Copies into a fresh list, so adding or removing entries does not change the parsed slot
     * list; the Slot objects themselves are shared.
     */
    public List<Slot> getSlots() {
        List<Slot> slots = new ArrayList<>();
        if (mSemantic != null && mSemantic.getSlots() != null) {
            slots.addAll(mSemantic.getSlots());
        }
        return slots;
    }

    /**
     * Status code and message from the semantic_json block, reached through
     * getSemanticJson().getStatus().
     */
    public static class Status {
        @SerializedName("code")
        private int mCode;
        @SerializedName("msg")
        private String mMsg;

        public int getCode() {
            return mCode;
        }

        public String getMsg() {
            return mMsg;
        }
    }

    public static class SemanticJson {
        @SerializedName("status")
        private Status mStatus;

        public Status getStatus() {
            return mStatus;
        }
    }

    public static class SemanticBean {
        @SerializedName("domain")
        private String mDomain;
        @SerializedName("intent")
        private String mIntent;
        @SerializedName("query")
        private String mQuery;
        @SerializedName("session_complete")
        private boolean mSessionComplete;
        @SerializedName("slots")
        private List<Slot> mSlots;

        public String getDomain() {
            return mDomain;
        }

        public String getIntent() {
            return mIntent;
        }

        public String getQuery() {
            return mQuery;
        }

        public boolean isSessionComplete() {
            return mSessionComplete;
        }

        /**
         * Never returns null: an absent slots array yields a new empty list, which lets every
         * lookup in SemanticData iterate without a null check.
         */
        public List<Slot> getSlots() {
            return mSlots != null ? mSlots : new ArrayList<Slot>();
        }
    }

    /**
     * Ability command block from the wtAbility key, with module, doa, query, method and free-form
     * params.
     */
    public static class WtAbility {
        @SerializedName("module")
        private String mModule;
        @SerializedName("doa")
        private int mDoa;
        @SerializedName("query")
        private String mQuery;
        @SerializedName("method")
        private String mMethod;
        @SerializedName("params")
        private Object mParams;

        public String getModule() {
            return mModule;
        }

        public int getDoa() {
            return mDoa;
        }

        public String getQuery() {
            return mQuery;
        }

        public String getMethod() {
            return mMethod;
        }

        /**
         * The params object is converted on each call through GsonUtils.objToMap, not cached.
         */
        public Map<String, Object> getParams() {
            return GsonUtils.objToMap(mParams);
        }
    }
}
