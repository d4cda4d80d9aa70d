/*
 * Callback contract for semantic commands, delivered either as a skill and domain with a list of
 * TextList entries or as a named operation with a JSON parameter string.
 */
package com.cysaren.wecarspeech.clientsdk.observer;

import com.cysaren.wecarspeech.clientsdk.semantic.command.TextList;

import java.util.List;

/**
 * 语义指令接口
 */
public interface CommandObserver {
    String COMMAND_SCHEME = "Command://";

    /**
     * Function模式指令
     *
     * @param textList  指令列表
     */
    void onCall(String skill, String domain, List<TextList> textList);

    /**
     * Shell模式指令
     */
    void onOperation(String skill, String operation, String jsonParam);
}
