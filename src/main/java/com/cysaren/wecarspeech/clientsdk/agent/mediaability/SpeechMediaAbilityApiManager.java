/*
 * Registers music abilities under the module name "Music" with a fixed ability version, and
 * exposes one shared manager through getInstance.
 */
package com.cysaren.wecarspeech.clientsdk.agent.mediaability;

import com.cysaren.wecarspeech.clientsdk.agent.BaseAbilityApiManager;

public class SpeechMediaAbilityApiManager extends BaseAbilityApiManager {
    private static final String TAG = "BaseAbilityApiManager";
    private SpeechMediaAbilityApiManager() {

    }
    public static SpeechMediaAbilityApiManager getInstance ()
    {
        return Singleton.INSTANCE;
    }

    @Override
    public String getModuleName() {
        return "Music";
    }

    @Override
    public String getAbilityVersion() {
        return "1.2.2.4";
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once, even across threads.
     */
    private static final class Singleton {
        private static final SpeechMediaAbilityApiManager INSTANCE = new SpeechMediaAbilityApiManager();
    }
}
