package android.car.hardware;

import android.car.CarManagerBase;
import android.car.CarNotConnectedException;
import android.car.hardware.property.CarPropertyManager;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Stand-in for the platform car library's CarSensorManager: sensor readings are vehicle property
 * changes of the car's property service, handed on as CarSensorEvents.
 */
public final class CarSensorManager implements CarManagerBase {
    private static final String TAG = "CarSensorManager";

    public interface OnSensorChangedListener {
        void onSensorChanged(CarSensorEvent event);
    }

    private final CarPropertyManager mCarPropertyMgr;

    public CarSensorManager(IBinder service, Context context, Handler handler) {
        mCarPropertyMgr = new CarPropertyManager(service, handler, false, TAG);
    }

    public boolean registerListener(final OnSensorChangedListener listener, int sensorType, int rate)
            throws CarNotConnectedException {
        return mCarPropertyMgr.registerListener(new CarPropertyManager.CarPropertyEventListener() {
            @Override
            public void onChangeEvent(CarPropertyValue value) {
                Object v = value.getValue();
                // Float and other values give an empty array here, while the platform manager puts
                // floats in floatValues.
                int[] intValues = v instanceof Integer ? new int[]{(Integer) v}
                        : v instanceof Boolean ? new int[]{(Boolean) v ? 1 : 0} : new int[0];
                listener.onSensorChanged(new CarSensorEvent(value.getPropertyId(),
                        SystemClock.elapsedRealtimeNanos(), intValues));
            }

            @Override
            public void onErrorEvent(int propertyId, int zone) {
            }
        }, sensorType, rate);
    }

    @Override
    public void onCarDisconnected() {
        mCarPropertyMgr.onCarDisconnected();
    }
}
