/*
 * Lets a client register an agent ability's API under an ability name and version.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.commonability.IAgentAbilityApi;

public interface IAbilityClient {

    // 注册Agent Ability的Api
    void registerAgentAbilityApi(String abilityName, String version, IAgentAbilityApi agentAbilityApi);

}
