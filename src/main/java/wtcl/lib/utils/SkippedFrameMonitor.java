/*
 * Detects main-thread stalls by chaining Choreographer frame callbacks. monitorSkippedFrame
 * computes the expected frame interval from the default display's refresh rate and posts a
 * callback. The callback compares each frame timestamp with the previous one, logs when the gap
 * spans at least ten intervals, and reposts itself while the static monitoring flag stays set.
 * stopMonitorSkippedFrame clears that flag, so the chain ends at its next frame. Each call to
 * monitorSkippedFrame posts a new chain, and all chains share the static timestamp and interval.
 * Two other methods read and write Choreographer's private warning-limit field by reflection.
 */
package wtcl.lib.utils;

import android.content.Context;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 监控应用卡顿
 */
public class SkippedFrameMonitor {

    private static final String logTag = "SkippedFrameMonitor";

    private static final int skippedFrameThreshold = 10;

    private static final String warningLimitFieldName = "SKIPPED_FRAME_WARNING_LIMIT";

    private static boolean monitoring;

    /**
     * -1 means no frame has been seen yet, so the first callback only records its timestamp.
     * stopMonitorSkippedFrame does not reset this value, so a restarted monitor measures its first
     * gap from the last frame seen before stopping.
     */
    private static long lastFrameTimeNanos = -1;

    private static long frameIntervalNanos;

    /**
     * 计算屏幕两帧之间的时间差
     */
    private static long computeFrameIntervalNanos(Context context) {
        // Nanoseconds per frame. At 60 Hz, 1,000,000,000 / 60 gives 16,666,666.67, which is
        // truncated to 16666666.
        return (long) (1000 * 1000 * 1000 / getRefreshRate(context));
    }

    /**
     * 获取屏幕刷新率
     */
    private static float getRefreshRate(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getRefreshRate();
    }

    /**
     * 获取允许滞后的屏幕帧数阈值
     *
     * @return 阈值，获取失败时为 -1
     */
    public static int getSkippedFrameWarningLimit() {
        try {
            // Reaches a private platform field. Any failure, such as a missing field or denied
            // access, is caught, and -1 is returned.
            Field warningLimitField = Choreographer.class.getDeclaredField(warningLimitFieldName);
            warningLimitField.setAccessible(true);
            Choreographer choreographer = Choreographer.getInstance();
            return (int) warningLimitField.get(choreographer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 监控应用卡顿情况
     */
    public static void monitorSkippedFrame(Context context) {
        monitoring = true;
        frameIntervalNanos = computeFrameIntervalNanos(context);
        Choreographer choreographer = Choreographer.getInstance();
        choreographer.postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (lastFrameTimeNanos > 0) {
                    long delta = frameTimeNanos - lastFrameTimeNanos;
                    if (delta > frameIntervalNanos) {
                        // Integer division. A 180 ms gap at a 16,666,666 ns interval gives 10.8,
                        // truncated to 10, which reaches the threshold and logs.
                        int skippedFrames = (int) (delta / frameIntervalNanos);
                        if (skippedFrames >= skippedFrameThreshold) {
                            SLog.e(logTag,
                                    "Skipped " + skippedFrames
                                            + " frames!"
                                            + "  The application may be doing too much work on its main thread.");
                        }
                    }
                }
                // The timestamp is recorded before the reschedule check, so a chain that is ending
                // still leaves its last frame time behind.
                lastFrameTimeNanos = frameTimeNanos;
                if (monitoring) {
                    // A frame callback fires only once, so it must repost itself to see the next
                    // frame. When monitoring is false, the chain ends here.
                    choreographer.postFrameCallback(this);
                }
            }
        });
    }

    /**
     * 设置允许滞后的屏幕帧数阈值
     *
     * @param limit 阈值
     */
    public static void setSkippedFrameWarningLimit(int limit) {
        try {
            Field warningLimitField = Choreographer.class.getDeclaredField(warningLimitFieldName);
            warningLimitField.setAccessible(true);
            Choreographer choreographer = Choreographer.getInstance();
            // If reflection fails, the exception is only printed and the previous limit stays in
            // effect.
            warningLimitField.set(choreographer, limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭卡顿监控
     */
    public static void stopMonitorSkippedFrame() {
        // Only ends chains at their next doFrame; a callback that is already posted still runs
        // once.
        monitoring = false;
    }

}
