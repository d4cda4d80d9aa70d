package com.cysaren.wecarspeech.commonability;

interface IAgentAbilityApi {
}
