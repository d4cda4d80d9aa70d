/*
 * Receives voice commands from the speech client SDK and answers them. openCommand and
 * closeCommand are bound to command URIs by annotation. An open request speaks a reply picked from
 * the command's text list, then launches the main activity on one of three pages. The page
 * currently on screen, read from the global setting named by FRAGMENTTYPE, decides which reply is
 * spoken. The shared instance must be given a client and a Context through regist before any
 * command arrives, because reading that setting and starting the activity both need the Context.
 */
package com.wt.funbox.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.cysaren.wecarspeech.clientsdk.semantic.command.CommandAnnotation;
import com.cysaren.wecarspeech.clientsdk.semantic.command.TextList;
import com.cysaren.wecarspeech.clientsdk.semantic.executor.CommandAbilityExecutor;
import com.wt.funbox.service.manager.tts.TTSPlayManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 语音能力执行者
 **/
public class VoiceAbilityExecutor extends CommandAbilityExecutor {
    private static final String TAG = "VoiceAbilityExecutor";
    private ISpeechClient speechClient = null;
    private Context mContext;
    public static final String FRAGMENTTYPE = "fragmentType" ;
    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    private static volatile VoiceAbilityExecutor sInstance;

    public static VoiceAbilityExecutor getInstance() {
        if (sInstance == null) {
            synchronized (VoiceAbilityExecutor.class) {
                if (sInstance == null) {
                    sInstance =
                            new VoiceAbilityExecutor();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注册
     */
    public void regist(ISpeechClient client,Context context) {
        speechClient = client;
        speechClient.subscribeCommand(this);
        // mContext must be set before any command is handled, since doOpenParams reads settings
        // through it and startPage launches the activity with it.
        mContext = context;
    }

    /**
     * <p>取消注册
     */
    public void unRegist(ISpeechClient client) {
        client.unSubscribeCommand(this);
    }


    @CommandAnnotation(method = "Command://Cysaren.funbox.Open")
    public void openCommand(JSONObject params, List<TextList> textList) throws JSONException {
        doOpenParams(params, textList);
    }

    @CommandAnnotation(method = "Command://Cysaren.funbox.Close")
    public void closeCommand(JSONObject params, List<TextList> textList) {
        // Closing speaks the text of the second entry in textList, whatever its status, and opens
        // no page.
        TTSPlayManager.getInstance().playTTSInSide("", textList.get(1).text);
    }

    private void doOpenParams(JSONObject params, List<TextList> textList) throws JSONException {
        if (params == null) return;
        if (!params.has("name")) return;
        String param = params.getString("name");
        // Reads which page is on screen. If the setting has never been written, the default 0
        // makes the first case count as already displayed.
        int type = Settings.Global.getInt(mContext.getContentResolver(),FRAGMENTTYPE,0);
        MLogUtil.i(TAG, "param = " + "type="+type + " , params = " + params + ", textList = " + textList);
        switch (param) {
            case "音乐灯光秀":
                TTSPlayManager.getInstance().playTTSInSide("", getText(0 == type,textList,true));
                startPage(0);
                break;
            case "车外喊话":
                // When offline config hides the shouting page, only the NotSupported reply is
                // spoken and no page is opened.
                if (OfflineConfigUtil.getInstance().isShoutingDisplay()) {
                    TTSPlayManager.getInstance().playTTSInSide("", getText(1 == type,textList,true));
                    startPage(1);
                } else {
                    TTSPlayManager.getInstance().playTTSInSide("", getText(false,textList,false));
                }
                break;
            case "个性喇叭":
                TTSPlayManager.getInstance().playTTSInSide("", getText(2 == type,textList,true));
                startPage(2);
                break;
        }
    }

    /**
     * Returns the text of the first entry whose status fits, or an empty string if none fits. With
     * isContain true it looks for "Already" when the page is displayed and "Succeed" otherwise.
     * With isContain false it looks for "NotSupported". Example: the setting is 2 and the third
     * case is requested, so isDiaplay is true and the first "Already" entry's text is returned.
     */
    private String getText(boolean isDiaplay, List<TextList> textList,boolean isContain ) {
        String text = "";
        for (TextList li : textList) {
            if(li.status.equals("Succeed") && !isDiaplay && isContain) {
                text = li.text ;
                break;
            } else if(li.status.equals("Already") && isDiaplay && isContain){
                text = li.text ;
                break;
            } else if(li.status.equals("NotSupported") && !isContain) {
                text = li.text ;
                break;
            }
        }
        MLogUtil.i(TAG, "isDisplay = " + isDiaplay + " text = " + text);
        return text;
    }

    private void startPage(int type) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.wt.funbox","com.wt.funbox.view.activity.MainActivity"));
        intent.setPackage("com.wt.funbox");
        intent.putExtra(FRAGMENTTYPE, type);
        // NEW_TASK is required because the stored Context need not be an Activity. The
        // FRAGMENTTYPE extra tells MainActivity which page, 0 to 2, to show.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
