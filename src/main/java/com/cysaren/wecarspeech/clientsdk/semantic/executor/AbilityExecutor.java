/*
 * Dispatches commands and native-API queries by name to methods of the runtime subclass. The
 * constructor scans the public methods for CommandAnnotation and NativeApiAnnotation and fills two
 * name-to-Method maps. The execute and query overloads look up a name in the right map and invoke
 * the method reflectively. Any lookup or invocation failure is wrapped in ExecutorException. The
 * Command and NativeApi entry points first strip the scheme prefix from the name and parse the
 * param text as a JSONObject. Handlers must take exactly the arguments their overload passes:
 * (JSONObject, List<TextList>), (JSONObject, JSONObject) or (JSONObject).
 */
package com.cysaren.wecarspeech.clientsdk.semantic.executor;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.semantic.command.Command;
import com.cysaren.wecarspeech.clientsdk.semantic.command.CommandAnnotation;
import com.cysaren.wecarspeech.clientsdk.semantic.command.TextList;
import com.cysaren.wecarspeech.clientsdk.semantic.nativeapi.NativeApi;
import com.cysaren.wecarspeech.clientsdk.semantic.nativeapi.NativeApiAnnotation;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指令执行
 */
public class AbilityExecutor {
    private static final String TAG = "AbilityExecutor";

    /**
     * Both maps are filled only in the constructor. On a duplicate name, the last method seen
     * wins, and getMethods gives no defined order.
     */
    protected HashMap<String, Method> commandHashMap = new HashMap<>();
    protected HashMap<String, Method> nativeApiHashMap = new HashMap<>();

    public static final String COMMAND_SCHEME = "Command://";
    public static final String NATIVE_API_SCHEME = "Native://";
    public static final String OPERATION = "operation";

    public AbilityExecutor() {
        try {
            // getClass() is the runtime subclass, so handlers declared in subclasses are found.
            // getMethods returns only public methods, including inherited ones.
            for (Method method : this.getClass().getMethods()) {
                CommandAnnotation commandAnnotation = method.getAnnotation(CommandAnnotation.class);
                if (null != commandAnnotation) {
                    String methodName = commandAnnotation.method();
                    // The default empty method() is skipped, so a handler may register through
                    // methods alone.
                    if (null != methodName && !methodName.isEmpty()) {
                        commandHashMap.put(methodName, method);
                    }

                    String[] methodNames = commandAnnotation.methods();
                    if (null != methodNames && methodNames.length > 0) {
                        // Each alias maps to the same Method, and a handler may be listed under
                        // both method and methods.
                        for (String tempMethod : methodNames) {
                            commandHashMap.put(tempMethod, method);
                        }
                    }
                }

                NativeApiAnnotation nativeApiAnnotation = method.getAnnotation(NativeApiAnnotation.class);
                if (null != nativeApiAnnotation) {
                    nativeApiHashMap.put(nativeApiAnnotation.method(), method);
                }
            }
        } catch (Exception e) {
            // An exception stops the scan, leaving the maps filled only up to the failing method.
            LogUtils.e(TAG, "init error:" + e.getMessage(), e);
        }
    }

    /**
     * 是否包含这个命令
     * @param command
     * @return
     */
    public boolean containsCommand(String command) {
        return commandHashMap.containsKey(command);
    }

    public boolean containsNativeApi(String nativeApi) {
        return nativeApiHashMap.containsKey(nativeApi);
    }

    /**
     * Returns the map's live key view, so removing a key through it also unregisters the handler.
     */
    public Set<String> getCommandSet() {
        return commandHashMap.keySet();
    }

    public Set<String> getNativeApiSet() {
        return nativeApiHashMap.keySet();
    }

    /**
     * 执行命令
     * @param command
     */
    public void execute(Command command) throws ExecutorException {
        try {
            String methodName = getRealMethodName(COMMAND_SCHEME, command.name);
            // A param that is not JSON object text raises JSONException, which is rethrown as
            // ExecutorException.
            JSONObject paramsJson = new JSONObject(command.param);
            execute(methodName, paramsJson, command.textLists);
        } catch (JSONException e) {
            throw new ExecutorException(e);
        }
    }

