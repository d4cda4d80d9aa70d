/*
 * Receives native API calls as a name plus a parameter string, turns the string into a JSON object
 * and hands both to query. Bad JSON or a failed query is printed and logged, never thrown to the
 * caller.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.executor;

import com.cysaren.wecarspeech.clientsdk.observer.NativeApiObserver;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Usage: NativeApi 的执行器
 */
public class NativeApiAbilityExecutor extends AbilityExecutor implements NativeApiObserver {
    private static final String TAG = "NativeApiAbilityExecutor";

    @Override
    public void onQuery(String name, String param) {
        try {
            // param must be JSON object text; otherwise the JSONException skips the query.
            JSONObject queryParams = new JSONObject(param);
            query(name,queryParams);
        } catch (JSONException | ExecutorException e) {
            e.printStackTrace();
            LogUtils.e(TAG,"onQuery err: "+e.getMessage());
        }
    }


}
