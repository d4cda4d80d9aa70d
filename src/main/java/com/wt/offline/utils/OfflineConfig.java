/*
 * Connects to the system service registered under the offline service name, reads its byte array
 * and decodes each configured feature into an integer kept by the feature manager. The lazily
 * created singleton starts this work in its constructor and retries every second on the main
 * thread until the service exists and reports ready. A death recipient reconnects when the service
 * process dies. The service's initSuccess callback marks the link connected and is passed on to
 * local listeners. Lookups go through the getValue overloads, which return -1 for a feature name
 * that is not in the map.
 */
package com.wt.offline.utils;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.wt.offline.FeatureManager;
import com.wt.offline.FeatureProperty;
import com.wt.offline.aidl.IConfigListener;
import com.wt.offline.aidl.IOfflineInterface;
import com.wt.offline.constant.OfflineConstant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Offline config.
 */
public class OfflineConfig implements IConfigManager {


    private static final String TAG = OfflineConfig.class.getSimpleName();
    private FeatureManager featureManager;
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile OfflineConfig mInstance = null;

    /**
     * Set only by the service's initSuccess callback; registerListener reads it to replay that
     * event to listeners that register later.
     */
    private boolean isConnected = false;
    private IOfflineInterface offlineInterface;
    private final OffLineDeathRecipent deathRecipent = new OffLineDeathRecipent();


