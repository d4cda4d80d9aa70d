/*
 * Singleton that ties view commands together. It keeps the current scene id, that scene's handler,
 * and a map from spoken hot word to handler method name, and pushes the word list to the speech
 * client as JSON together with the scene id. Commands arrive through onInvoke, which resolves the
 * word to a method name, holds the task and voice UI through ViewCmdUIUtils, runs the handler and
 * releases both afterwards. registerViewCmd has to come before registerHotWords, since it stores
 * the client used for pushing and may clear the map.
 */
package com.cysaren.wecarspeech.clientsdk.viewcmd;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.impl.SpeechClientMgr;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewCmdManager {

    private static final String TAG = ViewCmdManager.class.getName();
    private static class InnerHolder {
        private static final ViewCmdManager sInstance = new ViewCmdManager();
    }

    /**
     * "default" marks no scene; unregisterScene restores it.
     */
    private String currentSceneId = "default";
    private ViewCmdAbilityExecutor abilityExecutor;


    /**
     * Maps each word to a method name; registering a word again points it at the latest method.
     */
    private final Map<String, String> methods = new HashMap<>();
    private ISpeechClient speechClientHolder;
    /**
     * Guards the one-time listener subscription; unregisterViewCmd resets it, so the next
     * registerViewCmd subscribes again.
     */
    private Boolean isRegisterViewCmdSkill = false;

    private ViewCmdManager() {
        super();
    }

    public static ViewCmdManager getInstance() {
        return InnerHolder.sInstance;
    }

    private void registerViewCmdSkill(ISpeechClient speechClient) {
        // Only the first call stores the client, so later registrations with another client keep
        // pushing through the first one until unregisterViewCmd.
        if (!isRegisterViewCmdSkill) {
            isRegisterViewCmdSkill = true;
            speechClientHolder = speechClient;
            ViewCmdDmListener viewCmdDmListener = new ViewCmdDmListener();
            ViewCmdUIUtils.getInstance().registerCommand(speechClientHolder, viewCmdDmListener);
        }
    }


    private void registerViewCmdToServer(ISpeechClient speechClient) {
        try {
            // register view cmd
            if (speechClient != null && methods.size() > 0) {
                JSONObject viewCmdJson = new JSONObject();
                JSONArray hotList = new JSONArray();
                // Only the words are sent; the method names stay here for the lookup in onInvoke.
                for (String key : methods.keySet()) {
                    hotList.put(key);
                }
                viewCmdJson.put(ViewCmdConfig.VIEW_CMD_SCENE_ID, currentSceneId);
                viewCmdJson.put(ViewCmdConfig.VIEW_CMD_HOT_WORD_LIST, hotList);

                // For example, scene "music" with words "play" and "stop" sends
                // {"sceneId":"music","hotWordList":["play","stop"]}.
                int registerResult = speechClient.setViewCmdWord(viewCmdJson.toString());
                LogUtils.d(TAG, "registerViewCmdToServer result = " + registerResult + "  viewCmdJson = " + viewCmdJson.toString());
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "init error:" + e.getMessage(), e);
        }
    }

    public void registerHotWords(List<String> words, String method) {
        if (words != null && words.size() > 0) {
            for (String word : words) {
                LogUtils.d(TAG, "registerWords：" + word + " = " + method);
                methods.put(word, method);
            }
        }
        // Every change resends the full word list for the current scene, and nothing is sent while
        // no client is held.
        registerViewCmdToServer(speechClientHolder);
    }

    public void unregisterHotWords(List<String> words) {
        if (words != null && words.size() > 0) {
            for (String word : words) {
                LogUtils.d(TAG, "unregisterHotWords：" + word + " = ");
                methods.remove(word);
            }
        }
        registerViewCmdToServer(speechClientHolder);
    }

    public void registerViewCmd(ISpeechClient speechClient, String sceneId, ViewCmdAbilityExecutor executor) {
        LogUtils.d(TAG, "setCanSaySceneApi sceneId: " + sceneId);
        if (speechClient == null) {
            return;
        }
        registerViewCmdSkill(speechClient);

        // Switching to a different non-empty scene drops the old handler and all hot words; an
        // empty sceneId keeps the current scene and only replaces the handler.
        if (!TextUtils.isEmpty(sceneId) && !sceneId.equals(currentSceneId)) {
            unregisterScene();
        }
        if (!TextUtils.isEmpty(sceneId)) {
            currentSceneId = sceneId;
        }
        abilityExecutor = executor;
    }

    private void unregisterScene() {
        LogUtils.d(TAG, "unregisterScene");
        currentSceneId = "default";
        abilityExecutor = null;
        methods.clear();
    }

    public void unregisterViewCmd(ISpeechClient speechClient) {
        unregisterScene();
        int registerResult = -2;
        if (speechClient != null) {
            // An empty string is sent to clear the registration on the client; the logged result
            // stays -2 when no client is given.
            registerResult = speechClient.setViewCmdWord("");
            speechClientHolder = null;
        }
        isRegisterViewCmdSkill = false;
        LogUtils.d(TAG, "unregisterViewCmd result = " + registerResult);

    }

    public void playClickEffect(){
        if (speechClientHolder != null) {
            SpeechClientMgr.getInstance().playViewCmdClickEffect(speechClientHolder.getAppId());
        }
    }

    private void holdVrUiAndTask(long taskId) {
        LogUtils.d(TAG, "holdVrUiAndTask");
        if (speechClientHolder != null) {
            ViewCmdUIUtils.getInstance().holdTask(speechClientHolder, taskId, true);
            ViewCmdUIUtils.getInstance().holdVrUi(speechClientHolder, taskId, false, null);
        }
    }

    private void releaseVrUiAndTask() {
        LogUtils.d(TAG, "releaseVrUiAndTask");
        if (speechClientHolder != null) {
            ViewCmdUIUtils.getInstance().releaseVrUiAndTask(speechClientHolder);
        }
    }

    protected void onInvoke(Long taskId, JSONObject obj) {
        String api = obj.optString(ViewCmdConfig.VIEW_CMD_WORD);
        LogUtils.d(TAG, "word = " + api);
        if (TextUtils.isEmpty(api)) {
            // choose word
            for (int i = 0; i < methods.size(); i++) {
                api = obj.optString(String.valueOf(i + 1));
                if (!TextUtils.isEmpty(api)) {
                    LogUtils.d(TAG, " word = " + api);
                    break;
                }
            }
        }
        // A word with no mapped method ends the call here, before any task or UI is held.
        String method = methods.get(api);
        LogUtils.d(TAG, "method=" + method);
        if (TextUtils.isEmpty(method)) {
            LogUtils.d(TAG, "find no method with word = " + api);
            return;
        }

        // Release is in finally, so it runs however the handler ends.
        try {
            // holdTask records the task as active before the UI hold, and the release in finally
            // relies on that active id.
            holdVrUiAndTask(taskId);
            if (abilityExecutor != null) {
                // The stored method name, not the word, selects the handler: "stop" mapped to
                // "onStop" calls the method annotated with method = "onStop".
                abilityExecutor.onInvoke(currentSceneId, method, obj, Void.class);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "error:" + e.getMessage(), e);
        } finally {
            releaseVrUiAndTask();
        }
    }
}
