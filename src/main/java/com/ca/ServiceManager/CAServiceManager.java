/*
 * Routes calls and events inside one process through two name-keyed maps. A call turns the service
 * name into an ICAService through getService, which fills the map from the subclass's
 * delayRegisterService when needed, and then passes the method name, params and callback to that
 * service. A CAServiceException becomes a callback failure or a null result. Events go the other
 * way: addEventListener files listeners under an event name and postEvent walks that list. Both
 * maps are concurrent, so registering, calling and posting may come from different threads.
 */
package com.ca.ServiceManager;

import android.util.Log;

import com.ca.ServiceManager.Event.ICAEventListener;
import com.ca.ServiceManager.Service.CAServiceErrorCode;
import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.ca.ServiceManager.Service.ICAService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process service bus: services are registered by name and called by service and method name
 * with a parameter map; events are posted by name to the listeners added for that name.
 * A call runs on the caller's thread. A service that is not registered yet is asked for once
 * through delayRegisterService.
 */
public abstract class CAServiceManager {
    private static final String TAG = "CAServiceManager";
    /**
     * Services by name. A later registerService with the same name replaces the earlier entry, and
     * ConcurrentHashMap rejects a null name or a null service.
     */
    private final Map<String, ICAService> mServices = new ConcurrentHashMap<>();
    private final Map<String, List<ICAEventListener>> mListeners = new ConcurrentHashMap<>();

    /**
     * Gives the service registered late under this name, or null when there is none.
     */
    public abstract ICAService delayRegisterService(String serviceName);

    public void registerService(String serviceName, ICAService service) {
        mServices.put(serviceName, service);
    }

    private ICAService getService(String serviceName) throws CAServiceException {
        ICAService service = mServices.get(serviceName);
        if (service == null) {
            service = delayRegisterService(serviceName);
            if (service == null) {
                throw new CAServiceException("service not found: " + serviceName,
                        CAServiceErrorCode.SERVICE_NOT_FOUND);
            }
            // The late service is cached, so delayRegisterService is asked at most once for each
            // name it answers. A name it answers null for is asked again on every call.
            registerService(serviceName, service);
        }
        return service;
    }

    /**
     * The result, or the failure, reaches the callback; with no callback a failure is logged.
     */
    public void callService(String serviceName, String methodName, Map params, ICACallback callback) {
        // Only CAServiceException is caught; any other exception thrown by the service reaches the
        // caller.
        try {
            getService(serviceName).callMethod(methodName, params, callback);
        } catch (CAServiceException e) {
            Log.w(TAG, "callService " + serviceName + "." + methodName + ": " + e.getMessage());
            if (callback != null) {
                callback.onFailed(e);
            }
        }
    }

    /**
     * Returns the service's result, or null when the call failed.
     */
    public Object callServiceSync(String serviceName, String methodName, Map params) {
        try {
            return getService(serviceName).callMethodSync(methodName, params);
        } catch (CAServiceException e) {
            Log.w(TAG, "callServiceSync " + serviceName + "." + methodName + ": " + e.getMessage());
            return null;
        }
    }

    public void addEventListener(String event, ICAEventListener listener) {
        // computeIfAbsent creates the list only once per event. The contains check keeps a
        // listener that is added twice from getting each event twice.
        List<ICAEventListener> listeners = mListeners.computeIfAbsent(event, k -> new CopyOnWriteArrayList<>());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(String event, ICAEventListener listener) {
        List<ICAEventListener> listeners = mListeners.get(event);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Delivers the event on the posting thread to every listener added for it.
     */
    public void postEvent(String event, Object message) {
        List<ICAEventListener> listeners = mListeners.get(event);
        if (listeners == null) {
            return;
        }
        // CopyOnWriteArrayList iterates a snapshot, so a listener may remove itself during onEvent
        // without disturbing this loop; the change shows from the next post.
        for (ICAEventListener listener : listeners) {
            listener.onEvent(event, message);
        }
    }
}
