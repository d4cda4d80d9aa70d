package android.car.hardware;

/**
 * Stand-in for the platform car library's CarSensorEvent: one reading of a car sensor (a vehicle
 * property id), with its integer values.
 */
public class CarSensorEvent {
    public final int sensorType;
    public final long timestamp;
    /**
     * There are no float or long values, unlike the platform class.
     */
    public final int[] intValues;

    public CarSensorEvent(int sensorType, long timestamp, int[] intValues) {
        this.sensorType = sensorType;
        this.timestamp = timestamp;
        this.intValues = intValues;
    }

    public int getIntValue() {
        return intValues[0];
    }
}
