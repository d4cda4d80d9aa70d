/*
 * Calendar helpers for pickers: millisecond-to-Calendar conversion, days in a month, and whole-day
 * distance between two timestamps measured in ONE_DAY steps.
 */
package wtcl.lib.pickerview;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtil {
  public static final long ONE_DAY = 1000 * 60 * 60 * 24;

  public static SimpleDateFormat create(String pattern) {
    return new SimpleDateFormat(pattern);
  }

  public static Calendar getCalendar(long timeMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timeMillis);

    return calendar;
  }

  public static int getDayOfMonth(int year, int month) {
    Calendar calendar = Calendar.getInstance();
    // Day 0 rolls back to the last day of the previous month, so month is read as 1-based here.
    // For example, year 2024 and month 2 give 29.
    calendar.set(year, month, 0);
    return calendar.get(Calendar.DATE);
  }

  public static int getDayOffset(long timeA, long timeB) {
    // Only the earlier timestamp is floored to midnight, and the later one keeps its time of day
    // before integer division truncates.
    if (timeA > timeB) {
      timeB = getDayStartTime(getCalendar(timeB)).getTimeInMillis();
    } else {
      timeA = getDayStartTime(getCalendar(timeA)).getTimeInMillis();
    }
    return (int) ((timeA - timeB) / ONE_DAY);
  }

  public static Calendar getDayStartTime(Calendar calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar;
  }
}
