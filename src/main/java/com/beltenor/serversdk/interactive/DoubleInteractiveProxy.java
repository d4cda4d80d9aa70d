/*
 * Forwards an app's requests to the IDouInteractiveManager service through one lazily created
 * instance, with one public method per remote call. Each send, reply, notify and register method
 * takes the same steps: it logs its arguments, asks isAvailableUseSvr() whether the service can be
 * used, and only then calls the matching mInterface method. A false result from that check
 * therefore means no remote call was attempted. A RemoteException is caught and printed
 * everywhere, but only sendSlidingEvent and the theme, log-file and file-finish callback
 * registrations turn it into false; the other methods still return true.
 */
package com.beltenor.serversdk.interactive;

import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.interactive.callback.ICameraCallback;
import com.beltenor.serversdk.interactive.callback.IFileFinishCallback;
import com.beltenor.serversdk.interactive.file.IDouFileFinishCallback;
import com.beltenor.serversdk.interactive.file.IDouFileReceiveCallback;
import com.beltenor.serversdk.interactive.theme.IDouThemeInfoCallback;

/**
 * Singleton client for the "com.beltenor.double.INTERACTIVE_SERVICE" binder, typed as
 * IDouInteractiveManager. Each method logs, checks isAvailableUseSvr(), then forwards to
 * mInterface. What the boolean result means differs between methods, as noted on each.
 */
public class DoubleInteractiveProxy extends BaseProxy<IDouInteractiveManager> {
    private static final String TAG = "Double-ManagerProxy";
    /**
     * Holds the one instance that getInstance hands out; nothing here clears it, so it lasts as
     * long as the class stays loaded.
     */
    private static DoubleInteractiveProxy mInstance;

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances. After the first call every caller gets the same object, at the cost of taking a
     * lock on each call.
     */
    public static synchronized DoubleInteractiveProxy getInstance() {
        if (mInstance == null) {
            mInstance = new DoubleInteractiveProxy();
        }
        return mInstance;
    }

    /**
     * Overrides the BaseProxy hook with the service name. DoubleMediaProxy and DoubleNavigateProxy
     * return the same string, so the three singletons name one service through separate instances.
     */
    @Override
    public String getServerName() {
        return "com.beltenor.double.INTERACTIVE_SERVICE";
    }

