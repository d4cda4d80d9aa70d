/*
 * Routes speech-engine results to the handlers that client code has registered in a set of
 * containers: wakeup words go to the events of a WakeUpScene, semantic results go to a Skill found
 * by domain and skill text, grammar commands go to a CommandObserver, and duplex (SSR, trv) and
 * STT results go to callbacks held in the DynamicContainer. Each dispatch method reads the
 * container it needs and exits with a log line when that container, the lookup key or the handler
 * is missing. The duplex methods read the DynamicContainer's registration and then clear it, so a
 * later result only reaches whatever is registered at that moment. The Handler only re-posts
 * grammar commands whose observer is not found yet.
 */
package com.cysaren.wecarspeech.clientsdk.dispatcher;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.cysaren.wecarspeech.clientsdk.impl.CommandContainer;
import com.cysaren.wecarspeech.clientsdk.impl.DomainContainer;
import com.cysaren.wecarspeech.clientsdk.impl.DynamicContainer;
import com.cysaren.wecarspeech.clientsdk.impl.NativeApiContainer;
import com.cysaren.wecarspeech.clientsdk.impl.SceneContainer;
import com.cysaren.wecarspeech.clientsdk.interfaces.IRejectSemanticCallBack;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISSRCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISTTListener;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISTrvCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISemanticFilter;
import com.cysaren.wecarspeech.clientsdk.model.SSRResult;
import com.cysaren.wecarspeech.clientsdk.model.STrvResult;
import com.cysaren.wecarspeech.clientsdk.model.SemanticFilterResult;
import com.cysaren.wecarspeech.clientsdk.model.Skill;
import com.cysaren.wecarspeech.clientsdk.model.WakeUpEvent;
import com.cysaren.wecarspeech.clientsdk.model.WakeUpScene;
import com.cysaren.wecarspeech.clientsdk.observer.CommandObserver;
import com.cysaren.wecarspeech.clientsdk.semantic.command.TextList;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;
import com.cysaren.wecarspeech.vframework.IGeneralCtrlResultCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

public class ClientDispatcher implements IClientDispatcher {
    private static final String TAG = "ClientDispatcher";

    /**
     * Cap on retries in dispatchSystemCommand. A first call with count 0 and a 100 ms delay per
     * retry means a command is tried 21 times, over about two seconds, before it is dropped.
     */
    private static final int SYSTEM_EVENT_DISPATCH_RETRY_TIMES = 20;

    // 唤醒词 container
    private SceneContainer mSceneContainer;

    // 业务域技能container
    private DomainContainer mDomainContainer;

    // 动态注册容器(Duplex)
    private DynamicContainer mDynamicContainer;

    // 语法指令容器
    private CommandContainer mCommandContainer;
    /**
     * Posts the delayed retries of dispatchSystemCommand and is read nowhere else; the retry path
     * calls it without a null check.
     */
    private Handler mHandlerBinder;

    private NativeApiContainer mNativeApiContainer;

    /**
     * constructor
     */
    public ClientDispatcher(SceneContainer sceneContainer, DomainContainer domainContainer
            , DynamicContainer dynamicContainer, CommandContainer commandContainer,
                            NativeApiContainer nativeApiContainer, Handler handlerBind) {
        // Any container may be null here. Every dispatch method checks the container it reads
        // before using it, so a missing container only disables that kind of dispatch.
        mSceneContainer = sceneContainer;
        mDomainContainer = domainContainer;
        mDynamicContainer = dynamicContainer;
        mCommandContainer = commandContainer;
        mNativeApiContainer = nativeApiContainer;
        mHandlerBinder = handlerBind;

        LogUtils.d(TAG, "dispatcher : " + this + "domainContainer: " + mDomainContainer);
    }

