/*
 * Turns a semantic JSON string into actions for one task: onSemanticResult parses it with Gson
 * into Semantic, then walks dm and skill, stopping with a debug log at the first missing level.
 * Any widget is reported first, then the command and TTS text run in the order named by
 * executionOrder, and any native API query runs last. TTS playback holds the task on speechClient
 * and releases it when playback completes or is interrupted. Until setSpeechClient is called, all
 * TTS and task calls are skipped.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.executor;

import android.os.RemoteException;
import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.exceptions.ClientNotInitException;
import com.cysaren.wecarspeech.clientsdk.impl.SimplePlayStateCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.IDmListener;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.cysaren.wecarspeech.clientsdk.interfaces.SessionInterruptListener;
import com.cysaren.wecarspeech.clientsdk.semantic.Semantic;
import com.cysaren.wecarspeech.clientsdk.semantic.command.Command;
import com.cysaren.wecarspeech.clientsdk.semantic.dm.Dm;
import com.cysaren.wecarspeech.clientsdk.semantic.dm.ExecutionOrder;
import com.cysaren.wecarspeech.clientsdk.semantic.dm.Skill;
import com.cysaren.wecarspeech.clientsdk.semantic.nativeapi.NativeApi;
import com.cysaren.wecarspeech.clientsdk.semantic.widget.Widget;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Usage: Semantic 的执行器
 */
@Deprecated
public class DmAbilityExecutor extends AbilityExecutor implements IDmListener {

    private static final String TAG = "DmAbilityExecutor";


    /**
     * Null until setSpeechClient is called; playTts, holdTask and releaseTask each return without
     * doing anything while it is null.
     */
    protected ISpeechClient speechClient;

    public void setSpeechClient(ISpeechClient speechClient){
        this.speechClient = speechClient;
    }

    /**
     * parse semantic to command,nativeApi and widget
     *
     * @param taskId   请求的id
     * @param semantic 语义
     * @param doa      方位码
     */
    protected void parseSemantic(long taskId, String semantic, int doa) {
        // A null result here, or a null dm or skill below, ends parsing before any callback runs.
        Semantic semanticObj = GsonUtils.fromJson(semantic, Semantic.class);
        if (semanticObj == null) {
            LogUtils.d(TAG, "parse semantic error, semantic is null ");
            return;
        }
        Dm dm = semanticObj.getDm();
        if (dm == null) {
            LogUtils.d(TAG, "parse semantic error, dm is null ");
            return;
        }
        String tts = dm.text;
        Skill skill = dm.skill;
        if (skill == null) {
            LogUtils.d(TAG, "parse semantic error, skill is null ");
            return;
        }
        // The widget is reported before the command or TTS, whatever executionOrder says.
        Widget widget = skill.widget;
        if (widget != null) {
            // display widget
            onDisplayWidget(taskId, widget, tts, doa);
        }
        Command command = skill.command;
        String executionOrder = skill.executionOrder;
        // Only an exact match with the CommandFirst name runs the command first; any other value
        // plays the TTS first. Missing command or text is just skipped, so the other still runs.
        if (executionOrder.equals(ExecutionOrder.CommandFirst.getName())) {
            if (command != null) {
                onCall(taskId, command, doa);
            }
            if (tts != null) {
                onPlayTts(taskId, tts, doa);
            }
        } else {
            if (tts != null) {
                onPlayTts(taskId, tts, doa);
            }
            if (command != null) {
                onCall(taskId, command, doa);
            }
        }
        // The native API query always comes after both the command and the TTS.
        NativeApi nativeApi = skill.nativeApi;
        if (nativeApi != null) {
            onQuery(taskId, nativeApi, doa);
        }
    }

    @Override
    public void onQuery(long taskId, NativeApi nativeApi, int doa) {
        LogUtils.d(TAG, "onQuery taskId = " + taskId + " doa = " + doa + " nativeApi = " + nativeApi.toString());
        try {
            query(nativeApi);
        } catch (ExecutorException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCall(long taskId, Command command, int doa) {
        LogUtils.d(TAG, "onCall taskId = " + taskId + " doa = " + doa + " command = " + command.toString());
        try {
            // command.param must be JSON object text; TaskId and Doa are merged in so the handler
            // sees them, e.g. "{\"vol\":5}" with task 7 and doa 1 becomes
            // {"vol":5,"TaskId":7,"Doa":1}.
            JSONObject cmdParam = new JSONObject(command.param);
            cmdParam.put("TaskId", taskId);
            cmdParam.put("Doa", doa);
            execute(getRealMethodName("Command://", command.name), cmdParam, command.textLists);
        } catch (JSONException | ExecutorException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisplayWidget(long taskId, Widget widget, String tts, int doa) {
        LogUtils.d(TAG, "onDisplayWidget taskId = " + taskId + " doa = " + doa + " widget = " + widget + " tts=" + tts);

    }

    @Override
    public void onPlayTts(long taskId, String tts, int doa) {
        LogUtils.d(TAG, "onPlaySpeaker taskId = " + taskId + " doa = " + doa + " tts = " + tts);
        playTts(taskId, tts);
    }

    @Override
    public void onSemanticResult(long taskId, String semantic, int doa) {
        LogUtils.d(TAG, "onSemanticResult taskId = " + taskId + " doa = " + doa + " semantic =" + semantic);
        parseSemantic(taskId, semantic, doa);
    }

    public void playTts(final long taskId, final String nlg) {
        // Returning before holdTask means no hold is taken for null or empty text, so there is no
        // open hold to release.
        if (speechClient == null || TextUtils.isEmpty(nlg)){
            return;
        }
        // The task is held before playback starts, and both callbacks release the same taskId, so
        // the hold lasts exactly as long as playback.
        holdTask(taskId);
        speechClient.playTTS(nlg, taskId, new SimplePlayStateCallback(){
            @Override
            public void onPlayCompleted() {
                releaseTask(taskId);
            }

            @Override
            public void onPlayInterrupted(int reason) {
                releaseTask(taskId);
            }
        });
    }

    public void holdTask(final long taskId) {
        try {
            if (speechClient != null) {
                speechClient.holdTask(taskId, true, new SessionInterruptListener() {
                    @Override
                    public void onSessionInterrupt() {
                        LogUtils.d(TAG, "playTts holdTask onSessionInterrupt");
                    }
                });
            }
        } catch (RemoteException | ClientNotInitException e) {
            LogUtils.e(TAG, "holdTask " + taskId + " error.", e);
        }
    }

    public void releaseTask(final long taskId) {
        if (speechClient != null){
            speechClient.releaseTask(taskId);
        }
    }
}