    /**
     * Returns true whenever the availability check passes, even if the remote call then throws
     * RemoteException, so true says only that a call was attempted. The log line reads
     * sendGetLogFile, not the method name, so search the logs for that text.
     */
    public boolean sendGetLogEvent() {
        Log.i(TAG, "sendGetLogFile--");
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendGetLogEvent();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Unlike most send methods in this class, a RemoteException makes this return false. A true
     * result therefore means the remote call returned without that exception.
     */
    public boolean sendSlidingEvent(int eventFrom, int eventType) {
        Log.i(TAG, "sendSlidingEvent " + eventFrom + " " + eventType);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendSlidingEvent(eventFrom, eventType);
                // true is returned inside the try, so it is reached only after the remote call has
                // returned.
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * flag is forwarded unchanged with no range check. The result is true once the service check
     * passes, whether or not the call throws RemoteException.
     */
    public boolean sendSwitchLVDSFinishEvent(int flag) {
        Log.i(TAG, "sendSwitchLVDSFinishEvent-- flag=" + flag);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendSwitchLVDSFinishEvent(flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Same result rule as sendSwitchLVDSFinishEvent: false only when the service check fails.
     */
    public boolean send360trigEvent(int flag) {
        Log.i(TAG, "send360trigEvent-- flag=" + flag);
        if (isAvailableUseSvr()) {
            try {
                mInterface.send360trigEvent(flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * flag goes to the service as given; a RemoteException is printed and the method still reports
     * true.
     */
    public boolean sendContraNavigateEvent(int flag) {
        Log.i(TAG, "sendContraNavigateEvent-- flag=" + flag);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendContraNavigateEvent(flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }


    /**
     * The log, screen and LVDS ACK responses take the same pair of codes and differ only in the
     * remote method that receives them. None of them checks the values, and each returns true
     * after a RemoteException.
     */
    public boolean sendLogACKResponse(int ack_code, int error_code) {
        Log.i(TAG, "sendLogACKResponse  ack_code =" + ack_code + " error_code=" + error_code);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendLogACKResponse(ack_code, error_code);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Forwards ack_code and error_code in that order to the screen ACK call.
     */
    public boolean sendScreenACKResponse(int ack_code, int error_code) {
        Log.i(TAG, "sendScreenACKResponse  ack_code =" + ack_code + " error_code=" + error_code);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendScreenACKResponse(ack_code, error_code);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Forwards ack_code and error_code in that order to the LVDS ACK call.
     */
    public boolean sendLVDSACKResponse(int ack_code, int error_code) {
        Log.i(TAG, "sendLVDSACKResponse  ack_code =" + ack_code + " error_code=" + error_code);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendLVDSACKResponse(ack_code, error_code);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * The log shows keyStatus before keyType, the same order in which they are passed to the
     * remote call.
     */
    public boolean sendCustomKeyEvent(int keyStatus, int keyType) {
        Log.i(TAG, "sendCustomKeyEvent " + keyStatus + "--" + keyType);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendCustomKeyEvent(keyStatus, keyType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Returns true once the service check passes, even if the notify call throws RemoteException.
     */
    public boolean sendNextFileNotify(int flag) {
        Log.i(TAG, "sendNextFileNotify  flag = " + flag);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendNextFileNotify(flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * resend is forwarded but left out of the log line, which shows only fileName and result. A
     * null fileName is logged as the text null and is still passed on.
     */
    public boolean replyFileReceiveResult(String fileName, int result, int resend) {
        Log.i(TAG, "replyFileReceiveResult fileName=" + fileName + " result = " + result);
        if (isAvailableUseSvr()) {
            try {
                mInterface.replyFileReceiveResult(fileName, result, resend);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * operation and sourceId go to the service as given. sourceId is not checked here for null or
     * empty.
     */
    public boolean sendThemeOperation(int operation, String sourceId) {
        Log.i(TAG, "sendThemeOperation operation=" + operation + " id = " + sourceId);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendThemeOperation(operation, sourceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * length is forwarded but not logged, and the log line names the call sendTheme. The result is
     * true after a RemoteException.
     */
    public boolean sendThemeFile(String sourceId, String path, String sourceName, int length) {
        Log.i(TAG, "sendTheme sourceId=" + sourceId + " path = " + path + " sourceName =" + sourceName);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendThemeFile(sourceId, path, sourceName, length);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * The location string is sent as given, in whatever format the caller built it.
     */
    public boolean sendLocationInfo(String location) {
        Log.i(TAG, "sendLocationInfo " + location);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendLocationInfo(location);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * info is passed through as one string. Like the other send methods apart from
     * sendSlidingEvent, this returns true even when the remote call throws.
     */
    public boolean sendWeatherAndTimeInfo(String info) {
        Log.i(TAG, "sendWeatherAndTimeInfo " + info);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendWeatherAndTimeInfo(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Binder.getCallingPid() gives the pid of the process whose binder transaction this thread is
     * handling, or this process's own pid outside a transaction. A RemoteException here returns
     * false, so true means the registration call returned normally.
     */
    public boolean registerThemeInfoCallback(IDouThemeInfoCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " registerThemeInfoCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerThemeInfoCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Follows the same result rule as registration: false when the service is unavailable or the
     * call throws RemoteException.
     */
    public boolean unRegisterThemeInfoCallback(IDouThemeInfoCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " unRegisterThemeInfoCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterThemeInfoCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }


    @Deprecated
    public boolean registerLogFileReceiveCallback(IDouFileReceiveCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " registerLogFileReceiveCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerLogFileReceiveCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Deprecated counterpart of registerLogFileReceiveCallback, with the same
     * false-on-RemoteException result.
     */
    @Deprecated
    public boolean unRegisterLogFileReceiveCallback(IDouFileReceiveCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " unRegisterLogFileReceiveCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterLogFileReceiveCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Takes IDouFileFinishCallback from the file package. Registration failure through
     * RemoteException returns false.
     */
    @Deprecated
    public boolean registerFileFinishCallback(IDouFileFinishCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " registerFileFinishCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerFileFinishCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Returns false when the service is unavailable or the unregister call throws RemoteException.
     */
    @Deprecated
    public boolean unRegisterFileFinishCallback(IDouFileFinishCallback callback) {
        Log.d(TAG, "pid=" + Binder.getCallingPid() + " unRegisterFileFinishCallback----");
        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterFileFinishCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Takes IFileFinishCallback from the callback package, not the IDouFileFinishCallback used by
     * registerFileFinishCallback. Unlike those deprecated methods, a RemoteException here still
     * yields true.
     */
    public boolean registerFileReceiveCallback(IFileFinishCallback callback) {
        Log.i(TAG, "register file callback");

        if (isAvailableUseSvr()) {
            try {
                mInterface.registerFileReceiveCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Returns true even if the remote unregister throws, so true does not confirm that the
     * callback was removed.
     */
    public boolean unRegisterFileReceiveCallback(IFileFinishCallback callback) {
        Log.i(TAG, "unregister file callback");

        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterFileReceiveCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Forwards cameraID and packageName as given. The result is true once the service check
     * passes, regardless of RemoteException.
     */
    public boolean notifyUseCamera(String cameraID, String packageName) {
        Log.i(TAG, "notifyUseCamera " + cameraID + "--" + packageName);
        if (isAvailableUseSvr()) {
            try {
                mInterface.notifyUseCamera(cameraID, packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }
    /**
     * A RemoteException is printed and true is still returned, so the result only shows that the
     * service check passed.
     */
    public boolean registerCameraCallback(ICameraCallback callback){
        Log.i(TAG, "register camera callback");

        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCameraCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Same result rule as registerCameraCallback: false only when the service is unavailable.
     */
    public boolean unRegisterCameraCallback(ICameraCallback callback) {
        Log.i(TAG, "unregister camera callback");

        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterCameraCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

}
