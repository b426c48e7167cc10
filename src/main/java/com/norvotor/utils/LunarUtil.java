/*
 * Turns a calendar date into a lunar year, month, day and leap flag once, in the constructor, by
 * walking LUNAR_INFO: first it subtracts whole lunar years, then months, with each leap month
 * counted right after the month of the same number. cyclical() and toString() only read those four
 * fields. The table has 150 entries, one for each year from 1900 to 2049, so the input date must
 * fall within those years.
 */
package com.norvotor.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The Chinese lunar date of a day from 1900-01-31 to 2049-12-31, as the anchorage form shows it
 * beside the apply date: {@code cyclical() + "年" + toString()} gives e.g. "庚子年四月初九".
 */
public class LunarUtil {

    /**
     * One entry per lunar year from 1900: bits 15..4 say which of months 1..12 have 30 days (else
     * 29), bits 3..0 the leap month (0 for none), bit 16 whether the leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0
    };
    /**
     * Ten stems and twelve branches, indexed in cyclical() by the year's place in the cycle.
     */
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /**
     * Indexed by month - 1.
     */
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Indexed by day / 10 in dayName.
     */
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * The lunar year, month 1..12, day 1..30, and whether the month is the leap one.
     */
    private int year;
    private int month;
    private int day;
    private boolean leap;

    public LunarUtil(Calendar cal) {
        // Whole days since lunar 1900-01-01, which was 1900-01-31, counted on calendar dates.
        long offset = dayNumber(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
                - dayNumber(1900, Calendar.JANUARY, 31);
        int y = 1900;
        int daysOfYear = yearDays(y);
        // Each pass removes one lunar year including its leap month; what is left is the day index
        // within year y.
        while (offset >= daysOfYear) {
            offset -= daysOfYear;
            y++;
            daysOfYear = yearDays(y);
        }
        year = y;

        int leapMonth = leapMonth(y);
        int m = 1;
        boolean isLeap = false;
        while (true) {
            // A leap month takes its length from bit 16 and any other month from its own bit.
            int days = isLeap ? leapDays(y) : monthDays(y, m);
            if (offset < days) {
                break;
            }
            offset -= days;
            // Once the month with the leap number is used up, the next pass covers its leap month
            // without advancing m.
            if (!isLeap && m == leapMonth) {
                // The leap month follows the month of the same number.
                isLeap = true;
            } else {
                isLeap = false;
                m++;
            }
        }
        month = m;
        leap = isLeap;
        // The offset left is zero-based, so 0 means the first day of the month.
        day = (int) offset + 1;
    }

    /**
     * The year's name in the sixty-year cycle, e.g. "庚子".
     */
    public String cyclical() {
        int num = year - 1900 + 36;
        return String.valueOf(GAN.charAt(num % 10)) + ZHI.charAt(num % 12);
    }

    /**
     * Month and day, e.g. "四月初九", "闰四月廿一", "腊月三十".
     */
    @Override
    public String toString() {
        return (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayName(day);
    }

    private static String dayName(int day) {
        // The general rule would give "十十" for day 10, so 10, 20 and 30 are special-cased.
        if (day == 10) {
            return "初十";
        } else if (day == 20) {
            return "二十";
        } else if (day == 30) {
            return "三十";
        }
        // Day 9 gives 初 plus DAY_UNITS[8], "初九"; day 21 gives 廿 plus DAY_UNITS[0], "廿一".
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    private static long dayNumber(int year, int month, int day) {
        // UTC has no daylight saving shift, so midnight divides evenly by a day's milliseconds.
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() drops the current time of day, so only the set date counts.
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }

    private static int yearDays(int y) {
        // 348 is twelve months of 29 days; the loop tests bits 15 down to 4 and adds one day for
        // each 30-day month.
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((LUNAR_INFO[y - 1900] & i) != 0) {
                sum++;
            }
        }
        return sum + leapDays(y);
    }

    private static int leapMonth(int y) {
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    private static int leapDays(int y) {
        if (leapMonth(y) != 0) {
            return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
        }
        return 0;
    }

    private static int monthDays(int y, int m) {
        // Month 1 tests 0x8000, bit 15; month 12 tests 0x10, bit 4.
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }
}
