package com.cysaren.wecarspeech.clientsdk.interfaces;

import android.os.RemoteException;

import com.cysaren.wecarspeech.clientsdk.exceptions.ClientNotInitException;
import com.cysaren.wecarspeech.clientsdk.exceptions.IllegalSceneException;
import com.cysaren.wecarspeech.clientsdk.exceptions.MultiSceneException;
import com.cysaren.wecarspeech.clientsdk.exceptions.UnsupportedWordException;
import com.cysaren.wecarspeech.clientsdk.model.HotApp;
import com.cysaren.wecarspeech.clientsdk.model.HotContact;
import com.cysaren.wecarspeech.clientsdk.model.HotMiniProgram;
import com.cysaren.wecarspeech.clientsdk.model.HotMusic;
import com.cysaren.wecarspeech.clientsdk.model.IHotWord;
import com.cysaren.wecarspeech.clientsdk.model.RecordConfig;
import com.cysaren.wecarspeech.clientsdk.model.STTParams;
import com.cysaren.wecarspeech.clientsdk.model.UpLoadType;
import com.cysaren.wecarspeech.clientsdk.model.VoiceParams;
import com.cysaren.wecarspeech.clientsdk.model.WakeUpEvent;
import com.cysaren.wecarspeech.clientsdk.model.WakeUpScene;
import com.cysaren.wecarspeech.clientsdk.semantic.command.TextList;
import com.cysaren.wecarspeech.clientsdk.semantic.executor.CommandAbilityExecutor;
import com.cysaren.wecarspeech.clientsdk.semantic.executor.NativeApiAbilityExecutor;
import com.cysaren.wecarspeech.vframework.IAudioRecordCallback;
import com.cysaren.wecarspeech.vframework.IDisplayWidgetListener;
import com.cysaren.wecarspeech.vframework.RecordParam;
import com.cysaren.wecarspeech.vframework.RecordSyncParam;
import com.cysaren.wecarspeech.vframework.StartRecordResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 *
 * description:语音对外接口
 */
public interface ISpeechClient {

    /**
     * 获取语音主客户端所在包名
     *
     * @return 包名
     */
    String getPkgName();

    /**
     * 语音主客户端所在包名
     *
     * @param pkgName 包名
     */
    void setPkgName(String pkgName);

    /**
     * 获取语音主客户端APPID
     *
     * @return ID
     */
    String getAppId();

    /**
     * 获取语音主客户端类型
     *
     * @return long
     */
    long getClientType();

    /**
     * 设置语音客户端类型
     *
     * @param clientType 客户端类型
     */
    void setClientType(long clientType);

    /**
     * 获取客户端别名
     *
     * @return 别名
     */
    String getAlias();

    /**
     * 设置语音客户端中文名字
     *
     * @param appName 语音客户端中文名字
     */
    void setAppName(String appName);

    /**
     * 获取客户顿中文名字
     *
     * @return 语音客户端中文名字
     */
    String getAppName();

    /**
     * 上报行为数据<br>
     * 用于上报引擎所需的特定的行为数据<br>
     * eg：vr sprite的交互操作
     *
     * @param action 上报类型
     * @param value 上报内容
     */
    void reportAction(String action, Map<String, Object> value);

    /**
     * 手动push语义结果
     *
     * @param semantic semantic content
     * @return push result
     */
    int requestSemanticBySpecific(String semantic);

    /**
     * 设置语音技能，TRY位置
     *
     * @param hints 语音技能
     */
    void setTryHint(Set<String> hints);

    /**
     * 注册唤醒事件<br>
     * 唤醒定义：唤醒词 + 语义
     *
     * @param wakeUpEvent 事件对象
     * @return 事件id
     * @throws IllegalArgumentException    非法参数异常
     * @throws UnsupportedWordException    不支持的唤醒词
     */
    String registerAppWakeupEvent(WakeUpEvent wakeUpEvent) throws IllegalArgumentException, UnsupportedWordException;

    /**
     * 注销前面唤醒的事件
     *
     * @param eventId 事件id
     */
    void unregisterAppWakeupEvent(String eventId);

    /**
     * 注册车机唤醒事件
     *
     * @param wakeUpEvent 事件对象
     * @return 事件id【用于唯一确认事件】
     * @throws IllegalArgumentException 非法参数
     * @throws UnsupportedWordException 不合法的唤醒词
     */
    @Deprecated
    String registerSystemWakeUpEvent(WakeUpEvent wakeUpEvent) throws IllegalArgumentException, UnsupportedWordException;

    /**
     * 注销特定的事件
     * @param eventId 事件
     */
    void unregisterSystemWakeUpEvent(String eventId);

    /**
     * 监听CAN车机状态
     * @param listener 监听器
     */
    @Deprecated
    void registerCarStatusListener(ICarStatusListener listener);

