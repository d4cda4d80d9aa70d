package wtcl.lib.datepicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class WTDateUtils {
    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Counts whole DAY_MILLIS since the epoch in the default time zone and subtracts. For example,
     * 2 * 86,400,000 against 86,400,000 gives 1. Integer division truncates toward zero, so a local
     * time of -1 falls on day 0.
     */
    public static int compareDay(long left, long right) {
        TimeZone zone = TimeZone.getDefault();
        return (int) ((left + zone.getOffset(left)) / DAY_MILLIS - (right + zone.getOffset(right)) / DAY_MILLIS);
    }

    public static int compareMonth(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        // Months counted since year 0, so January 2024 against December 2023 gives 1.
        int left = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        calendar.setTimeInMillis(time2);
        int right = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        return left - right;
    }

    public static String toDateString(long time) {
        return dateFormat.format(time);
    }
}
