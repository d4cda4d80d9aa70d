package com.dalrano.virtualcar.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.dalrano.virtualcar.IVirtualCar;
import com.dalrano.virtualcar.IVirtualCarPropertyEventListener;
import com.dalrano.virtualcar.IVirturalCarProperty;
import com.dalrano.virtualcar.StatusCode;
import com.dalrano.virtualcar.VirtualCar;
import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.dalrano.virtualcar.entity.VirtualPropertyConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the car's VirtualCar system service ("virtualcar_service" in ServiceManager) and
 * its property service ("virtualcar_property_service"). The property service keeps every value
 * set, returns it on get, and sends each change to the listeners registered for that function id.
 * It starts with plain values for the properties the app reads: speed 0, gear P, ignition on,
 * battery full. The service is ready (connection type 0) at once.
 */
public class VirtualCarService extends IVirtualCar.Stub {
    private static final String TAG = "VirtualCarService(stand-in)";
    public static final int ID_CAR_SPEED = 828375554;
    public static final int ID_CURRENT_GEAR = 826278449;
    public static final int ID_IGNITION_STATE = 826278401;
    public static final int ID_BATTERY_REMAIN = 826278484;
    public static final int ID_PCU_SOC_DSP = 826279295;
    /** Which speaker plays: 1 inside, 2 outside. */
    public static final int ID_TRUMPET_LOCATION = 826279213;

    public final PropertyService propertyService = new PropertyService();

    public VirtualCarService() {
        propertyService.put(new VirtualCarValue(ID_CAR_SPEED, 0, 0f));
        propertyService.put(new VirtualCarValue(ID_CURRENT_GEAR, 0, 4));
        propertyService.put(new VirtualCarValue(ID_IGNITION_STATE, 0, 4));
        propertyService.put(new VirtualCarValue(ID_BATTERY_REMAIN, 0, 100));
        propertyService.put(new VirtualCarValue(ID_PCU_SOC_DSP, 0, 100));
    }

    @Override
    public int getVirtualCarConnectionType() {
        return StatusCode.OK;
    }

    @Override
    public IBinder getVirtualCarService(String serviceName) {
        return VirtualCar.PROPERTY_SERVICE.equals(serviceName) ? propertyService : null;
    }

    private static long key(int funcId, int area) {
        return ((long) funcId << 32) | (area & 0xFFFFFFFFL);
    }

    /**
     * The property service: values by function id and area, listeners by function id, and the
     * concerns clients report.
     */
    public static class PropertyService extends IVirturalCarProperty.Stub {
        private final Map<Long, VirtualCarValue> values = new LinkedHashMap<>();
        private final Map<Integer, List<IVirtualCarPropertyEventListener>> listeners = new HashMap<>();
        public final Map<Integer, Integer> concernPriority = new HashMap<>();
        public final Map<Integer, Boolean> concernConsumed = new HashMap<>();

        private synchronized void put(VirtualCarValue value) {
            values.put(key(value.getFuncId(), value.getAreaId()), value);
        }

        /**
         * Keeps the value and sends it to the listeners of its function id, whether the app or
         * the car (a run or test) sets it.
         */
        @Override
        public int setValue(VirtualCarValue value) {
            List<IVirtualCarPropertyEventListener> list;
            synchronized (this) {
                put(value);
                list = listeners.get(value.getFuncId());
                list = list != null ? new ArrayList<>(list) : new ArrayList<>();
            }
            for (IVirtualCarPropertyEventListener listener : list) {
                try {
                    listener.onChangeSignleEvent(value);
                } catch (RemoteException e) {
                    Log.w(TAG, "listener gone", e);
                }
            }
            return StatusCode.OK;
        }

        @Override
        public synchronized VirtualCarValue getValue(int funcID, int area) {
            return values.get(key(funcID, area));
        }

        @Override
        public synchronized boolean isSupport(int funcID, int area) {
            return values.containsKey(key(funcID, area));
        }

        @Override
        public synchronized void register(int[] list, IVirtualCarPropertyEventListener callback) {
            for (int id : list) {
                List<IVirtualCarPropertyEventListener> registered = listeners.get(id);
                if (registered == null) {
                    registered = new ArrayList<>();
                    listeners.put(id, registered);
                }
                if (!contains(registered, callback)) {
                    registered.add(callback);
                }
            }
        }

        private static boolean contains(List<IVirtualCarPropertyEventListener> list,
                                        IVirtualCarPropertyEventListener callback) {
            for (IVirtualCarPropertyEventListener l : list) {
                if (l.asBinder() == callback.asBinder()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Whether a client has registered for the function id's changes.
         */
        public synchronized boolean hasListener(int funcId) {
            List<IVirtualCarPropertyEventListener> registered = listeners.get(funcId);
            return registered != null && !registered.isEmpty();
        }

        @Override
        public synchronized void unRegister(int[] list, IVirtualCarPropertyEventListener callback) {
            for (int id : list) {
                List<IVirtualCarPropertyEventListener> registered = listeners.get(id);
                if (registered != null) {
                    registered.removeIf(l -> l.asBinder() == callback.asBinder());
                }
            }
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public synchronized List<VirtualPropertyConfig> getPropertyConfigList() {
            List<VirtualPropertyConfig> configs = new ArrayList<>();
            for (VirtualCarValue value : values.values()) {
                configs.add(new VirtualPropertyConfig(value.getFuncId(), new int[]{value.getAreaId()}));
            }
            return configs;
        }

        @Override
        public synchronized VirtualPropertyConfig getPropertyConfig(int funcId) {
            for (VirtualCarValue value : values.values()) {
                if (value.getFuncId() == funcId) {
                    return new VirtualPropertyConfig(funcId, new int[]{value.getAreaId()});
                }
            }
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized boolean reportConcern(Map priorityMap, Map consumedMap,
                                                  IVirtualCarPropertyEventListener callback) {
            concernPriority.putAll(priorityMap);
            concernConsumed.putAll(consumedMap);
            return true;
        }

        @Override
        public synchronized boolean reportUnConcern(int[] funcIDs, IVirtualCarPropertyEventListener callback) {
            for (int id : funcIDs) {
                concernPriority.remove(id);
                concernConsumed.remove(id);
            }
            return true;
        }
    }
}
