/*
 * Client-side proxy that forwards network, authorization, environment and dialog calls to a remote
 * service through mInterface, which BaseProxy supplies. Most methods first validate their
 * arguments with checkNullValue. They then call isAvailableUseSvr() and touch mInterface only when
 * it reports true. Getters fall back to null or -1 when the service is unavailable or the call
 * throws RemoteException. Methods taking an IRequestCallBack report both of those cases to the
 * callback as onError(2817, "Remote Service Exception"). The authorization, dialog, listener and
 * environment methods mostly just print the exception or do nothing.
 */
package com.beltenor.serversdk.network;

import android.os.RemoteException;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.network.bean.AppAuthRequestParam;
import com.beltenor.serversdk.network.bean.NetworkRequestParams;
import com.beltenor.serversdk.network.callback.IAppAuthCallBack;
import com.beltenor.serversdk.network.callback.ICAVehicleNetworkConfirmCallback;
import com.beltenor.serversdk.network.callback.INetworkStateListener;
import com.beltenor.serversdk.network.callback.IRequestCallBack;
import com.beltenor.serversdk.network.callback.ISystemAuthCallBack;
import com.beltenor.serversdk.network.define.DialogType;

import java.util.Map;

public class CAVehicleNetworkManager extends BaseProxy<ICANetworkInterface> {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile CAVehicleNetworkManager sInstance;

