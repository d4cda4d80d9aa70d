/*
 * Collects a speech client, a scene id, a handler and per-method hot words, then build hands them
 * to the ViewCmdManager singleton.
 */
package com.cysaren.wecarspeech.clientsdk.viewcmd;

import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechClient;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ViewCmdBuilder {
    private ISpeechClient speechClient;
    private String sceneId;
    private final HashMap<String, List<String>> hotWordMap = new HashMap<>();
    private ViewCmdAbilityExecutor abilityExecutor;

    public ViewCmdBuilder setSpeechClient(ISpeechClient client) {
        speechClient = client;
        return this;
    }

    public ViewCmdBuilder setSceneId(String sceneId) {
        this.sceneId = sceneId;
        return this;
    }

    public ViewCmdBuilder setHotWords(List<String> hotWords, String method) {
        // The map is keyed by method, so a second call for the same method replaces that method's
        // earlier word list.
        hotWordMap.put(method, hotWords);
        return this;
    }

    public ViewCmdBuilder setAbilityExecutor(ViewCmdAbilityExecutor exe) {
        this.abilityExecutor = exe;
        return this;
    }

    public void build() {
        // The scene is registered before the hot words because a scene change clears the manager's
        // word map, and the first registration stores the client that the words are pushed
        // through.
        ViewCmdManager.getInstance().registerViewCmd(speechClient, sceneId, abilityExecutor);
        Set<String> methods = hotWordMap.keySet();
        for (String method : methods) {
            ViewCmdManager.getInstance().registerHotWords(hotWordMap.get(method), method);
        }
    }
}
