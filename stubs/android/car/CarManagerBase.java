package android.car;

/**
 * Stand-in for the platform car library's CarManagerBase: what every car manager does when the
 * car service goes away.
 */
public interface CarManagerBase {
    void onCarDisconnected();
}
