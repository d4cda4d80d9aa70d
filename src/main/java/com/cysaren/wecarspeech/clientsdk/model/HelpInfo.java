package com.cysaren.wecarspeech.clientsdk.model;

/**
 * 应用的帮助说明，以 Gson 的 JSON 形式交给语音服务（setHelpDescription）。
 */
public class HelpInfo {
}