    /**
     * 注销CAN车机状态监听器
     */
    @Deprecated
    void unregisterCarStatusListener();

    /**
     * 设置应用的热词<br>
     * - 另见{@link ISpeechClient#setHotWordList(UpLoadType, List, IHotWordsCallback)}方式
     *
     * @param uploadType 热词操作类型
     * @param phonePackageNames app包名列表
     */
    void setHotAppList(UpLoadType uploadType, List<HotApp> phonePackageNames);

    /**
     * 设置音乐热词<br>
     * - 另见{@link ISpeechClient#setHotWordList(UpLoadType, List, IHotWordsCallback)}方式
     *
     * @param uploadType 热词操作类型<br>
     * @param hotPhoneSongList 热词列表<br>
     */
    void setHotMusicList(UpLoadType uploadType, List<HotMusic> hotPhoneSongList);

    /**
     * 设置联系人热词<br>
     * 另见{@link ISpeechClient#setHotWordList(UpLoadType, List, IHotWordsCallback)}方式
     *
     * @param uploadType 热词操作类型<br>
     * @param contacts 热词列表<br>
     */
    void setHotContactList(UpLoadType uploadType, List<HotContact> contacts);

    /**
     * 设置联系人热词（带操作结果回调）<br>
     * - 另见{@link ISpeechClient#setHotWordList(UpLoadType, List, IHotWordsCallback)}方式
     *
     * @param uploadType 热词操作类型<br>
     * @param contacts 热词列表<br>
     * @param callback 操作结果回调<br>
     */
    void setHotContactList(UpLoadType uploadType, List<HotContact> contacts,
                           IHotWordsCallback callback);

    /**
     * 设置小程序热词
     *
     * @param uploadType 热词操作类型<br>
     * @param miniProgrammeList 小程序列表<br>
     */
    void setHotMiniProgramList(UpLoadType uploadType,
                               List<HotMiniProgram> miniProgrammeList);

    /**
     * 设置热词
     *
     * @param uploadType 上传方式
     * @param hotWordList 热词列表
     * @param listener 回调实现
     */
    void setHotWordList(UpLoadType uploadType,
                        List<? extends IHotWord> hotWordList, IHotWordsCallback listener);

    /**
     * 激活唤醒状态
     *
     * @return 设置结果
     */
    int setClientActiveStatus(boolean isRecordStarted);

    /**
     * 设置客户端状态
     *
     * @param isRecordStarted true代表开始录音；false代表进入延续状态
     */
    int setClientState(String appId, boolean isRecordStarted, String sessionId);

    /**
     * 设置客户端状态
     *
     * @param isRecordStarted true代表开始录音；false代表进入延续状态
     * @param businessData 业务数据
     */
    int setClientState(String appId, boolean isRecordStarted, String sessionId, String businessData);

    /**
     * 设置语音技能，可用的列表区域
     *
     */
    @Deprecated
    void setVrHints(long spriteId, List<String> hintList);

    /**
     * 设置【语音技能】的状态
     *
     * @param isSpeaking true服务端说话，false服务端不说话
     */
    @Deprecated
    void setVrSpriteModalState(long spriteId, boolean isSpeaking) throws ClientNotInitException;

    /**
     * 设置【语音技能】的状态
     *
     * @param isSpeaking  true服务端说话，false服务端不说话
     * @param shouldPause true:暂停语音技能，false：不会暂停语音技能
     */
    @Deprecated
    void setVrSpriteModalState(long spriteId, boolean isSpeaking, boolean shouldPause)
            throws ClientNotInitException;

    /**
     * 设置语音技能状态
     *
     * @param spriteId   语音技能ID
     * @param spriteTask 状态
     */

    void setVrSpriteState(long spriteId, int spriteTask);

    /**
     * 注册语音技能感知对象
     *
     * @param onlyByHint  唤醒方式
     * @param sprInterLis 打断监听
     * @return 会话的唯一标识
     */
    @Deprecated
    long activateVrSprite(boolean onlyByHint, boolean autoResume, VrSpriteInterruptedListener sprInterLis)
            throws ClientNotInitException, RemoteException;

    /**
     * Deprecated overload with no autoResume flag. The listener extends a generated Binder stub,
     * so interruption can be reported from the remote speech service, and Binder delivers such
     * calls on a binder thread. It throws ClientNotInitException if called before the client is
     * ready, and RemoteException if the call across processes fails.
     */
    @Deprecated
    void holdVrSprite(long spriteId, boolean onlyByHint, VrSpriteInterruptedListener sprInterLis)
            throws ClientNotInitException, RemoteException;

