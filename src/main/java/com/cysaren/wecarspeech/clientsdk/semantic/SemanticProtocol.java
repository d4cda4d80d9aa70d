/*
 * String constants naming the JSON keys of a semantic message, such as task id, direction, Dm,
 * online flag, command, speaker, execution order, widget and native API parts.
 */
package com.cysaren.wecarspeech.clientsdk.semantic;

public class SemanticProtocol {

    /**
     * The semantic's taskId
     */
    public static final String KEY_TASK_ID = "TaskId";
    /**
     * The semantic's doa
     */
    public static final String KEY_DOA = "Doa";
    /**
     * The semantic's dm
     */
    public static final String KEY_DM = "Dm";
    /**
     * Is online or not, when true means semantic is from cloud,otherwise means offline
     */
    public static final String KEY_IS_ONLINE = "IsOnline";
    /**
     * uuid
     */
    public static final String KEY_UUID = "Uuid";
    public static final String KEY_DOMAIN = "Domain";
    public static final String KEY_INTENT = "Intent";
    public static final String KEY_COMMAND_NAME = "Name";
    public static final String KEY_COMMAND_VERSION_CODE = "VersionCode";
    public static final String KEY_COMMAND_PARAM = "Param";
    public static final String KEY_COMMAND_TEXT_LIST = "TextList";
    public static final String KEY_COMMAND = "Command";
    public static final String KEY_SPEAKER = "Speaker";
    public static final String KEY_SPEAKER_NLG = "Nlg";
    public static final String KEY_SPEAKER_EMOTION = "Emotion";
    public static final String KEY_EXECUTION_ORDER = "ExecutionOrder";
    public static final String KEY_WIDGET = "Widget";
    public static final String KEY_WIDGET_CARD_TYPE = "CardType";
    public static final String KEY_NATIVE_API = "NativeApi";
    /**
     * Same value as KEY_COMMAND_NAME, just as KEY_NATIVE_API_PARAM equals KEY_COMMAND_PARAM. Each
     * pair can be told apart only by the JSON object it is looked up in.
     */
    public static final String KEY_NATIVE_API_NAME = "Name";
    public static final String KEY_NATIVE_API_PARAM = "Param";
    public static final String KEY_QUERY = "Query";
}