    /**
     * Lazily creates the single shared proxy. The second null check inside the lock stops two
     * threads that both passed the first check from each constructing an instance.
     */
    public static CAVehicleNetworkManager getInstance() {
        if (sInstance == null) {
            synchronized (CAVehicleNetworkManager.class) {
                if (sInstance == null) {
                    sInstance = new CAVehicleNetworkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Supplies the fixed service name that the abstract BaseProxy contract asks each proxy for.
     */
    @Override
    public String getServerName() {
        return "com.beltenor.network.NETWORK_SERVICE";
    }

    /**
     * 获取Token凭证
     *
     * @return 用户凭证
     */
    public String getToken() {
        // A null result can mean the service is unavailable or the remote call threw
        // RemoteException. Callers cannot tell either case apart from a null token returned by the
        // service itself. The host and state getters below follow the same rule.
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getToken();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取UCS Host地址
     */
    public String getUCSHost() {
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getUCSHost();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取 IOV Open Host地址
     */
    public String getIOVOpenHost() {
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getIOVOpenHost();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取网络状态
     */
    public String getNetworkState() {
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getNetworkState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取中台服务状态
     */
    public String getFoundationServiceState() {
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getFoundationServiceState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 发送普通网络请求
     *
     * @param url        要请求的url地址
     * @param methodType 请求方法
     * @param params     传递的参数
     * @param callback   回调方法(不可空)
     */
    public void requestNet(String url, String methodType, Map params, IRequestCallBack callback) {
        // Validation runs before the availability check. A null argument, or an empty url or
        // methodType, throws IllegalArgumentException even when the service is down, and the
        // callback is not invoked. For example, requestNet("", "GET", map, cb) throws "You Have
        // Empty String Param".
        checkNullValue(callback, url, methodType, params);
        if (isAvailableUseSvr()) {
            try {
                // The callback is passed across to the remote side, which delivers results through
                // it. This proxy calls it only on the failure paths.
                mInterface.requestNet(url, methodType, params, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                notifyClientRemoteServiceException(callback);
            }
        } else {
            // When the service is unavailable, the callback gets onError with code 2817. A
            // RemoteException from the call itself is printed and reported to the callback the
            // same way.
            notifyClientRemoteServiceException(callback);
        }
    }

    /**
     * 以参数对象发送网络请求
     *
     * @param paramsObject 封装的参数对象
     * @param callback     回调方法(不可空)
     */
    public void requestNetWithParamsObject(NetworkRequestParams paramsObject, IRequestCallBack callback) {
        checkNullValue(callback, paramsObject);
        if (isAvailableUseSvr()) {
            try {
                // The remote interface takes the callback first and the params object second, the
                // reverse of this method's own parameter order.
                mInterface.requestNetWithParamsObject(callback, paramsObject);
            } catch (RemoteException e) {
                e.printStackTrace();
                notifyClientRemoteServiceException(callback);
            }
        } else {
            notifyClientRemoteServiceException(callback);
        }
    }


    /**
     * 发送InCall网络请求
     *
     * @param url        要请求的url地址
     * @param methodType 请求方法
     * @param params     传递的参数
     * @param callback   回调方法(不可空)
     */
    public void requestInCallNetwork(String url, String methodType, Map params, IRequestCallBack callback) {
        checkNullValue(callback, url, methodType, params);
        if (isAvailableUseSvr()) {
            try {
                // Same flow as requestNet, only routed to the InCall request on the remote
                // interface.
                mInterface.requestInCallNetwork(url, methodType, params, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                notifyClientRemoteServiceException(callback);
            }
        } else {
            notifyClientRemoteServiceException(callback);
        }
    }

    /**
     * 以参数对象发送InCall网络请求
     *
     * @param paramsObject 封装的参数对象
     * @param callback     回调方法(不可空)
     */
    public void requestInCallNetworkWithParamsObject(NetworkRequestParams paramsObject, IRequestCallBack callback) {
        checkNullValue(paramsObject, callback);
        if (isAvailableUseSvr()) {
            try {
                mInterface.requestInCallNetworkWithParamsObject(callback, paramsObject);
            } catch (RemoteException e) {
                e.printStackTrace();
                notifyClientRemoteServiceException(callback);
            }
        } else {
            notifyClientRemoteServiceException(callback);
        }
    }

    /**
     * 发送InCall网络请求并下载文件
     *
     * @param url               要请求的url地址
     * @param methodType        请求方法
     * @param targetAbsFilePath 下载文件的目标路径
     * @param params            传递的参数
     * @param callback          回调方法(不可空)
     */
    public void requestHeaderAndDownloadFileFromInCall(String url, String methodType, String targetAbsFilePath, Map params, IRequestCallBack callback) {
        // All five arguments must be non-null, and each String, including targetAbsFilePath, must
        // be non-empty.
        checkNullValue(callback, url, methodType, targetAbsFilePath, params);
        if (isAvailableUseSvr()) {
            try {
                mInterface.requestHeaderAndDownloadFileFromInCall(url, methodType, targetAbsFilePath, params, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                notifyClientRemoteServiceException(callback);
            }
        } else {
            notifyClientRemoteServiceException(callback);
        }
    }

    /**
     * 下载文件
     *
     * @param filePath 文件下载绝对路径
     * @param params   参数
     * @param callback 回调函数
     */
    public void downloadFile(String url,String filePath, Map params, IRequestCallBack callback) {
        checkNullValue(callback, filePath, params);
        if (isAvailableUseSvr()) {
            try {
                mInterface.downloadFile(url,filePath, params, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                notifyClientRemoteServiceException(callback);
            }
        } else {
            notifyClientRemoteServiceException(callback);
        }
    }

    /**
     * 文件上传
     *
     * @param url          上传文件的url
     * @param filePath     要上传的文件路径
     * @param UploadParams 上传参数
     * @param callback     回调
     */
    public void uploadFile(String url, String filePath, Map UploadParams, IRequestCallBack callback) {
        // UploadParams is only checked for null. An empty map passes, because checkNullValue tests
        // emptiness for Strings alone.
        checkNullValue(callback, UploadParams, filePath, url);
        if (isAvailableUseSvr()) {
            try {
                mInterface.uploadFile(url, filePath, UploadParams, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                notifyClientRemoteServiceException(callback);
            }
        } else {
            notifyClientRemoteServiceException(callback);
        }
    }


    /**
     * 请求系统授权
     *
     * @param systemAuthCallBack 回调方法
     */
    public void requestSystemAuthorise(ISystemAuthCallBack systemAuthCallBack) {
        checkNullValue(systemAuthCallBack);
        // A single try covers both the remote call and the direct onAuthException call. A
        // RemoteException from either is printed and swallowed, with nothing further reported.
        try {
            if (isAvailableUseSvr()) {
                mInterface.requestSystemAuthorise(systemAuthCallBack);
            } else {
                // Reuses code 2817, the same code the request methods send through onError when
                // the service is unavailable.
                systemAuthCallBack.onAuthException(2817, "Remote Service Exception");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求应用授权
     *
     * @param appAuthCallBack          回调方法
     * @param appAuthRequestParamsBean 请求参数
     */
    public void requestAppAuthorise(IAppAuthCallBack appAuthCallBack, AppAuthRequestParam appAuthRequestParamsBean) {
        checkNullValue(appAuthRequestParamsBean, appAuthCallBack);
        // Unlike the request methods, this proxy sends appAuthCallBack nothing when the service is
        // unavailable or the call throws. A caller waiting on it gets no answer in those cases.
        if (isAvailableUseSvr()) {
            try {
                mInterface.requestAppAuthorise(appAuthCallBack, appAuthRequestParamsBean);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置当前环境
     *
     * @param env 环境
     */
    public void setEnviroment(int env) {
        // When the service is unavailable, the environment change is dropped without any return
        // value or callback to signal it.
        if (isAvailableUseSvr()) {
            try {
                mInterface.setEnviroment(env);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前环境
     *
     * @return 当前环境，服务不可用时为-1
     */
    public int getHuEnvironment() {
        // -1 is returned both when the service is unavailable and when the remote call throws.
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getEnvironment();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 获取指定应用授权状态
     *
     * @param appId 应用ID
     * @return 授权状态，服务不可用时为-1
     */
    public int getAppAuthStateByAppId(String appId) {
        // An empty appId throws IllegalArgumentException before any remote call is made.
        checkNullValue(appId);
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getAppAuthStateByAppId(appId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 针对服务状态弹出自动消失的对话框
     *
     * @param serviceStatusCode 服务状态码
     */
    public void showAutoDismissDialogWithStatus(String serviceStatusCode) {
        checkNullValue(serviceStatusCode);
        // If the service is unavailable, no dialog appears and the caller is not told.
        if (isAvailableUseSvr()) {
            try {
                mInterface.showAutoDismissDialogWithStatus(serviceStatusCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 针对服务类型弹出自动消失的对话框
     *
     * @param dialogType 对话框类型
     */
    public void showAutoDismissDialogWithType(DialogType dialogType) {
        checkNullValue(dialogType);
        if (isAvailableUseSvr()) {
            try {
                mInterface.showAutoDismissDialogWithType(dialogType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据服务状态展示确认对话框 需要实现回调
     *
     * @param serviceStatusCode 服务状态码
     * @param confirmCallback   回调方法
     */
    public void showConfirmDialogWithStatus(String serviceStatusCode, ICAVehicleNetworkConfirmCallback confirmCallback) {
        checkNullValue(confirmCallback, serviceStatusCode);
        // When the service is unavailable, confirmCallback is never invoked, so nothing reaches a
        // caller that expects a confirm or cancel result.
        if (isAvailableUseSvr()) {
            try {
                mInterface.showConfirmDialogWithStatus(serviceStatusCode, confirmCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据类型展示确认对话框 需要实现回调
     *
     * @param dialogType      具体类型参考 DialogType类
     * @param confirmCallback 回调方法
     */
    public void showConfirmDialogWithType(DialogType dialogType, ICAVehicleNetworkConfirmCallback confirmCallback) {
        checkNullValue(dialogType, confirmCallback);
        if (isAvailableUseSvr()) {
            try {
                mInterface.showConfirmDialogWithType(dialogType, confirmCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册网络状态监听
     *
     * @param networkStateListener 监听方法
     */
    public void registNetworkStateListener(final INetworkStateListener networkStateListener) {
        checkNullValue(networkStateListener);
        // If the service is unavailable, the listener is not registered and no error is reported.
        // Check isAvailableUseSvr first if registration must be guaranteed.
        if (isAvailableUseSvr()) {
            try {
                mInterface.registNetworkStateListener(networkStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注销网络状态监听
     *
     * @param networkStateListener 解注册
     */
    public void unregistNetworkStateListener(final INetworkStateListener networkStateListener) {
        checkNullValue(networkStateListener);
        if (isAvailableUseSvr()) {
            try {
                // Passes the same listener object used for registration to the remote side.
                mInterface.unregistNetworkStateListener(networkStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks each argument in the order given and throws on the first failure. A null argument
     * throws "Parameters Can Not Be Null". A String equal to "" throws "You Have Empty String
     * Param". For example, checkNullValue(cb, "url", null) fails on the third argument.
     */
    private void checkNullValue(Object... object) {
        if (object.length > 0) {
            for (Object cobject : object) {
                if (cobject == null) {
                    throw new IllegalArgumentException("Parameters Can Not Be Null");
                }
                // Only Strings get the emptiness test. A whitespace-only string such as " ", an
                // empty Map and other objects all pass.
                if (cobject instanceof String) {
                    if ("".equals(cobject)) {
                        throw new IllegalArgumentException("You Have Empty String Param");
                    }
                }
            }
        }
    }

    /**
     * The catch shows onError is declared to throw RemoteException. A failure to reach the
     * callback's side is printed and dropped rather than propagated to the method's caller.
     */
    private void notifyClientRemoteServiceException(IRequestCallBack callback) {
        try {
            callback.onError(2817, "Remote Service Exception");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
