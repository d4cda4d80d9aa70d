/*
 * Binds wakeup words, grouped under scene keys, to one IWakeupCallback and a random event id.
 * Every constructor reduces its input to a map from scene key to WakeUpWord sets and passes it to
 * construct. construct validates first and assigns fields only after every check passes; on a
 * failure it reports through ExceptionCtrlManager and returns, so if that call returns, the fields
 * stay null. hitWord and getIndicationByWord scan the map, equality follows the event id alone,
 * and the nested Serializer writes the map twice.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.cysaren.wecarspeech.clientsdk.exceptions.DuplicatedWakeupWordException;
import com.cysaren.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.cysaren.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Gson serializes this class through the nested Serializer, so the output keys come from that code
 * rather than from the field annotations.
 */
@JsonAdapter(WakeUpEvent.Serializer.class)
public class WakeUpEvent {
    public static final String TAG = "WakeUpEvent";

    /**
     * Bounds are checked in isValidWord against String.length, so each char counts as one: a
     * two-character Chinese word passes, and an eleven-character word is rejected.
     */
    public static final int MIN_SCENE_WORD_LENGTH = 2;
    // 这里允许中英混写，英文按一个字符来算，超过10个字符之后，SDK会拒绝唤醒词
    public static final int MAX_SCENE_WORD_LENGTH = 10;

    private String command;

    @SerializedName("eventId")
    private String mEventId;

    @SerializedName("sceneWords")
    private Map<String, Set<WakeUpWord>> mSceneWords;

    /**
     * Transient, so field-based serialization skips the callback.
     */
    private transient IWakeupCallback mWakeupCallback;

    /**
     *
     * @param sceneWord 用户自定义的唤醒词, 长度不小于2且不大于10
     * @param callback  唤醒之后的callback
     */
    public WakeUpEvent(String sceneWord, IWakeupCallback callback) {
        // With a single word, the word itself becomes the scene key, so getIndicationByWord
        // returns that same word on a hit.
        HashMap<String, Set<WakeUpWord>> t_sceneWords = new HashMap<>();
        Set<WakeUpWord> t_wordSet = new HashSet<>();
        t_wordSet.add(new WakeUpWord(sceneWord));
        t_sceneWords.put(sceneWord, t_wordSet);

        construct(t_sceneWords, callback);
    }

    /** 
     *  在不同的场景中唤醒，系统将在callback中返回命中唤醒词对应的场景标识。
     *
     *  @param sceneWords 场景标识到唤醒词集合的映射
     *  @param callback 唤醒之后的回调
     */
    public WakeUpEvent(HashMap<String, Set<String>> sceneWords, IWakeupCallback callback) {
        // Builds a new map and fresh sets, so later edits to the caller's map do not reach the
        // event. A word listed under two scene keys is caught later by the count check in
        // construct.
        HashMap<String, Set<WakeUpWord>> t_sceneWords = new HashMap<>();
        for (Map.Entry<String, Set<String>> entry : sceneWords.entrySet()) {
            Set<String> wordSet = entry.getValue();
            Set<WakeUpWord> t_wordSet = new HashSet<>();
            for (String word : wordSet) {
                t_wordSet.add(new WakeUpWord(word));
            }
            t_sceneWords.put(entry.getKey(), t_wordSet);
        }

        construct(t_sceneWords, callback);
    }

    /**
     *  在不同的场景中唤醒，系统将在callback中返回命中唤醒词对应的场景标识。
     *  @param sceneWords 场景标识到唤醒词集合的映射
     *  @param callback 唤醒之后的回调
     */
    public WakeUpEvent(Map<String, Set<WakeUpWord>> sceneWords, IWakeupCallback callback) {
        // Once validation passes, this constructor stores the caller's map itself rather than a
        // copy.
        construct(sceneWords, callback);
    }

