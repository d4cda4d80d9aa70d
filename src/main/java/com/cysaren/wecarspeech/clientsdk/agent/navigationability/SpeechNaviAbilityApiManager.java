/*
 * Uses the same registration pattern for the module "Navi": a package-private class whose single
 * instance is reached through getInstance.
 */
package com.cysaren.wecarspeech.clientsdk.agent.navigationability;

import com.cysaren.wecarspeech.clientsdk.agent.BaseAbilityApiManager;

class SpeechNaviAbilityApiManager extends BaseAbilityApiManager {
    private SpeechNaviAbilityApiManager() {

    }
    public static SpeechNaviAbilityApiManager getInstance ()
    {
        return SpeechNaviAbilityApiManager.Singleton.INSTANCE;
    }

    @Override
    public String getModuleName() {
        return "Navi";
    }

    @Override
    public String getAbilityVersion() {
        return "1.2.2.4";
    }

    /**
     * INSTANCE is created lazily, when getInstance first touches this holder; the private
     * constructor stops code outside the class from making more instances.
     */
    private static final class Singleton {
        private static final SpeechNaviAbilityApiManager INSTANCE = new SpeechNaviAbilityApiManager();
    }
}
