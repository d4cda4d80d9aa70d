/*
 * Connects CommandObserver callbacks to AbilityExecutor dispatch. Each callback parses its JSON
 * string arguments and calls the matching execute overload. JSON and execution errors are logged
 * and swallowed, so a failed command never throws back to the caller.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.executor;

import com.cysaren.wecarspeech.clientsdk.observer.CommandObserver;
import com.cysaren.wecarspeech.clientsdk.semantic.command.TextList;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命令执行
 */
public class CommandAbilityExecutor extends AbilityExecutor implements CommandObserver {

    private static final String TAG = "CommandAbilityExecutor";

    @Override
    public void onCall(String name, String param, List<TextList> textList) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            // A List argument selects the overload that dispatches by name through commandHashMap.
            this.execute(name, jsonObject, textList);
        } catch (JSONException | ExecutorException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onCall err: " + e.getMessage());
        }
    }

    @Override
    public void onOperation(String name, String param, String operation) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            JSONObject jsonObject1 = new JSONObject(operation);
            // Two JSONObject arguments select the overload that always invokes the handler
            // registered as "operation".
            this.execute(name, jsonObject, jsonObject1);
        } catch (JSONException | ExecutorException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onCall err: " + e.getMessage());
        }
    }
}
