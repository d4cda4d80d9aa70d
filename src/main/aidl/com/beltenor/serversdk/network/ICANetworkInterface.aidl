package com.beltenor.serversdk.network;

import com.beltenor.serversdk.network.bean.AppAuthRequestParam;
import com.beltenor.serversdk.network.bean.NetworkRequestParams;
import com.beltenor.serversdk.network.define.DialogType;
import com.beltenor.serversdk.network.callback.IAppAuthCallBack;
import com.beltenor.serversdk.network.callback.ICAVehicleNetworkConfirmCallback;
import com.beltenor.serversdk.network.callback.INetworkStateListener;
import com.beltenor.serversdk.network.callback.IRequestCallBack;
import com.beltenor.serversdk.network.callback.ISystemAuthCallBack;

interface ICANetworkInterface {
    String getToken();
    String getUCSHost();
    String getIOVOpenHost();
    String getNetworkState();
    String getFoundationServiceState();
    void requestNet(String url, String methodType, in Map params, IRequestCallBack callback);
    void requestNetWithParamsObject(IRequestCallBack callback, in NetworkRequestParams paramsObject);
    void requestInCallNetwork(String url, String methodType, in Map params, IRequestCallBack callback);
    void requestInCallNetworkWithParamsObject(IRequestCallBack callback, in NetworkRequestParams paramsObject);
    void requestHeaderAndDownloadFileFromInCall(String url, String methodType, String targetAbsFilePath, in Map params, IRequestCallBack callback);
    void downloadFile(String url, String filePath, in Map params, IRequestCallBack callback);
    void uploadFile(String url, String filePath, in Map uploadParams, IRequestCallBack callback);
    void requestSystemAuthorise(ISystemAuthCallBack systemAuthCallBack);
    void requestAppAuthorise(IAppAuthCallBack appAuthCallBack, in AppAuthRequestParam appAuthRequestParamsBean);
    void setEnviroment(int env);
    int getEnvironment();
    int getAppAuthStateByAppId(String appId);
    void showAutoDismissDialogWithStatus(String serviceStatusCode);
    void showAutoDismissDialogWithType(in DialogType dialogType);
    void showConfirmDialogWithStatus(String serviceStatusCode, ICAVehicleNetworkConfirmCallback confirmCallback);
    void showConfirmDialogWithType(in DialogType dialogType, ICAVehicleNetworkConfirmCallback confirmCallback);
    void registNetworkStateListener(INetworkStateListener networkStateListener);
    void unregistNetworkStateListener(INetworkStateListener networkStateListener);
}
