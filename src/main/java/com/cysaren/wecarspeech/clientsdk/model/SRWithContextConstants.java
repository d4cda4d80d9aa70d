/*
 * Int constants for context-aware recognition, grouped by the kind of value they fill: page
 * status, action feedback, user intent, multi-turn template type and multi-turn exception type.
 * Small numbers repeat across groups, so a value has meaning only together with its group.
 */
package com.cysaren.wecarspeech.clientsdk.model;

public class SRWithContextConstants {
    //PageStatus是页面状态的类型
    public static final int GENERAL_CTRL_BACK_AND_QUIT = 1;//是否返回上级页面，并退出对话，例如导航播报中无法回退上级页面，却可以退出对话
    public static final int GENERAL_CTRL_BACK_NOT_QUIT = 2;//是否返回上级页面，但不退出对话，例如导航搜索结果列表中既可以返回上级页面，也可以不退出对话
    public static final int GENERAL_CTRL_NOT_BACK_QUIT = 0;//不返回上级页面，仅退出对话

    //ActionFeedback是任务执行结果反馈
    public static final int GENERAL_CTRL_OK = 0;
    public static final int GENERAL_CTRL_FAILED = 1;
    public static final int GENERAL_CTRL_NOTSUPPORT = 2;

    //UserIntent是用户指令类型
    public static final int GENERAL_CTRL_CANCEL = 1;
    public static final int GENERAL_CTRL_EXIT = 2;
    public static final int GENERAL_CTRL_CLOSE = 3;
    public static final int GENERAL_CTRL_BACK = 4;
    public static final int GENERAL_CTRL_INTERRUPT = 5;
    /**
     * Shares the value 3 with GENERAL_CTRL_CLOSE, so a test for 3 in the user-intent group matches
     * both names.
     */
    public static final int GENERAL_CTRL_OTHER = 3;

    //不返回上级页面，也不退出对话
    public static final int GENERAL_CTRL_NOT_BACK_NOT_QUIT = 3;

    //MultiTurnType是多轮交互模板分类
    public static final int MT_TMPL_BASE = 1;                       //无模板
    public static final int MT_TMPL_ELICIT_SLOT = 2;                //槽位询问
    public static final int MT_TMPL_NBEST_SELECT = 3;               //多选一
    public static final int MT_TMPL_OK_CANCEL_CONFIRM = 4;          //确认取消
    public static final int MT_TMPL_MULTI_INTENT_CLARIFY = 5;       //多意图澄清

    //MultiTurnExceptionType是多轮交互模板异常类型
    public static final int MT_EXCPETION_OK = 0;
    public static final int MT_EXCEPTION_NO_INPUT_NOISE = 1;        //overall noisy/no voice inpout
    public static final int MT_EXCEPTION_NO_INPUT_EMPTY = 2;        //empty recognize result
    public static final int MT_EXCEPTION_NO_INPUT_ASR_ERROR = 3;    //asr_error 
    public static final int MT_EXCEPTION_NO_SEMANTIC_DEFAULT = 4;   //semantic parsing default
    public static final int MT_EXCEPTION_NO_SEMANTIC_ERROR = 5;     //semantic parsing error
    public static final int MT_EXCEPTION_EXCEED_DURATION = 6;       //exceed Duration, may indicate meaningless nosie
}