    /**
     * Delivers a semantic result to the app skill registered for the domain and skill pair, and
     * falls back to the system skill for the same pair. At most one skill receives the result. An
     * empty domain or skill text drops the result before any lookup.
     */
    public void dispatchAppSkill(final long sessionId,
                                 final String domainText, final String skillText, final String semantic, final int doaDirection) {

        LogUtils.d(TAG, "dispatchAppSkill sessionId = " + sessionId + " semantic = " + semantic);

        if (TextUtils.isEmpty(domainText) || TextUtils.isEmpty(skillText)) {
            LogUtils.e(TAG, "dispatchAppSkill domainType or skillType is empty,"
                    + "domainType = " + domainText
                    + " skillType = " + skillText);
            return;
        }

        LogUtils.d(TAG, "dispatchAppSkill domainType = " + domainText
                + " skillType = " + skillText);

        if (null != mDomainContainer) {
            Skill skill = mDomainContainer.getAppSkill(domainText, skillText);
            if (null != skill) {
                LogUtils.d(TAG, "dispatchAppSkill skillId = " + skill.getSkillId());
                skill.onSREvent(sessionId, semantic, doaDirection);
            } else {
                // This fallback lets system skills answer pairs that no app skill has claimed;
                // dispatchSystemSkill does the same lookup without trying app skills first.
                skill = mDomainContainer.getSystemSkill(domainText, skillText);
                if (null != skill) {
                    LogUtils.d(TAG, "dispatchSystemSkill skillId = " + skill.getSkillId());
                    skill.onSREvent(sessionId, semantic, doaDirection);
                } else {
                    LogUtils.e(TAG, "dispatchAppSkill no skill matched");
                }
            }
        } else {
            LogUtils.e(TAG, "mDomainContainer == null , no dispatch");
        }
    }

    /**
     * Finds the scene by id and notifies every event in it whose words hit the spoken word, so one
     * word can trigger several events. Each event gets the indication that it maps to that word.
     * Both the scene and the word must be non-empty.
     */
    @Override
    public void dispatchWakeup(final long taskId, final String scene, final String word
            , final int doaDirection) {

        LogUtils.d(TAG, "dispatchWakeup onWakeup taskId = " + taskId
                + " sceneId = " + scene
                + " word = " + word);

        if (TextUtils.isEmpty(scene) || TextUtils.isEmpty(word)) {
            LogUtils.e(TAG, "error dispatchWakeup sceneId == null");
            return;
        }

        if (null != mSceneContainer) {
            WakeUpScene sceneItem = mSceneContainer.getSceneById(scene);
            if (null == sceneItem) {
                LogUtils.e(TAG, "error dispatchWakeup scene == null");
                return;
            }
            Set<WakeUpEvent> eventHashSet = sceneItem.getEventSets();
            for (WakeUpEvent event : eventHashSet) {
                // 是否hit唤醒词的某个event
                if (event.hitWord(word)) {
                    LogUtils.d(TAG, "dispatchWakeup hit event, id = " + event.getEventId());
                    String indication = event.getIndicationByWord(word);
                    event.onWakeupEvent(taskId, indication, word, doaDirection);
                }
            }
        } else {
            LogUtils.e(TAG, "error mSceneContainer == null");
        }
    }

