package com.norvotor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times as the forms compare them: texts in a given pattern, epoch milliseconds, whole hours.
 */
public class TimeUtil {

    /**
     * Now, in the pattern, e.g. getTodayTime("HH:mm") gives "09:30".
     */
    public static String getTodayTime(String pattern) {
        // Uses the device's default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * The epoch milliseconds of a text in the pattern, 0 when the text is empty or not in the
     * pattern (a field still showing its placeholder).
     */
    public static long getTimestamp(String time, String pattern) {
        if (StringUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // parse reads from the start and leniently. Trailing text is ignored, and 0 stands for
            // failure, so the epoch itself reads as "no time".
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Compares two "HH:mm" times of a day: "1" when the first is at or after the second, "0" when
     * it is before, "" when either is not such a time.
     */
    public static String diffHour(String time, String other) {
        if (StringUtils.isEmpty(time) || StringUtils.isEmpty(other)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            // Both are parsed on the same day in the same zone, so only the time of day counts.
            // Equal times give "1".
            long first = format.parse(time).getTime();
            long second = format.parse(other).getTime();
            return first >= second ? "1" : "0";
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Whole hours from start to end, rounded down: 10:00 to 12:30 gives 2.
     */
    public static long getTimesHour(Date start, Date end) {
        // Division truncates toward zero, so a 90-minute negative span gives -1, not -2.
        return (end.getTime() - start.getTime()) / (60 * 60 * 1000);
    }

    /**
     * Milliseconds from the second time to the first, both in the pattern; negative when the first
     * is earlier. A text not in the pattern counts as 0 (see getTimestamp).
     */
    public static long getTimesCY(String time, String other, String pattern) {
        // If only one text is invalid, the result is the other's whole timestamp.
        return getTimestamp(time, pattern) - getTimestamp(other, pattern);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm"; 0 (no time) gives "".
     */
    public static String timestampToString(long timestamp) {
        // The epoch itself therefore also shows as "".
        if (timestamp == 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp));
    }
}
