/*
 * Base class for scene handlers: the constructor indexes the runtime subclass's public methods by
 * their ViewCmdMethod name, and onInvoke calls the method registered under an api name, passing
 * the command's JSON params.
 */
package com.cysaren.wecarspeech.clientsdk.viewcmd;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class ViewCmdAbilityExecutor {

    private static final String TAG = ViewCmdAbilityExecutor.class.getName();
    protected HashMap<String, Method> mMethods = new HashMap<String, Method>();


    public ViewCmdAbilityExecutor() {
        super();
        try {
            // getMethods returns only public methods, including inherited ones, so a handler that
            // is not public is never indexed; if two methods share an annotation name, the one
            // later in the array wins.
            Method[] methods = this.getClass().getMethods();
            for (Method method : methods) {
                if (method != null) {
                    ViewCmdMethod annotation = method.getAnnotation(ViewCmdMethod.class);

                    if (annotation != null) {
                        mMethods.put(annotation.method(), method);
                    }
                }
            }
            LogUtils.d(TAG, "ViewCmdMethod methods = " + mMethods.toString());
        } catch (Exception e) {
            LogUtils.e(TAG, "init error:" + e.getMessage(), e);
        }
    }

    public <T> T onInvoke(String sceneId, String api, JSONObject params, Class<T> type) throws Exception {
        LogUtils.d(TAG, "onInvoke: sceneId = " + sceneId + ", api = " + api + ", params = " + params);

        Method method = mMethods.get(api);
        if (method != null) {
            // The handler gets exactly one argument, so it must take a single JSONObject; the
            // result is cast to type, and an unknown api yields null.
            return type.cast(method.invoke(this, params));
        } else {
            LogUtils.d(TAG, "no this native api: " + api);
        }

        return null;
    }

}
