/*
 * Receives view-command semantics from the speech client and passes them to
 * ViewCmdManager.onInvoke with a task id. say receives the command JSON directly through its
 * CommandAnnotation name. onSemanticResult instead takes a raw semantic string, extracts the
 * Dm.Command.Param object, adds task, direction and dialogue fields to it, and forwards that
 * object.
 */
package com.cysaren.wecarspeech.clientsdk.viewcmd;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.semantic.command.CommandAnnotation;
import com.cysaren.wecarspeech.clientsdk.semantic.command.TextList;
import com.cysaren.wecarspeech.clientsdk.semantic.executor.CommandAbilityExecutor;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.List;

import org.json.JSONObject;

class ViewCmdDmListener extends CommandAbilityExecutor {
    private static final String TAG = "ViewCmdDmListener";

    @CommandAnnotation(method = ViewCmdConfig.COMMAND_VIEW_CMD)
    public void say(JSONObject intentJson, List<TextList> list) {
        LogUtils.d(TAG, intentJson.toString());
        if (TextUtils.isEmpty(intentJson.toString())) {
            LogUtils.d(TAG, "view cmd semantic is null, return");
            return;
        }

        long taskId;
        try {
            // A missing or non-numeric TaskId falls back to 0, so holding sets no active task in
            // ViewCmdUIUtils and the later release skips the client calls.
            taskId = intentJson.getLong("TaskId");
        } catch (Exception exception) {
            taskId = 0;
        }

        ViewCmdManager.getInstance().onInvoke(taskId, intentJson);
    }

    public void onSemanticResult(long taskId, String semantic, int doaDirectionMode) {
        LogUtils.d(TAG, "onSemanticResult taskId = " + taskId + " doa = " + doaDirectionMode + " semantic =" + semantic);
        if (TextUtils.isEmpty(semantic)) {
            LogUtils.d(TAG, "view cmd semantic is null, return");
            return;
        }
        try {
            // Parse errors, or a missing Dm or Command object, end the call without invoking
            // anything, and exceptions are only logged.
            JSONObject origin = new JSONObject(semantic);
            JSONObject dm = origin.optJSONObject("Dm");
            if (dm != null) {
                JSONObject command = dm.optJSONObject("Command");
                if (command != null) {
                    String intent = dm.optString("Intent");
                    command.optString("Name");

                    // The existing Param fields are kept and the extra keys are added on top, so a
                    // word under "viewCmd" or under "1", "2", ... reaches the manager's word
                    // lookup unchanged.
                    JSONObject params = command.optJSONObject("Param");
                    if (params == null) {
                        params = new JSONObject();
                    }
                    // put overwrites any key of the same name that Param already had.
                    params.put("TaskId", taskId);
                    params.put("Doa", doaDirectionMode);
                    params.put("Intent", intent);
                    params.put("Query", dm.optString("Query"));

                    JSONObject nlg = dm.optJSONObject("Speaker");
                    if (nlg != null) {
                        params.put("Nlg", dm.optString("Nlg"));
                    }
                    params.put("IsOnline", dm.optInt("IsOnline"));
                    params.put("VersionCode", command.optString("VersionCode"));
                    params.put("Uuid", dm.optString("Uuid"));
                    params.put("ExecutionOrder", dm.optInt("ExecutionOrder"));


                    ViewCmdManager.getInstance().onInvoke(taskId, params);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }
}