    /**
     * 执行命令
     * @param commandName 命令方法名
     * @param params 命令参数
     * @param textList 文本
     * @throws ExecutorException
     */
    public void execute(String commandName, JSONObject params, List<TextList> textList) throws ExecutorException {
        LogUtils.d(TAG, "execute command: " + commandName + "  params:" + params.toString() + " textList:" + textList);
        Method method = commandHashMap.get(commandName);
        if (null == method) {
            LogUtils.w(TAG, "no this command: " + commandName);
            throw new ExecutorException(new NullPointerException("no this command: " + commandName));
        }
        try {
            // The handler's parameters must fit (JSONObject, List<TextList>), or invoke throws
            // IllegalArgumentException. An exception thrown inside the handler arrives as
            // InvocationTargetException. Both are wrapped.
            method.invoke(this, params, textList);
        } catch (Exception e) {
            LogUtils.e(TAG, "execute err: " + e.getMessage());
            throw new ExecutorException(e);
        }
    }

    /**
     * 执行操作命令
     * @param commandName 命令方法名
     * @param params 命令参数
     * @param operation 操作
     * @throws ExecutorException
     */
    public void execute(String commandName, JSONObject params, JSONObject operation) throws ExecutorException {
        LogUtils.d(TAG, "execute command: " + commandName + " operation:" + operation);
        // Looks up the fixed key "operation" whatever commandName is. commandName is only logged,
        // so every operation call reaches the single handler registered under "operation".
        Method method = commandHashMap.get(OPERATION);
        if (null == method) {
            LogUtils.w(TAG, "no this command: " + commandName);
            throw new ExecutorException(new NullPointerException("no this command: " + commandName));
        }
        try {
            // The handler must take (JSONObject, JSONObject), receiving the params and then the
            // operation.
            method.invoke(this, params, operation);
        } catch (Exception e) {
            LogUtils.e(TAG, "execute err: " + e.getMessage());
            throw new ExecutorException(e);
        }
    }


    /**
     * 执行命令
     * @param commandName 命令方法名
     * @param params 命令参数
     * @throws ExecutorException
     */
    public Object execute(String commandName, JSONObject params) throws ExecutorException {
        LogUtils.d(TAG, "execute command: " + commandName + "  params:" + params.toString());
        Method method = commandHashMap.get(commandName);
        if (null == method) {
            LogUtils.w(TAG, "no this command: " + commandName);
            throw new ExecutorException(new NullPointerException("no this command: " + commandName));
        }
        try {
            // Returns the handler's return value, or null if the handler is declared void.
            return method.invoke(this, params);
        } catch (Exception e) {
            LogUtils.e(TAG, "execute err: " + e.getMessage());
            throw new ExecutorException(e);
        }
    }

    /**
     * 执行查询
     * @param nativeApi
     * @throws ExecutorException
     */
    public void query(NativeApi nativeApi) throws ExecutorException {
        try {
            String methodName = getRealMethodName(NATIVE_API_SCHEME, nativeApi.name);
            JSONObject paramsJson = new JSONObject(nativeApi.param);
            query(methodName, paramsJson);
        } catch (JSONException e) {
            throw new ExecutorException(e);
        }
    }

    /**
     * 执行查询
     * @param nativeApiName native api方法名
     * @param params 查询参数
     * @throws ExecutorException
     */
    public void query(String nativeApiName, JSONObject params) throws ExecutorException {
        LogUtils.d(TAG, "execute native api:" + nativeApiName + "  params:" + params.toString());
        Method method = nativeApiHashMap.get(nativeApiName);
        if (null == method) {
            LogUtils.w(TAG, "no this native api: " + nativeApiName);
            throw new ExecutorException(new NullPointerException("no this native api: " + nativeApiName));
        }
        try {
            // The handler must take a single JSONObject. Its return value is discarded.
            method.invoke(this, params);
        } catch (Exception e) {
            throw new ExecutorException(e);
        }
    }

    /**
     * 参数解释
     * @param args
     * @param tClass
     * @param <T>
     * @return
     */
    public <T> T parseCommandParams(JSONObject args, Class<T> tClass) {
        if (null != args) {
            LogUtils.d(TAG, "parseCommandParams = " + args);
            // Converts by going through JSON text, so the field names in args must match what
            // GsonUtils maps onto tClass.
            return GsonUtils.fromJson(args.toString(), tClass);
        } else {
            return null;
        }
    }

    /**
     * 拿到真正的方法名
     * @param scheme scheme
     * @param commandOrFunction 模板中的名字
     * @return 真正的方法名
     */
    protected String getRealMethodName(String scheme, String commandOrFunction) {
        if (!TextUtils.isEmpty(commandOrFunction)) {
            return commandOrFunction.replace(scheme, "").replace(scheme.toLowerCase(), "");
        }
        return commandOrFunction;
    }
}
