package android.car;

import android.car.hardware.CarSensorManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.HashMap;

/**
 * Stand-in for the platform car library's Car: binds the car service (com.android.car, the
 * interface android.car.ICar) as the platform does and builds the managers the app asks for from
 * the service binders it hands out. Only the sensor manager is asked for.
 */
public final class Car {
    public static final String SENSOR_SERVICE = "sensor";

    public static final String CAR_SERVICE_INTERFACE_NAME = "android.car.ICar";
    public static final ComponentName CAR_SERVICE_COMPONENT =
            new ComponentName("com.android.car", "com.android.car.CarService");

    private final Context mContext;
    private final ServiceConnection mServiceConnectionListenerClient;
    private final Handler mEventHandler;
    private final HashMap<String, CarManagerBase> mServiceMap = new HashMap<>();
    private ICar mService;

    private final ServiceConnection mServiceConnectionListener = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (Car.this) {
                mService = ICar.Stub.asInterface(service);
            }
            mServiceConnectionListenerClient.onServiceConnected(name, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (Car.this) {
                mService = null;
                for (CarManagerBase manager : mServiceMap.values()) {
                    manager.onCarDisconnected();
                }
                mServiceMap.clear();
            }
            mServiceConnectionListenerClient.onServiceDisconnected(name);
        }
    };

    private Car(Context context, ServiceConnection serviceConnectionListener, Handler handler) {
        mContext = context;
        mServiceConnectionListenerClient = serviceConnectionListener;
        mEventHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public static Car createCar(Context context, ServiceConnection serviceConnectionListener, Handler handler) {
        return new Car(context, serviceConnectionListener, handler);
    }

    /**
     * Binds the car service; the listener given to createCar hears of the connection.
     */
    public void connect() throws IllegalStateException {
        // Each call binds again without checking the connection state, unlike the platform Car,
        // which throws IllegalStateException when it is already connected or connecting.
        Intent intent = new Intent(CAR_SERVICE_INTERFACE_NAME).setComponent(CAR_SERVICE_COMPONENT);
        mContext.bindService(intent, mServiceConnectionListener, Context.BIND_AUTO_CREATE);
    }

    /**
     * The manager of the named car service, made once per name; null when the service has none.
     */
    public synchronized Object getCarManager(String serviceName) throws CarNotConnectedException {
        if (mService == null) {
            throw new CarNotConnectedException(new IllegalStateException("car service not connected"));
        }
        CarManagerBase manager = mServiceMap.get(serviceName);
        if (manager == null) {
            IBinder binder;
            try {
                binder = mService.getCarService(serviceName);
            } catch (RemoteException e) {
                throw new CarNotConnectedException(e);
            }
            if (binder == null) {
                return null;
            }
            // Only the sensor service gets a manager in this stub, so every other name gives null,
            // unlike the platform Car, which builds managers for its other services too.
            if (SENSOR_SERVICE.equals(serviceName)) {
                manager = new CarSensorManager(binder, mContext, mEventHandler);
            } else {
                return null;
            }
            mServiceMap.put(serviceName, manager);
        }
        return manager;
    }
}
