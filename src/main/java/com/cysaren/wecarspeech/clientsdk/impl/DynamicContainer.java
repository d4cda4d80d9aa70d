/*
 * Holds the per-session state the client swaps at run time: a started flag, a task id, several
 * callbacks and filters, and a map from indication keys to sets of scene words. Each accessor is
 * synchronized and the fields are volatile, so a value set on one thread is seen by others. Scene
 * words are checked when set, and getIndicationByWord then does a reverse lookup from a spoken
 * word back to its key.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.exceptions.DuplicatedWakeupWordException;
import com.cysaren.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.cysaren.wecarspeech.clientsdk.interfaces.IRejectSemanticCallBack;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISSRCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISTTListener;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISTrvCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISemanticFilter;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DynamicContainer {
    private static final String TAG = "DynamicContainer";
    private volatile boolean isStart;
    private volatile IRejectSemanticCallBack mRejectSemanticCallback;
    private volatile ISSRCallback mSSRCallback;

    private volatile ISTrvCallback mSTrvCallback;
    private volatile Map<String, Set<String>> mTrvSceneWords;
    private volatile ISTTListener mSTTListener;
    private volatile ISemanticFilter mSemanticFilter;

    private volatile long mTaskId;

    protected DynamicContainer() {
    }

    public synchronized boolean isStart() {
        return isStart;
    }

    public synchronized void setStart(boolean start) {
        isStart = start;
    }

    public synchronized ISemanticFilter getSemanticFilter() {
        return mSemanticFilter;
    }

    public synchronized void setSemanticFilter(ISemanticFilter semanticFilter) {
        this.mSemanticFilter = semanticFilter;
    }

    public synchronized ISSRCallback getSSRCallback() {
        return mSSRCallback;
    }

    public synchronized void setSSRCallback(ISSRCallback ssrCallback) {
        this.mSSRCallback = ssrCallback;
    }

    public synchronized ISTrvCallback getSTrvCallback() {
        return mSTrvCallback;
    }

    public synchronized void setSTrvCallback(ISTrvCallback mSTrvCallback) {
        this.mSTrvCallback = mSTrvCallback;
    }

    public synchronized IRejectSemanticCallBack getRejectSemanticCallback() {
        return mRejectSemanticCallback;
    }

    public synchronized void setRejectSemanticCallback(IRejectSemanticCallBack mRejectSemanticCallback) {
        this.mRejectSemanticCallback = mRejectSemanticCallback;
    }

    /**
     * The map is validated before it is stored, but when ExceptionCtrlManager only logs, an
     * invalid map is still stored. A null map raises NullPointerException during validation; use
     * clearTrvSceneWords to reset instead.
     */
    public synchronized void setTrvSceneWords(Map<String, Set<String>> sceneWords) {
        LogUtils.d(TAG, "setTrvSceneWords sceneWords = " + sceneWords);
        checkValidWords(sceneWords);
        mTrvSceneWords = sceneWords;
    }

    public synchronized void clearTrvSceneWords() {
        LogUtils.d(TAG, "clearTrvSceneWords");
        mTrvSceneWords = null;
    }

    public synchronized Map<String, Set<String>> getTrvSceneWords() {
        return mTrvSceneWords;
    }

    public synchronized ISTTListener getSTTListener() {
        return mSTTListener;
    }

    public synchronized void setSTTListener(ISTTListener STTListener) {
        this.mSTTListener = STTListener;
    }

    /**
     * 通过word获取indication
     *
     * @param word 待查找的word
     * @return word所属的indication，找不到时返回word本身
     */
    public synchronized String getIndicationByWord(String word) {
        LogUtils.d(TAG, "getIndicationByWord word = " + word);
        if (TextUtils.isEmpty(word) || mTrvSceneWords == null) {
            LogUtils.d(TAG, "mTrvSceneWords = " + mTrvSceneWords);
            return word;
        }
        // Returns the key of the first set containing the word; since validation rejects
        // duplicates, at most one key should match. Example: with {"home": {"go home"}}, "go home"
        // returns "home" while "office" returns "office" unchanged.
        for (Map.Entry<String, Set<String>> entry : mTrvSceneWords.entrySet()) {
            if (entry.getValue().contains(word)) {
                return entry.getKey();
            }
        }
        return word;
    }

    /**
     * 判断sceneWords是否合法
     *
     * @param sceneWords 待检查的场景词
     */
    private void checkValidWords(Map<String, Set<String>> sceneWords) {
        Set<String> totalWordsSet = new HashSet<>();
        int totalWordSize = 0;
        // Duplicates are found by comparing the sum of set sizes with the size of their union.
        // Example: {"home": {"go home", "back"}, "work": {"back"}} gives a total of 3 but a union
        // of 2, so it is rejected. Duplicates can only occur across keys, because each value is a
        // Set.
        for (Map.Entry<String, Set<String>> entry : sceneWords.entrySet()) {
            Set<String> wordSet = entry.getValue();
            totalWordSize += wordSet.size();
            totalWordsSet.addAll(wordSet);
        }
        // 如果sceneWords中存在重复的唤醒词
        if (totalWordsSet.size() < totalWordSize) {
            ExceptionCtrlManager.getInstance()
                    .throwException(new DuplicatedWakeupWordException("duplicated wakeup word in sceneWords map"));
            return;
        }
        // 判断Word是否合法
        for (String sceneWord : totalWordsSet) {
            // Validation stops at the first word that fails, so only one error is reported.
            if (!isValidWord(sceneWord)) {
                ExceptionCtrlManager.getInstance()
                        .throwException(new IllegalArgumentException(
                                "invalid sceneWord, sceneWord length should not be less than 2 or more than 10"));
                return;
            }
        }
    }

    /**
     * 判断word长度是否在2到10之间
     *
     * @param word 传入的待测试word
     * @return boolean
     */
    private boolean isValidWord(String word) {
        // Length counts UTF-16 chars: "go" (2) and "go home" (7) pass, while "a" (1) or an 11-char
        // word fail.
        if (TextUtils.isEmpty(word)) {
            return false;
        }
        int length = word.length();
        return length >= 2 && length <= 10;
    }

    public synchronized long getTaskId() {
        return mTaskId;
    }

    public synchronized void setTaskId(long mTaskId) {
        this.mTaskId = mTaskId;
    }
}