    /**
     * Same as the overload above, but with autoResume. It takes the same arguments as
     * holdTask(sessionId, autoResume, listener) plus onlyByHint. Like the other sprite calls, it
     * is deprecated.
     */
    @Deprecated
    void holdVrSprite(long spriteId, boolean onlyByHint, boolean autoResume, VrSpriteInterruptedListener sprInterLis)
            throws ClientNotInitException, RemoteException;

    /**
     * 释放语音id
     *
     * @param spriteId 语音技能ID
     */
    @Deprecated
    void releaseVrSprite(long spriteId);

    /**
     * 注册语音状态监听回调
     *
     * @param stateCallback 状态回调
     */
    void registerSpeechStateCallback(SpeechStateCallback stateCallback);

    /**
     * 语音状态反注册回调
     *
     * @param stateCallback 注销状态回调
     */
    void unregisterSpeechStateCallback(SpeechStateCallback stateCallback);

    /**
     * 注册唤醒词
     *
     * @param wakeupScene 唤醒场景
     * @return 唤醒词id
     * @throws IllegalArgumentException 参数非法异常
     * @throws MultiSceneException      多语义解析不支持
     */
    String registerHighPermissionScene(WakeUpScene wakeupScene) throws IllegalArgumentException, MultiSceneException,
            IllegalSceneException;

    /**
     * 注销唤醒词
     *
     * @param wakeupSceneId 唤醒场景id
     */
    void unRegisterHighPermissionScene(String wakeupSceneId);

    /**
     * Throws the same three exceptions as registerHighPermissionScene, so callers handle both the
     * same way. The returned string is the scene id that unregisterWakeupScene expects.
     */
    String registerWakeupScene(WakeUpScene wakeUpScene) throws IllegalArgumentException, MultiSceneException,
            IllegalSceneException;

    /**
     * Takes the scene id returned by registerWakeupScene. Ids from registerHighPermissionScene go
     * to unRegisterHighPermissionScene instead.
     */
    void unregisterWakeupScene(String sceneId);

    /**
     * 启动语音trigger识别
     *
     * @param triggerId   语音trigger ID
     * @param voiceParams 控制参数
     * @see com.cysaren.wecarspeech.clientsdk.model.VoiceParams
     */
    void startWaitVoiceInput(long triggerId, VoiceParams voiceParams);

    /**
     * 停止语音trigger识别
     */
    void stopWaitVoiceInput(OnStopCallback callback);

    /**
     * 播放tts（啥都不带）
     *
     * @param tts 播放tts
     * @return tts id
     */
    int playTTS(String tts, IPlayStateCallback playStateCallback);

    /**
     * 播放tts
     *
     * @param tts               tts
     * @param streamId          流id
     * @param priority          优先级
     * @param stopOriginTTS     停掉原来的tts
     * @param playStateCallback 回调
     * @return tts id
     */
    int playTTS(String tts, int streamId, int priority, boolean stopOriginTTS,
                IPlayStateCallback playStateCallback);

    /**
     * 播放tts
     *
     * @param tts             播放tts
     * @param streamId        0-自动分配
     * @param playStateCallback 播放结果
     */
    int playTTS(String tts, long streamId, IPlayStateCallback playStateCallback);

    /**
     * 播放tts
     *
     * @param tts             播放tts
     * @param streamId        0-自动分配
     * @param priority        优先级
     * @param playStateCallback 播放结果
     */
    int playTTS(String tts, long streamId, int priority, IPlayStateCallback playStateCallback);

    /**
     * 根据流id停止TTS
     *
     * @param ttsId tts id
     */
    void stopTTS(int ttsId);

    /**
     * 停止所有的TTS
     */
    void stopAllTTS();


    //----------------------------------  语音 -------------------------------------------//
    /**
     * 开启录音识别
     *
     * @param audioRecord     录音参数
     * @param recordCallback  录音回调结果
     * @return 标志id
     */
    @Deprecated
    String startAudioRecord(RecordParam audioRecord, RecordCallback recordCallback);


    /**
     * 开启录音识别（同步返回结果）
     *
     * @param audioRecord     录音参数
     * @param recordCallback  录音回调结果
     * @return 开始结果
     */
    StartRecordResult startAudioRecordSync(RecordSyncParam audioRecord, RecordCallback recordCallback);

    /**
     * 录音识别结束
     *
     * @param recordId 本次录音识别的标志
     */
    void stopAudioRecord(String recordId);

    /**
     * 取消录音识别
     *
     * @param recordId 本次录音识别的标志
     */
    void cancelAudioRecord(String recordId);

    /**
     * 设置可见即可说词
     *
     * @param parameter 业务处理后的命令词
     */
    int setViewCmdWord(String parameter);

    /**
     * 设置服务端特殊事件逻辑
     *
     * @param callName 业务识别的语义核心词语
     * @param callParam 携带的参数
     */
    void onCall(String callName, String callParam, List<TextList> textList);