    /**
     * Checks run in this order: callback, non-empty map, duplicates, word length. The first
     * failure is reported and ends construction.
     */
    private void construct(Map<String, Set<WakeUpWord>> sceneWords, IWakeupCallback callback) {
        if (callback == null) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new IllegalArgumentException("wakeupCallback cannot be null"));
            return;
        }

        if (sceneWords == null || sceneWords.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneWords cannot be empty"));
            return;
        }

        // Sums the set sizes and unions all the sets. Because WakeUpWord equality uses only the
        // word text, a word found in two scenes counts twice in the sum but once in the union. For
        // example, {a:[hi,yo], b:[hi]} gives a sum of 3 and a union of 2, so the check below
        // rejects it.
        int totalWordSize = 0;
        Set<WakeUpWord> totalWordsSet = new HashSet<>();
        if (sceneWords != null) {
            for (Map.Entry<String, Set<WakeUpWord>> entry : sceneWords.entrySet()) {
                Set<WakeUpWord> wordSet = entry.getValue();
                totalWordSize += wordSet.size();
                totalWordsSet.addAll(wordSet);
            }
        }

        if (totalWordsSet.size() < totalWordSize) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new DuplicatedWakeupWordException("duplicated wakeup word in sceneWords map"));
            return;
        }

        for (WakeUpWord sceneWord : totalWordsSet) {
            if (!isValidWord(sceneWord.getWord())) {
                ExceptionCtrlManager.getInstance().throwException(
                        new IllegalArgumentException(
                                "invalid sceneWord, sceneWord length should not be less than "
                                        + MIN_SCENE_WORD_LENGTH + " or more than "
                                        + MAX_SCENE_WORD_LENGTH));
                return;
            }
        }

        mSceneWords = sceneWords;
        mWakeupCallback = callback;
        // A new random UUID per event is the identity used by equals, hashCode and
        // WakeUpScene.removeWakeupEvent.
        mEventId = UUID.randomUUID().toString();
    }

    public String getEventId() {
        return mEventId;
    }


    /**
     * Invoked when the results is ready.
     */
    public void onWakeupEvent(long taskId, String result, String  word, int type) {
        // Requires that construction succeeded, since mWakeupCallback is used here without a null
        // check.
        mWakeupCallback.onWakeup(taskId, result, word, type);
        LogUtils.d(TAG, "onWakeupEvent , abilityApi == null ,old onWakeup");
    }

    /**
     * Exact, case-sensitive match against every word in every scene; returns false when the map
     * was never set.
     */
    public boolean hitWord(String word)
    {
        if (mSceneWords != null) {
            for (Map.Entry<String, Set<WakeUpWord>> entry : mSceneWords.entrySet()) {
                for (WakeUpWord item : entry.getValue())
                    if (item.getWord().equals(word))
                        return true;

            }
        }
        return false;
    }


    /**
     * Returns the key of the first scene whose words contain word, with map iteration order
     * deciding among several. It falls back to word itself when word is empty, the map is unset or
     * nothing matches: "hi" with {nav:[hi]} gives "nav", and with no match gives "hi".
     */
    public String getIndicationByWord(String word) {

        if (!TextUtils.isEmpty(word) && mSceneWords != null) {
            for (Map.Entry<String, Set<WakeUpWord>> entry : mSceneWords.entrySet()) {
                for (WakeUpWord item : entry.getValue())
                    if (item.getWord().equals(word)) {
                        return entry.getKey();
                    }
            }
        }
        return word;
    }

    public Set<WakeUpWord> getWordSet() {
        Set<WakeUpWord> wordSet = new HashSet<>();
        if (mSceneWords != null) {
            for (Map.Entry<String, Set<WakeUpWord>> entry : mSceneWords.entrySet()) {
                wordSet.addAll(entry.getValue());
            }
        }

        return wordSet;
    }

    /**
     * Null or empty fails; otherwise lengths 2 through 10 inclusive pass, so 10 passes and 11
     * fails.
     */
    private boolean isValidWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return false;
        }

        int length = word.length();
        return length >= MIN_SCENE_WORD_LENGTH && (length <= MAX_SCENE_WORD_LENGTH);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WakeUpEvent that = (WakeUpEvent) o;
        // An event without an id equals only itself, and all such events share hash value 17*31 =
        // 527.
        return mEventId == null ? false : mEventId.equals(that.mEventId);

    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (mEventId == null ? 0 : mEventId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "WakeUpEvent{" +
                "eventId='" + mEventId + '\'' +
                ", sceneWords=" + mSceneWords +
                ", wakeupCallback=" + mWakeupCallback +
                '}';
    }


    public static class Serializer implements JsonSerializer<WakeUpEvent> {

        @Override
        public JsonElement serialize(WakeUpEvent event, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("eventId", event.mEventId);

            // Legacy shape: each scene key maps to an array of plain word strings, so thresholds
            // are dropped.
            JsonObject sceneWordsObject = new JsonObject();
            if (event != null && event.mSceneWords != null) {
                for (Map.Entry<String, Set<WakeUpWord>> entry : event.mSceneWords.entrySet()) {
                    JsonArray jsonArray = new JsonArray();
                    for (WakeUpWord item : entry.getValue()) {
                        jsonArray.add(item.getWord());
                    }
                    sceneWordsObject.add(entry.getKey(), jsonArray);
                }
            }
            jsonObject.add("sceneWords", sceneWordsObject);

            // sceneWords_v2
            JsonElement sceneWords_v2 = context.serialize(event.mSceneWords);
            // sceneWords_v2 is the same map passed through Gson's context, so each WakeUpWord goes
            // out as an object with its word and threshold fields.
            jsonObject.add("sceneWords_v2", sceneWords_v2);

            return jsonObject;
        }
    }
}
