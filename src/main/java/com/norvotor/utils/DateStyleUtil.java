package com.norvotor.utils;

/**
 * Date text shown in lists.
 */
public class DateStyleUtil {

    /**
     * Drops the seconds of a "yyyy-MM-dd HH:mm:ss" text: "2020-01-05 08:30:00" gives
     * "2020-01-05 08:30". Other text is returned as it is, null as "".
     */
    public static String formatDateDeleteS(String date) {
        if (StringUtils.isEmpty(date)) {
            return "";
        }
        // Fractional seconds are accepted too. substring(0, 16) drops them along with the seconds.
        if (date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}(\\.\\d+)?")) {
            return date.substring(0, 16);
        }
        return date;
    }
}