    /**
     * 需要反馈服务器操作状态时，调用此接口
     *
     * @param queryType 查询类型
     * @param queryName 查询内容
     */
    void onQuery(String queryType, String queryName);

    /**
     * 需要反馈服务器操作状态时，调用此接口
     *
     * @param type 操作类型
     * @param operation 操作的具体行为
     */
    void onOperation(String type, String operation, String param);

    /**
     * 上传控件信息
     *
     * @param modelName 控件信息
     */
    int setWidgetInfo(String modelName);

    /**
     * 上传页面场景
     *
     * @param moduleName 模块名
     * @param clientScene 页面场景
     */
    int setClientSceneStatus(String moduleName, String clientScene);

    /**
     * 上传上下文状态
     *
     * @param contextStr 上下文内容
     */
    int setUpLoadContextState(String contextStr);


    /**
     * Works with getRecordStatus and releaseRecordStatus: apply and release each report success as
     * a boolean, and get reads the current state.
     */
    boolean applyRecordStatus();

    /**
     * 获取录音状态
     *
     * @return 录音状态
     */
    boolean getRecordStatus();

    /**
     * 释放录音状态
     *
     * @return 释放结果
     */
    boolean releaseRecordStatus();

    /**
     * 获取录音配置参数
     *
     * @return 参数列表
     */
    RecordConfig getRecordConfig();

    /**
     * 仅仅是录音，不会触发后续关联
     *
     * @param recordOnly true开启，false关闭
     */
    @Deprecated
    void setRecordOnly(boolean recordOnly) throws RemoteException;

    /**
     * Deprecated, together with setRecordOnly and stopSTT. It is stopped through stopSTT with an
     * OnStopCallback, which is itself a Binder stub. Both ends throw RemoteException, so callers
     * must handle a failed call across processes.
     */
    @Deprecated
    void startSTT(long sessionId, STTParams sttParams) throws RemoteException;

    /**
     * 停止声控状态
     *
     * @param callback 声控关闭时的回调
     */
    @Deprecated
    void stopSTT(OnStopCallback callback) throws RemoteException;

    /**
     * 启动小e
     *
     * @param callback 回调结果
     */
    void startSR(IStartResultCallback callback);

    /**
     * 收起小e
     */
    void stopSR();

    /**
     * 小e当前是否开启
     *
     * @return 是否开启
     */
    boolean isOpenSR();

    /**
     * 设置语音激活状态监听
     *
     * @param listener 语音激活状态监听器
     */
    void setSpeechActiveListener(ISpeechActiveListener listener);

    /**
     * 取消语音状态监听
     *
     * @param listener 销毁已注册的监听
     */
    void removeSpeechActiveListener(ISpeechActiveListener listener);

    /**
     * 获取可用的发音人
     *
     * @return 发音人列表
     */
    String[] getAvailableSpeakers();

    /**
     * 设置控件显示回调
     *
     * @param iDisplayWidgetListener 回调
     */
    void setDisplayWidgetListener(IDisplayWidgetListener iDisplayWidgetListener);

    /**
     * 注册合成数据监听事件
     *
     * @param iSynthesizeDataListener 监听器
     */
    void setSynthesizeDataListener(ISynthesizeDataListener iSynthesizeDataListener);

    /**
     * 注册麦克原始数据回调
     *
     * @param audioRecordCallback 回调
     */
    void setAudioRecordCallback(IAudioRecordCallback audioRecordCallback) throws RemoteException;

    /**
     * 直接上报状态（无回复）
     *
     * @param eventType 事件类型
     * @param eventCode 事件ID
     */
    void setSpeechState(int eventType, int eventCode);

    /**
     * 订阅一个native语音技能
     */
    void subscribeNativeApi(NativeApiAbilityExecutor speaker);

    /**
     * 订阅自定义命令
     *
     * @param speaker 执行器
     */
    void subscribeCommand(CommandAbilityExecutor speaker);

    /**
     * 取消订阅native语音技能
     *
     * @param speaker 执行器
     */
    void unSubscribeNativeApi(NativeApiAbilityExecutor speaker);

    /**
     * 取消订阅自定义命令
     *
     * @param executor 执行器
     */
    void unSubscribeCommand(CommandAbilityExecutor executor);

    /**
     * 反馈native语音技能结果
     *
     * @param speakerId 技能id
     * @param json 结果
     * @return 请求结果
     */
    int feedbackNativeApiResult(String speakerId, String json);

    /**
     * 挂起任务
     *
     * @param sessionId       会话ID
     * @param sessionListener 用于会话被打断之后
     */
    void holdTask(long sessionId, boolean autoResume, SessionInterruptListener sessionListener)
            throws RemoteException, ClientNotInitException;

    /**
     * 释放任务
     *
     * @param sessionId 会话id
     */
    void releaseTask(long sessionId);
}
