/*
 * Lets a subclass name a module and its version, then registers an agent's ability object under
 * that module through the SpeechClientMgr singleton. Subclasses supply both values by overriding
 * the abstract getters.
 */
package com.cysaren.wecarspeech.clientsdk.agent;

import com.cysaren.wecarspeech.clientsdk.impl.SpeechClientMgr;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;
import com.cysaren.wecarspeech.commonability.IAgentAbilityApi;

public abstract class BaseAbilityApiManager {
    private static final String TAG = "BaseAbilityApiManager";
    public abstract String getModuleName();

    public abstract String getAbilityVersion();

    /**
     *  注册AgentAbilityApi入口逻辑
     *
     * @param agentName 应用标识(appId)
     * @param agentAbilityApi  注册的扩展接口对象
     */
    public synchronized void registerAgentAbility(String agentName, IAgentAbilityApi agentAbilityApi) {
        // The method is synchronized on the manager, so registrations through one instance run one
        // at a time; the name and version are read from the subclass on each call.
        String moduleName = getModuleName();
        String moduleVersion = getAbilityVersion();
        LogUtils.d(TAG, "registerAgentAbility appId = " + agentName
                + " moduleName = " + moduleName
                + " moduleVersion = " + moduleVersion);
        SpeechClientMgr.getInstance().registerAgentAbilityApi(agentName, moduleName, moduleVersion,
                agentAbilityApi);
    }
}
