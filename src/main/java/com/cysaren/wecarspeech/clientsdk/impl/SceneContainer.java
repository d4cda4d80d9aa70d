/*
 * Holds an app's wakeup scenes in layers: a system scene and an app scene created at construction,
 * at most one registered scene, and a set holding sub-scenes and high-priority scenes.
 * getSceneById searches the set, then the registered scene, then the app scene, then the system
 * scene, and returns the first id match, so an earlier layer shadows a later one with the same id.
 * A sub-scene needs the registered scene as its parent. An exclusive sub-scene disables that
 * parent until the sub-scene is unregistered. Bad input is passed to ExceptionCtrlManager, after
 * which the method returns "", false or nothing.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.cysaren.wecarspeech.clientsdk.exceptions.IllegalSceneException;
import com.cysaren.wecarspeech.clientsdk.model.SubWakeupScene;
import com.cysaren.wecarspeech.clientsdk.model.WakeUpEvent;
import com.cysaren.wecarspeech.clientsdk.model.WakeUpScene;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SceneContainer {

    /**
     * The system and app scenes are assigned only in the constructor, so they are never null. The
     * registered scene stays null until registerWakeupScene and after unregisterWakeupScene.
     */
    private volatile WakeUpScene mSystemWakeup;
    private volatile WakeUpScene mAppWakeup;
    private volatile WakeUpScene mSceneWakeup;
    /**
     * Backed by a ConcurrentHashMap, so it can be iterated while other threads add or remove
     * entries, and iterator.remove works. Duplicate detection follows SubWakeupScene's equals and
     * hashCode.
     */
    private volatile Set<SubWakeupScene> mSubSceneWakeupSet;

    protected SceneContainer() {
        mSystemWakeup = new WakeUpScene();
        mAppWakeup = new WakeUpScene();
        mSubSceneWakeupSet = Collections.newSetFromMap(new ConcurrentHashMap<SubWakeupScene, Boolean>());
    }


    public WakeUpScene getSystemWakeup() {
        return mSystemWakeup;
    }

    protected WakeUpScene getAppWakeup() {
        return mAppWakeup;
    }

    protected WakeUpScene getSceneWakeup() {
        return mSceneWakeup;
    }

    public Set<SubWakeupScene> getSubSceneWakeupSet() {
        return mSubSceneWakeupSet;
    }

    /**
     * Example: if a sub-scene and the registered scene both have id "a", the sub-scene is
     * returned. The registered scene is null-checked because it is optional. Every scene reached
     * must have a non-null id. Returns null when nothing matches.
     */
    public WakeUpScene getSceneById(String sceneId) {
        Iterator<SubWakeupScene> iterator = mSubSceneWakeupSet.iterator();
        while (iterator.hasNext()) {
            WakeUpScene wakeUpScene = iterator.next();
            if ((wakeUpScene.getSceneId()).equals(sceneId)) {
                return wakeUpScene;
            }
        }
        if (mSceneWakeup != null && (mSceneWakeup.getSceneId()).equals(sceneId)) {
            return mSceneWakeup;
        }
        if ((mAppWakeup.getSceneId()).equals(sceneId)) {
            return mAppWakeup;
        }
        if ((mSystemWakeup.getSceneId()).equals(sceneId)) {
            return mSystemWakeup;
        }
        return null;
    }

    /**
     * 注册应用唤醒事件
     */
    public void registerAppWakeupEvent(WakeUpEvent wakeUpEvent) {
        if (wakeUpEvent == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("event cannot be null"));
            return;
        }
        mAppWakeup.addWakeupEvent(wakeUpEvent);
    }


    /**
     * 注销应用唤醒事件
     */
    public void unregisterAppWakeupEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventId cannot be null"));
            return;
        }
        mAppWakeup.removeWakeupEvent(eventId);
    }

    /**
     * 注册场景-唤醒事件
     */
    public boolean registerSceneWakeupEvent(String sceneId, WakeUpEvent wakeUpEvent) {
        // Any layer can be targeted through getSceneById. The event itself is not null-checked
        // here and goes straight to addWakeupEvent.
        WakeUpScene wakeUpScene = getSceneById(sceneId);
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene : " + sceneId + " does not exist"));
            return false;
        }
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        return true;
    }

    /**
     * Uses the same lookup. eventId is not checked before removeWakeupEvent.
     */
    public boolean unregisterSceneWakeupEvent(String sceneId, String eventId) {
        WakeUpScene wakeUpScene = getSceneById(sceneId);
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene : " + sceneId + " does not exist"));
            return false;
        }
        wakeUpScene.removeWakeupEvent(eventId);
        return true;
    }

    /**
     * 注册场景-唤醒事件
     *
     * @param sceneId         场景ID
     * @param wakeUpEventList 唤醒事件集合
     */
    public boolean registerSceneWakeupEvent(String sceneId, Set<WakeUpEvent> wakeUpEventList) {
        WakeUpScene wakeUpScene = getSceneById(sceneId);
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene : " + sceneId + " does not exist"));
            return false;
        }
        wakeUpScene.addWakeupEvent(wakeUpEventList);
        return true;
    }

    /**
     * 注销场景-唤醒事件
     *
     * @param sceneId     场景ID
     * @param eventIdList 事件id列表
     */
    public boolean unregisterSceneWakeupEvent(String sceneId, Set<String> eventIdList) {
        WakeUpScene wakeUpScene = getSceneById(sceneId);
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene : " + sceneId + " does not exist"));
            return false;
        }
        wakeUpScene.removeWakeupEvent(eventIdList);
        return true;
    }

    /**
     * 注册系统通用唤醒事件
     */
    public void registerSysWakeupEvent(WakeUpEvent wakeUpEvent) {
        if (wakeUpEvent == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("event cannot be null"));
            return;
        }
        mSystemWakeup.addWakeupEvent(wakeUpEvent);
    }


    /**
     * 注销系统通用唤醒事件
     */
    public void unregisterSysWakeupEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventId cannot be null"));
            return;
        }
        mSystemWakeup.removeWakeupEvent(eventId);
    }


    /**
     * 注册唤醒场景
     */
    public String registerWakeupScene(WakeUpScene wakeUpScene) {
        // 每个应用只能注册一个场景
        if (mSceneWakeup != null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSceneException("you should unregister former scene!"));
            return "";
        }
        // The existing-scene check comes first, so a null argument while a scene is registered is
        // reported as an IllegalSceneException. The returned id is what getSceneById and sub-scene
        // parents match against.
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("scene cannot be null"));
            return "";
        }
        mSceneWakeup = wakeUpScene;
        return wakeUpScene.getSceneId();
    }


    /**
     * 注销场景
     */
    public void unregisterWakeupScene() {
        // Only the registered scene is cleared. Sub-scenes stay in the set and remain findable by
        // id, and new sub-scenes are refused until another scene is registered.
        mSceneWakeup = null;
    }


    /**
     * 注册子场景，可使用sceneId注销
     */
    public String registerSubWakeupScene(SubWakeupScene subWakeupScene) {
        if (subWakeupScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("subWakeupScene cannot be null"));
            return "";
        }

        // 子场景被注册前，父场景需要处于激活状态
        if (mSceneWakeup != null && (mSceneWakeup.getSceneId()).equals(subWakeupScene.getSuperSceneId())) {
            mSubSceneWakeupSet.add(subWakeupScene);
            // 子场景如果是独占，则父场景需要被关闭，这里对父场景关闭，并不是注销。如果对父场景注销,将丢失父场景注册的事件回调
            if (subWakeupScene.isExclusive()) {
                mSceneWakeup.disable();
            }
        } else {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSceneException("super scene has already been unregistered!"));
            return "";
        }

        return subWakeupScene.getSceneId();
    }

    /**
     * 注册高优先级场景
     */
    public String registerHighPriorityScene(SubWakeupScene subWakeupScene) {
        if (subWakeupScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("subWakeupScene cannot be null"));
            return "";
        }

        mSubSceneWakeupSet.add(subWakeupScene);
        return subWakeupScene.getSceneId();
    }

    /**
     * 根据注册时的sceneId进行反注册 -仅用于注销高优先级场景
     */
    public void unRegisterHighPriorityScene(String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return;
        }

        Iterator<SubWakeupScene> iterator = mSubSceneWakeupSet.iterator();
        while (iterator.hasNext()) {
            SubWakeupScene subWakeupScene = iterator.next();
            if (sceneId.equals(subWakeupScene.getSceneId())) {
                iterator.remove();
            }
        }
    }

    /**
     * 根据注册时的sceneId进行反注册
     */
    public void unregisterSubWakeupScene(String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return;
        }
        if (mSubSceneWakeupSet.size() == 0) {
            return;
        }

        Iterator<SubWakeupScene> iterator = mSubSceneWakeupSet.iterator();
        while (iterator.hasNext()) {
            SubWakeupScene subWakeupScene = iterator.next();
            if (sceneId.equals(subWakeupScene.getSceneId())) {
                iterator.remove();
                // The parent is re-enabled only if the removed scene was exclusive and its super
                // id still matches the registered scene. This happens even when another exclusive
                // child of that parent remains.
                if (subWakeupScene.isExclusive() && mSceneWakeup != null
                        && (mSceneWakeup.getSceneId()).equals(subWakeupScene.getSuperSceneId())) {
                    mSceneWakeup.enable();
                }
            }
        }
    }


    /**
     * 反注册所有子场景
     */
    public void unregisterAllSubWakeupScene() {
        // Only empties the set. A registered scene that was disabled by an exclusive sub-scene
        // stays disabled.
        mSubSceneWakeupSet.clear();
    }
}
