/*
 * Callbacks telling an observer that data changed, optionally from a start position.
 */
package app.observer;

public interface ChangeObserver {
    void notifyChanged();

    void notifyChanged(int positionStart);
}