    /**
     * Retries are posted to the main looper, so getOfflineData reruns on the main thread no matter
     * which thread scheduled it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write, so initSuccess can iterate the listeners while others register or unregister
     * without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnConfigListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * The feature manager is initialised before getOfflineData because setData reads its property
     * map as soon as the service answers.
     */
    private OfflineConfig(){
        featureManager = FeatureManager.getInstance();
        featureManager.init();
        getOfflineData();
    }
    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from each building one.
     */
    public static OfflineConfig getInstance(){
        if(mInstance == null){
            synchronized (OfflineConfig.class){
                if (mInstance == null){
                    mInstance = new OfflineConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * One connection attempt: look up the binder and, if it is usable, link for death notice,
     * decode the current bytes and register the callback.
     */
    private void getOfflineData(){
        offlineInterface = IOfflineInterface.Stub.asInterface(ServiceManager.getService(OfflineConstant.OFFLINE_SERVICE));
        Log.i(TAG,"offlineInterface = "+ offlineInterface);
        try {
            // A missing or not-ready service schedules a fresh attempt after 1000 ms, with no
            // limit on the number of retries.
            if(offlineInterface == null || !offlineInterface.isReady()){
                Log.e(TAG,"getOfflineData: fail ! retry in 1s");
                // ms
                mHandler.postDelayed(() -> getOfflineData(),1000);
            } else {
                // Linking here makes binderDied, and so serviceDied, run if the service process
                // later dies.
                offlineInterface.asBinder().linkToDeath(deathRecipent,0);
                // get offline
                byte[] offline = offlineInterface.getOffline();
                Log.i(TAG,"offline = "+  Arrays.toString(offline));
                // A null array leaves the feature support map as it was.
                if(offline != null){
                    setData(offline);
                }
                offlineInterface.registerListener(configListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from binderDied. The old binder is unlinked before the field is replaced.
     * Reconnection re-registers only the callback and the death link; the feature bytes are read
     * again only when the lookup fails and the retry path through getOfflineData is taken.
     */
    private void serviceDied(){
        // unlink the dead binder, then reconnect
        offlineInterface.asBinder().unlinkToDeath(deathRecipent,0);
        offlineInterface = null;
        offlineInterface = IOfflineInterface.Stub.asInterface(ServiceManager.getService(OfflineConstant.OFFLINE_SERVICE));
        if(offlineInterface == null){
            Log.e(TAG,"serviceDied: service not back yet ! retry in 1s");
            mHandler.postDelayed(() -> getOfflineData(),1000);
            return;
        }
        try {
            offlineInterface.registerListener(configListener);
            offlineInterface.asBinder().linkToDeath(deathRecipent,0);
        } catch (RemoteException e) {
            // A remote failure while re-registering is rethrown as an unchecked exception instead
            // of being retried.
            throw new RuntimeException(e);
        }
    }

    private class OffLineDeathRecipent implements  IBinder.DeathRecipient{
        @Override
        public void binderDied() {
            Log.e(TAG,"binderDied: OffLineService died !");
            serviceDied();
        }
    }

    /**
     * Chooses the hex parser by whether the string contains a space; a null string goes to
     * hex2Bytes.
     */
    public byte[] getData(String offlineStr) {
        byte[] data;
        if (offlineStr != null && offlineStr.contains(" ")) {
            data = ByteUtil.hex2Byte(offlineStr);
        }else {
            data = ByteUtil.hex2Bytes(offlineStr);
        }

        return data;
    }


    /**
     * For each configured feature, reads one byte of data and extracts a value using the
     * property's start and end. Each value is stored under the feature name, and the growing map
     * is handed to the feature manager.
     */
    private void setData(byte[] data){
        Map<String, FeatureProperty> featurePropertyMap = featureManager.getFeaturePropertyMap();
        Map<String,Integer> supportFeature = new HashMap<>();
        for (Map.Entry<String, FeatureProperty> entry: featurePropertyMap.entrySet()) {
            // The property index is 1-based: an index of 3 reads data[2]. An index larger than the
            // array length throws ArrayIndexOutOfBoundsException.
            int val = ByteUtil.parseByte(data[entry.getValue().index - 1],entry.getValue().start,entry.getValue().end);
            supportFeature.put(entry.getKey(),val);
            featureManager.setFeatureSupportMap(supportFeature);
        }
    }

    /**
     * Scans the support map that the feature manager builds from the given string and returns the
     * matching value, or -1 when the name is absent.
     */
    public Integer getValue(String featureName, String data) {
        int value = -1;
        Map<String,Integer> support = featureManager.getFeatureSupportMap(data);
        for(Map.Entry<String,Integer>  entry :support.entrySet()){
            if(featureName.equals(entry.getKey())){
                return entry.getValue();
            }
        }
        return value;
    }
    public Integer getValue(String featureName, byte[] data){
        int value = -1;
        // Same lookup as the string overload, but the map is built from raw bytes.
        Map<String,Integer> support = featureManager.getFeatureSupportMap(data);
        for(Map.Entry<String,Integer>  entry :support.entrySet()){
            if(featureName.equals(entry.getKey())){
                return entry.getValue();
            }
        }
        return value;

    }

    public Integer getValue(String featureName){
        int value = -1;
        // Uses the support map stored earlier rather than decoding new data.
        Map<String,Integer> support = featureManager.getFeatureSupportMap();
        for(Map.Entry<String,Integer>  entry :support.entrySet()){
            if(featureName.equals(entry.getKey())){
                return entry.getValue();
            }
        }
        return value;
    }

    /**
     * Decodes a single property from the bytes with the same rule as setData, without storing the
     * result.
     */
    public int getValue(byte[] data, FeatureProperty featureProperty){
        return ByteUtil.parseByte(data[featureProperty.index - 1],featureProperty.start,featureProperty.end);
    }

    /**
     * Callback handed to the service. Its initSuccess flips isConnected and notifies every
     * listener registered at that moment.
     */
    private IConfigListener configListener = new IConfigListener.Stub() {
        @Override
        public void initSuccess() throws RemoteException {
            Log.w(TAG,"onInitSuccess");
            isConnected = true;
            for(OnConfigListener listener:mListeners){
                listener.onInitSuccess();
            }
        }
    };

    @Override
    public void registerListener(OnConfigListener listener) {
        Log.i(TAG,"registerListener listener="+listener);
        if(listener != null){
            if(!mListeners.contains(listener)){
                mListeners.add(listener);
                Log.i(TAG,"registerListener isConnected = " + isConnected);
                if(isConnected){
                    listener.onInitSuccess();
                }
                Log.i(TAG,"registerListener add size="+mListeners.size());
            }
        }
    }

    @Override
    public void unRegisterListener(OnConfigListener listener) {
        Log.i(TAG,"unRegisterListener listener="+listener);
        if(listener != null){
            if(mListeners.contains(listener)){
                Log.i(TAG,"unRegisterListener remove");
                mListeners.remove(listener);
                Log.i(TAG,"unRegisterListener remove size="+mListeners.size());
            }
        }
    }

    /**
     * listener
     */
    public interface OnConfigListener {
        void onInitSuccess();
    }
}
