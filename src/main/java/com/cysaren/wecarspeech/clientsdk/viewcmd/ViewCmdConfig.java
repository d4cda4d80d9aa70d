/*
 * Shared constants: JSON keys for hot-word registration and invocation, and the command name the
 * listener subscribes to.
 */
package com.cysaren.wecarspeech.clientsdk.viewcmd;

public interface ViewCmdConfig {
    String VIEW_CMD_DOMAIN = "view_ctrl";
    String VIEW_CMD_INTENT = "view_ctrl";
    String VIEW_CMD_WORD = "viewCmd";
    String VIEW_CMD_SCENE_ID = "sceneId";
    String VIEW_CMD_HOT_WORD_LIST = "hotWordList";
    String COMMAND_VIEW_CMD = "Command://Cysaren.Saw.Select";
}
