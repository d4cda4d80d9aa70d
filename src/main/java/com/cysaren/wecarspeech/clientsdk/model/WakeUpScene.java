/*
 * Groups WakeUpEvents under one random scene id and tracks whether the scene is active. Events
 * live in a set backed by ConcurrentHashMap, so iterating it while others add or remove does not
 * throw ConcurrentModificationException. Set membership follows each event's id. The single-event
 * addWakeupEvent rejects words already in the scene, while the batch form adds without that check.
 * disable and enable move a counter, and the scene is active only while that counter is zero.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.exceptions.DuplicatedWakeupWordException;
import com.cysaren.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WakeUpScene {
    private static final String TAG = "WakeUpScene";
    /**  系统生成的唤醒场景ID */
    private String mSceneId;
    /**  该场景中的所有唤醒事件 */
    private Set<WakeUpEvent> mEventSet = Collections.newSetFromMap(new ConcurrentHashMap<WakeUpEvent, Boolean>());
    /** 当前唤醒场景禁用状态， 禁用次数， 0： 不禁用，大于0表示被禁用的次数*/
    private int disableState;

    public WakeUpScene() {
        // The id is fixed at construction and is the only basis of equals and hashCode, so two
        // scenes holding the same events are still distinct.
        mSceneId = UUID.randomUUID().toString();
    }

    /** 
     *  Return SceneId
     * @return: java.lang.String
     */
    public String getSceneId() {
        return mSceneId;
    }

    /** 
     *  返回唤醒事件的副本
     * @return: java.util.HashSet
     */
    @Deprecated
    public HashSet<WakeUpEvent> getEventSet() {
        // Returns a copy, so changes to the result do not reach the scene; getEventSets below
        // hands out the live set, where adds and removes change the scene directly.
        HashSet<WakeUpEvent> wakeUpEventHashSet = new HashSet<>();
        wakeUpEventHashSet.addAll(mEventSet);
        return wakeUpEventHashSet;
    }

    public Set<WakeUpEvent> getEventSets(){
        return mEventSet;
    }

    /** 
     *  添加唤醒事件，若唤醒词与场景中已有的唤醒词重复，则不添加
     * @PARAM: [event]
     * @return: void
     */
    public void addWakeupEvent(WakeUpEvent event) {
        if (event == null) {
            return;
        }
        // Both sides are fresh flattened copies. The nested loop compares word text with
        // TextUtils.equals, so thresholds are ignored and a single match rejects the whole event.
        // Scene words {hi, go} and event words {go, up} fail on go, and nothing is added.
        Set<WakeUpWord> sceneWordSet = getSceneWordSet();
        Set<WakeUpWord> eventWordSet = event.getWordSet();

        for (WakeUpWord word : sceneWordSet) {
            for (WakeUpWord word1 : eventWordSet) {
                if (TextUtils.equals(word.getWord(), word1.getWord())) {
                    ExceptionCtrlManager.getInstance().throwException(
                            new DuplicatedWakeupWordException("duplicated wakeup word \uff1a" + GsonUtils.toJson(sceneWordSet)));
                    return;
                }
            }
        }

        mEventSet.add(event);
    }

    /** 
     *  批量添加唤醒事件，忽略其中的null
     * @PARAM: [eventSet]
     * @return: void
     */
    public void addWakeupEvent(Set<WakeUpEvent> eventSet) {
        // No duplicate-word check runs in this path, so words may repeat across events added here.
        if (eventSet == null || eventSet.size() == 0) {
            return;
        }

        // Removes null from the caller's own set, so the argument is changed; this keeps null out
        // of addAll, since a ConcurrentHashMap-backed set rejects null elements.
        if (eventSet.contains(null)) {
            eventSet.remove(null);
        }

        mEventSet.addAll(eventSet);
    }

    /** 
     *  删除唤醒事件
     * @PARAM: [eventId]
     * @return: void
     */
    public void removeWakeupEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        if (mEventSet.size() ==  0) {
            return;
        }

        // Removes every event whose id matches, not just the first; removal through the iterator
        // is supported by this concurrent set.
        Iterator<WakeUpEvent> iterator = mEventSet.iterator();
        while (iterator.hasNext()) {
            WakeUpEvent event = iterator.next();
            if (event.getEventId().equals(eventId)) {
                iterator.remove();
            }
        }
    }

    /** 
     *  删除唤醒事件ID列表
     * @PARAM: [eventIdSet]
     * @return: void
     */
    public void removeWakeupEvent(Set<String> eventIdSet) {
        if (eventIdSet == null || eventIdSet.size() == 0) {
            return;
        }

        // Each id goes through the single-id form, so empty ids are skipped one at a time and
        // unknown ids change nothing.
        Iterator<String> iterator = eventIdSet.iterator();
        while (iterator.hasNext()) {
            String eventId = iterator.next();
            removeWakeupEvent(eventId);
        }
    }

    /**
     * Union of every event's words, built anew on each call; equal word text collapses to one
     * entry.
     */
    public Set<WakeUpWord> getSceneWordSet() {
        Set<WakeUpWord> wordSet = new HashSet<>();
        for (WakeUpEvent event : mEventSet) {
            wordSet.addAll(event.getWordSet());
        }

        return  wordSet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WakeUpScene that = (WakeUpScene) o;
        return mSceneId == null ? false : mSceneId.equals(that.mSceneId);

    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (mSceneId == null ? 0 : mSceneId.hashCode());
        return result;
    }

    public boolean isActiveScene() {
        if (disableState == 0) {
            return true;
        }

        return false;
    }

    /**
     * A counter, not a flag: two disable calls followed by one enable leave 1, so the scene stays
     * inactive until a second enable.
     */
    public void disable() {
        disableState++;
    }

    public void enable() {
        // Floors the counter at 0, so extra enable calls on an active scene cannot cancel a later
        // disable in advance.
        if (disableState >= 1) {
            disableState--;
        }
    }

    @Override
    public String toString() {
        return "WakeUpScene{" +
                "mSceneId='" + mSceneId + '\'' +
                ", mEventSet=" + mEventSet +
                ", disableState=" + disableState +
                '}';
    }
}
