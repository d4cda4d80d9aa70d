package com.ca.ServiceManager.Service;

import java.util.Map;

/**
 * Calls a service by name with a parameter map, either through a callback or by returning the
 * result directly.
 */
public interface ICAService {

    /**
     * 异步回调
     *
     * @param serviceName
     * @param params
     * @param callback
     * @throws CAServiceException
     */
    void callMethod(String serviceName, Map params, ICACallback callback)
            throws CAServiceException;

    /**
     * 同步回调
     *
     * @param serviceName
     * @param params
     * @return 调用结果
     * @throws CAServiceException
     */

    Object callMethodSync(String serviceName, Map params)
            throws CAServiceException;
}
