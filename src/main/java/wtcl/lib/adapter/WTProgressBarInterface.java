/*
 * Contract for a progress bar whose progress and maximum are floats.
 */
package wtcl.lib.adapter;

public interface WTProgressBarInterface {
    float getProgress();
    float getMax();
    void setProgress(float progress);
    void setMax(float max);
}
