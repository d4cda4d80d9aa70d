/*
 * Declares the entry points through which wakeup, semantic, grammar command, duplex and STT
 * results reach client-registered handlers. The void methods either deliver a result or drop it
 * with no signal to the caller. The two duplex methods return whether the result was taken, so a
 * caller can tell when no registered callback accepted it.
 */
package com.cysaren.wecarspeech.clientsdk.dispatcher;

import com.cysaren.wecarspeech.clientsdk.model.SSRResult;
import com.cysaren.wecarspeech.clientsdk.model.STrvResult;
import com.cysaren.wecarspeech.vframework.IGeneralCtrlResultCallback;

/**
 * taskId is passed through unchanged to the handlers as the session key. The count argument of
 * dispatchSystemCommand is the retry counter, so a caller starting at 0 gets the full set of
 * retries.
 */
public interface IClientDispatcher {

    /**
     * 唤醒消息分发，分发给命中唤醒词的事件
     */
    void dispatchWakeup(final long taskId, final String event, final String wakeupWord
            , final int doaDirection);

    /**
     * SR结果分发，分发给匹配的业务技能，未匹配时分发给系统技能
     */
    void dispatchAppSkill(final long taskId, final String domainType
            , final String skillType, final String semantic, final int doaDirection);

    /**
     * 语法命令分发，未匹配时延迟重试
     */
    void dispatchSystemCommand(final String command, final String param, final String textList,
                               final String operation, final int count);

    /**
     * 分发给系统服务 SR 结果
     */
    void dispatchSystemSkill(final long taskId, final String domainType
            , final String skillType, final String semantic, final int doaDirection);

    /**
     * 系统唤醒词分发
     */
    void dispatchSystemWakeup(final long taskId, final String event, final String wakeupWord
            , final int doaDirection);

    /**
     * 业务域动态交互（SSR） 回调
     *
     * @return 是否已分发
     */
    boolean dispatchDuplexSSREvent(final long taskId, SSRResult result, final int doaDirection);

    /**
     * 通用控制指令分发给 SSR 回调
     */
    void dispatchGeneralCtrl(final long taskId, final int GeneralOp, final IGeneralCtrlResultCallback resultCallback);

    /**
     * 业务域动态交互（trv） 回调
     *
     * @return 是否已分发
     */
    boolean dispatchDuplexSTrvEvent(final long taskId, STrvResult result, int doaDirection);

    /**
     * 分发 STT 回调结果
     */
    void dispatchSTTEvent(final long taskId, SSRResult result);
}
