package android.car;

/**
 * Stand-in for the platform car library's CarNotConnectedException: a car service call that
 * failed because the service is not reachable.
 */
public class CarNotConnectedException extends Exception {

    public CarNotConnectedException(Exception cause) {
        super(cause);
    }
}