    /**
     * Hands a grammar command to its CommandObserver: first onCall with the parsed text list, then
     * onOperation only when an operation string is present. When the command container or the
     * observer is not there yet, it re-posts itself 100 ms later with count + 1 until count
     * reaches the cap, so a command that arrives before its observer is registered can still be
     * delivered.
     */
    public void dispatchSystemCommand(final String command, final String param, final String textList,
                                      final String operation, final int count) {

        LogUtils.d(TAG, "dispatchSystemCommand command = " + command + " count = " + count);

        if (TextUtils.isEmpty(command)) {
            LogUtils.e(TAG, "dispatchSystemCommand command is empty");
            return;
        }

        if (null == mCommandContainer) {
            LogUtils.e(TAG, "mCommandContainer == null , no dispatch");
            // Example: a call with count 0 schedules retries carrying counts 1 to 20. The call
            // with count 20 fails this check too, so the chain ends and the command is dropped
            // with only an error log.
            if (count < SYSTEM_EVENT_DISPATCH_RETRY_TIMES) {
                mHandlerBinder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchSystemCommand(command, param, textList, operation, count + 1);
                    }
                }, 100);
            }
            return;
        }
        CommandObserver commandObserver = mCommandContainer.getCommandObserver(command);
        if (commandObserver == null) {
            LogUtils.e(TAG, "dispatchSystemCommand no command matched");
            if (count < SYSTEM_EVENT_DISPATCH_RETRY_TIMES) {
                mHandlerBinder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchSystemCommand(command, param, textList, operation, count + 1);
                    }
                }, 100);
            }
            return;

        }

        LogUtils.d(TAG, "dispatchSystemCommand commandObserver = " + commandObserver);
        // The TypeToken carries the full List<TextList> type, so the parser knows the element
        // type, which a raw List class would lose to erasure. textList is expected to hold a JSON
        // array.
        Type type = new TypeToken<List<TextList>>() {
        }.getType();
        List<TextList> textlists = (List<TextList>) GsonUtils
                .fromJson(textList, type);

        commandObserver.onCall(command, param, textlists);
        if (!TextUtils.isEmpty(operation)) {
            commandObserver.onOperation(command, param, operation);
        }
    }

    /**
     * Works like dispatchAppSkill but looks up only system skills, so an app skill registered for
     * the same domain and skill pair is never reached from here.
     */
    public void dispatchSystemSkill(final long sessionId,
                                    final String domainText, final String skillText, final String semantic, final int doaDirection) {

        LogUtils.d(TAG, "dispatchSystemSkill taskId = " + sessionId + " semantic = " + semantic);

        if (TextUtils.isEmpty(domainText) || TextUtils.isEmpty(skillText)) {
            LogUtils.e(TAG, "dispatchSystemSkill domainType or skillType is empty,"
                    + "domainType = " + domainText
                    + " skillType = " + skillText);
            return;
        }

        LogUtils.d(TAG, "dispatchSystemSkill domainType = " + domainText
                + " skillType = " + skillText);

        if (null == mDomainContainer) {
            LogUtils.e(TAG, "mDomainContainer == null , no dispatch");
            return;
        }

        Skill skill = mDomainContainer.getSystemSkill(domainText, skillText);
        if (null == skill) {
            LogUtils.e(TAG, "dispatchSystemSkill no skill matched");
            return;
        }

        LogUtils.d(TAG, "dispatchSystemSkill skillId = " + skill.getSkillId());
        skill.onSREvent(sessionId, semantic, doaDirection);
    }

    /**
     * Matches the word against the single system wakeup scene held by the container. The scene
     * argument is only logged, and each matching event receives direction 0 in place of
     * doaDirection.
     */
    public void dispatchSystemWakeup(final long sessionId, final String scene, final String word
            , int doaDirection) {
        LogUtils.d(TAG, "dispatchSystemWakeup onWakeup taskId = " + sessionId
                + " sceneId = " + scene
                + " word = " + word);

        if (TextUtils.isEmpty(word)) {
            LogUtils.e(TAG, "error dispatchWakeup word == null");
            return;
        }

        if (null != mSceneContainer) {
            WakeUpScene sceneItem = mSceneContainer.getSystemWakeup();
            if (null == sceneItem) {
                LogUtils.e(TAG, "error dispatchSystemWakeup scene == null");
                return;
            }
            Set<WakeUpEvent> eventList = sceneItem.getEventSets();

            for (WakeUpEvent event : eventList) {
                // 是否hit唤醒词的某个event
                if (event.hitWord(word)) {
                    LogUtils.d(TAG, "dispatchSystemWakeup hit event, id = " + event.getEventId());
                    String indication = event.getIndicationByWord(word);
                    event.onWakeupEvent(sessionId, indication, word, 0);
                }
            }
        } else {
            LogUtils.e(TAG, "error mSceneContainer == null");
        }
    }

    /**
     * Delivers one duplex SSR result to the callback registered in the dynamic container and
     * returns whether the result was taken. A missing container, callback or result returns false.
     * For an SR result, the semantic filter, which is given the registered trv scene words, may
     * veto delivery. Any accepted result other than REJECT ends the registration, so the next
     * result finds no callback and returns false until a new callback is set.
     */
    public boolean dispatchDuplexSSREvent(
            final long sessionId, SSRResult result, int doaDirection) {
        LogUtils.d(TAG, "dispatchDuplexSSREvent taskId = " + sessionId + " result = " + result);

        boolean triggerProcessReturn = true;

        if (null == mDynamicContainer) {
            LogUtils.d(TAG, "dispatchDuplexSSREvent mDynamicContainer == null , no dispatch");
            return false;
        }

        // 获取回调接口
        ISSRCallback issrCallback = mDynamicContainer.getSSRCallback();
        // The null check on result is folded into the flag. Later steps test the flag first, so
        // short-circuit evaluation keeps them from reading a null result.
        if (null == issrCallback || null == result) {
            LogUtils.e(TAG, "dispatchDuplexSSREvent issrCallback is null or result is null");
            triggerProcessReturn = false;
        }
        // Only SR results go through the filter; TIMEOUT, INTERRUPT and REJECT go straight to the
        // switch.
        if (triggerProcessReturn && result.getType() == SSRResult.SSResultType.SR) {
            SemanticFilterResult filterRet = null;
            ISemanticFilter iSemanticFilter = mDynamicContainer.getSemanticFilter();
            if (null != iSemanticFilter) {
                filterRet = iSemanticFilter.mapSemanticToEvent(
                        sessionId, result.getSemantic(), mDynamicContainer.getTrvSceneWords());
            }
            // if semantic filter is not set, we set default filter
            filterRet = filterRet != null ? filterRet : new SemanticFilterResult(1);

            // Filter code 3 vetoes delivery: nothing is called, false is returned, and the
            // registration stays in place for a later result. Code 2 is only logged here and is
            // still delivered as SR. With no filter, the default result passes.
            triggerProcessReturn = !(filterRet.getResult() == 3);
            if (filterRet.getResult() == 2) {
                LogUtils.e(TAG, "dispatchDuplexSSREvent "
                        + "will not has this case so return false!");
            }
        }
        // get rejectResultCallback
        IRejectSemanticCallBack rejectSemanticCallBack = mDynamicContainer.getRejectSemanticCallback();

        // when taken by client, clear container, so not go again
        if (triggerProcessReturn && result.getType() != SSRResult.SSResultType.REJECT) {
            // The registration is cleared before the callback runs, so each result is delivered at
            // most once, and a callback that registers a new one from inside its handler is not
            // wiped out afterwards. The local issrCallback still holds the old callback for the
            // switch below.
            mDynamicContainer.setStart(false);
            mDynamicContainer.setSSRCallback(null);
            mDynamicContainer.setSemanticFilter(null);
            mDynamicContainer.setRejectSemanticCallback(null);
        }

        // trigger callback function
        if (triggerProcessReturn) {
            switch (result.getType()) {
                case SR:
                    issrCallback.onSREvent(sessionId, result.getSemantic(), doaDirection);
                    break;
                case TIMEOUT:
                    issrCallback.onTimeout(sessionId, result.getTimeoutMsg());
                    break;
                case INTERRUPT:
                    issrCallback.onInterrupt(sessionId, result.getInterruptReason());
                    break;
                // REJECT keeps the registration. The result goes to the reject callback when one
                // is set, otherwise to onSREvent, and further results can still arrive.
                case REJECT:
                    if (null != rejectSemanticCallBack) {
                        rejectSemanticCallBack.onRejectEvent(sessionId, result.getSemantic());
                    } else {
                        issrCallback.onSREvent(sessionId, result.getSemantic(), doaDirection);
                    }
                    break;
                default:
                    LogUtils.e(TAG, "dispatchSSREvent illegal result type");
            }
        }

        return triggerProcessReturn;
    }

    /**
     * Forwards a general control code to the registered SSR callback without clearing any
     * registration. With no callback registered, resultCallback is never called from here.
     */
    @Override
    public void dispatchGeneralCtrl(final long sessionId, final int GeneralOp
            , final IGeneralCtrlResultCallback resultCallback) {

        LogUtils.d(TAG, "dispatchDuplexSSREvent taskId = " + sessionId + " generalCtrlCode = " + GeneralOp);

        if (null == mDynamicContainer) {
            LogUtils.d(TAG, "dispatchGeneralCtrl mDynamicContainer == null , no dispatch");
            return;
        }

        ISSRCallback issrCallback = mDynamicContainer.getSSRCallback();
        if (null != issrCallback) {
            issrCallback.onGeneralCtrl(sessionId, GeneralOp, resultCallback);
        }
    }

    /**
     * Trv counterpart of dispatchDuplexSSREvent, with an extra WAKEUP outcome: the semantic filter
     * can turn an SR result into a wakeup on one of the registered scene words. It follows the
     * same return rule and the same clearing of the registration. In addition, the trv scene words
     * are cleared on every delivered outcome except REJECT, and also when the callback or result
     * is missing.
     */
    public boolean dispatchDuplexSTrvEvent(
            final long sessionId, STrvResult result, int doaDirection) {
        LogUtils.d(TAG, "dispatchDuplexSTrvEvent taskId = " + sessionId + " result = " + result);

        boolean triggerProcessReturn = true;

        if (null == mDynamicContainer) {
            LogUtils.d(TAG, "dispatchDuplexSTrvEvent mDynamicContainer == null , no dispatch");
            return false;
        }

        // 获取回调接口
        ISTrvCallback istrvCallback = mDynamicContainer.getSTrvCallback();
        if (null == istrvCallback || null == result) {
            LogUtils.e(TAG, "dispatchDuplexSTrvEvent isTrvCallback is null or result is null");
            triggerProcessReturn = false;
            // Unlike the SSR path, a missing callback or result here also drops the registered trv
            // scene words.
            mDynamicContainer.clearTrvSceneWords();
        }

        STrvResult filteredResult = result;
        if (triggerProcessReturn && result.getType() == STrvResult.STrvResultType.SR) {
            SemanticFilterResult filterRet = null;
            ISemanticFilter iSemanticFilter = mDynamicContainer.getSemanticFilter();
            if (null != iSemanticFilter) {
                // map to word if find
                filterRet = iSemanticFilter.mapSemanticToEvent(
                        sessionId, result.getSemantic(), mDynamicContainer.getTrvSceneWords());
            }
            // if semantic filter is not set, we set default filter
            filterRet = filterRet != null ? filterRet : new SemanticFilterResult(1);

            triggerProcessReturn = !(filterRet.getResult() == 3);
            if (filterRet.getResult() == 2) {
                // Filter code 2 rewrites the result. For example, an SR whose semantic the filter
                // maps to scene word w becomes a WAKEUP with word w, which then goes to onWakeup
                // with the indication the container maps to w.
                filteredResult = new STrvResult(STrvResult.STrvResultType.WAKEUP);
                filteredResult.setWord(filterRet.getHitWord());
            }
        }

        // get rejectResultCallback
        IRejectSemanticCallBack rejectSemanticCallBack = mDynamicContainer.getRejectSemanticCallback();

        // when taken by client, clear container, so not go again
        if (triggerProcessReturn && filteredResult.getType() != STrvResult.STrvResultType.REJECT) {
            // The check uses filteredResult, so an SR rewritten to WAKEUP also ends the
            // registration.
            mDynamicContainer.setStart(false);
            mDynamicContainer.setSTrvCallback(null);
            mDynamicContainer.setSemanticFilter(null);
            mDynamicContainer.setRejectSemanticCallback(null);
        }
        // trigger callback function
        if (triggerProcessReturn) {
            switch (filteredResult.getType()) {
                case SR:
                    // Scene words are cleared before each callback call, so the next filter call
                    // starts from an empty list unless words are registered again.
                    mDynamicContainer.clearTrvSceneWords();
                    istrvCallback.onSREvent(sessionId, filteredResult.getSemantic(), doaDirection);
                    break;
                case WAKEUP:
                    String word = filteredResult.getWord();
                    String indication = mDynamicContainer.getIndicationByWord(word);
                    mDynamicContainer.clearTrvSceneWords();
                    istrvCallback.onWakeup(sessionId, indication, word, doaDirection);
                    break;
                case TIMEOUT:
                    mDynamicContainer.clearTrvSceneWords();
                    istrvCallback.onTimeout(sessionId, filteredResult.getTimeoutMsg());
                    break;
                case INTERRUPT:
                    mDynamicContainer.clearTrvSceneWords();
                    istrvCallback.onInterrupt(sessionId, filteredResult.getInterruptReason());
                    break;
                // A REJECT with no reject callback is dropped: onSREvent is not called, the scene
                // words and the registration stay, and true is still returned.
                case REJECT:
                    if (null != rejectSemanticCallBack) {
                        rejectSemanticCallBack.onRejectEvent(sessionId, filteredResult.getSemantic());
                    }
                    break;
                default:
                    mDynamicContainer.clearTrvSceneWords();
                    LogUtils.e(TAG, "dispatchDuplexSTrvEvent illegal result type");
            }
        }

        return triggerProcessReturn;
    }

    /**
     * Ends the dynamic session and passes a TIMEOUT or INTERRUPT result to the STT listener; any
     * other type is only logged. Stopping the session and clearing the SSR callback happen before
     * the listener and the result are checked, so both take effect even when nothing is delivered.
     * The STT listener itself is not cleared here.
     */
    public void dispatchSTTEvent(final long sessionId, SSRResult result) {
        LogUtils.d(TAG, "dispatchSTTEvent taskId = " + sessionId + " result = " + result);

        if (null == mDynamicContainer) {
            LogUtils.d(TAG, "dispatchSTTEvent mDynamicContainer == null , no dispatch");
            return;
        }

        mDynamicContainer.setStart(false);

        ISTTListener isttListener = mDynamicContainer.getSTTListener();

        mDynamicContainer.setSSRCallback(null);

        if (null == isttListener) {
            LogUtils.e(TAG, "dispatchSTTEvent sttListener == null");
            return;
        }

        if (null == result) {
            LogUtils.e(TAG, "dispatchSTTEvent result == null");
            return;
        }

        SSRResult.SSResultType resultType = result.getType();
        // trigger callback function
        switch (resultType) {
            case TIMEOUT:
                isttListener.onTimeout(sessionId, result.getTimeoutMsg());
                break;
            case INTERRUPT:
                isttListener.onInterrupt(sessionId, result.getInterruptReason());
                break;
            default:
                LogUtils.e(TAG, "dispatchSTTEvent illegal result type");
        }
    }
}
