/*
 * Debounces taps by comparing the current elapsed-realtime clock against one static timestamp
 * shared by every caller in the process.
 */
package com.wt.funbox.util;

import android.os.SystemClock;

/*
 * Description: 快速点击处理
 */
public abstract class ClickUtil {
    //防抖间隔为300毫秒
    private static final int MIN_CLICK_DELAY_TIME = 300;

    public static final int MIN_CLICK_DELAY_TIME_LONG = 1000;

    private static long sLastClickTime = 0;

    public static boolean isFastDoubleClick(int customClickDelay) {
        long time = SystemClock.elapsedRealtime();
        // The timestamp moves only on accepted taps. With last=1000, a tap at 1200 under a 300 ms
        // delay returns true and keeps 1000, and a tap at 1400 is accepted.
        if (time - sLastClickTime < customClickDelay) {
            return true;
        }
        sLastClickTime = time;
        return false;

    }
    public static boolean isFastDoubleClick(){
       return isFastDoubleClick(MIN_CLICK_DELAY_TIME);
    }
}
