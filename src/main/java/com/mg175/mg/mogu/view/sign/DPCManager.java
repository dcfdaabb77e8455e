/*
 * Keeps one shared instance that turns a year and month into a week-by-day grid of DPInfo cells
 * and caches it by "year-month". Each cell gets its day number, weekend and today flags, festival
 * name, holiday and make-up flags, and whether it was in the decor set at build time. Later calls
 * for the same month return the cached grid, so changes to the decor set or to the current day
 * only show after clearnDATE_CACHE.
 */
package com.mg175.mg.mogu.view.sign;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds and caches the DPInfo grid of each month for DatePicker. Dates are written "year-month-day"
 * without zero padding, e.g. 2017-5-2.
 */
public class DPCManager {
    /**
     * Keys are "month-day" with no zero padding, matched against each built day.
     */
    private static final Map<String, String> FESTIVALS = new HashMap<>();
    // Public holidays with fixed solar dates: New Year, Labour Day and the first days of National Day.
    private static final Set<String> HOLIDAYS = new HashSet<>(Arrays.asList("1-1", "5-1", "10-1", "10-2", "10-3"));
    private static DPCManager sManager;

    static {
        FESTIVALS.put("1-1", "元旦");
        FESTIVALS.put("2-14", "情人节");
        FESTIVALS.put("3-8", "妇女节");
        FESTIVALS.put("3-12", "植树节");
        FESTIVALS.put("5-1", "劳动节");
        FESTIVALS.put("5-4", "青年节");
        FESTIVALS.put("6-1", "儿童节");
        FESTIVALS.put("7-1", "建党节");
        FESTIVALS.put("8-1", "建军节");
        FESTIVALS.put("9-10", "教师节");
        FESTIVALS.put("10-1", "国庆节");
        FESTIVALS.put("12-25", "圣诞节");
    }

    private final Map<String, DPInfo[][]> DATE_CACHE = new HashMap<>();
    private final Set<String> mDecorBG = new HashSet<>();

    public static DPCManager getInstance() {
        if (sManager == null) {
            sManager = new DPCManager();
        }
        return sManager;
    }

    /**
     * Sets the days drawn with DPDecor.drawDecorBG. Months already built keep their marks until
     * clearnDATE_CACHE.
     */
    public void setDecorBG(List<String> dates) {
        mDecorBG.clear();
        mDecorBG.addAll(dates);
    }

    public void clearnDATE_CACHE() {
        DATE_CACHE.clear();
    }

    /**
     * The weeks of the month (1 to 12), Sunday first; cells of other months are null.
     */
    DPInfo[][] obtainDPInfo(int year, int month) {
        String key = year + "-" + month;
        DPInfo[][] grid = DATE_CACHE.get(key);
        if (grid == null) {
            grid = buildDPInfo(year, month);
            DATE_CACHE.put(key, grid);
        }
        return grid;
    }

    private DPInfo[][] buildDPInfo(int year, int month) {
        Calendar today = Calendar.getInstance();
        Calendar first = new GregorianCalendar(year, month - 1, 1);
        // Columns are Sunday first, so offset is the number of leading empty cells; a month
        // starting on Wednesday gets 3.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rows round up: offset 6 with 31 days needs (6 + 31 + 6) / 7 = 6 weeks.
        DPInfo[][] grid = new DPInfo[(offset + days + 6) / 7][7];
        // Holidays falling on a weekend are made up on the next free weekdays.
        int owed = 0;
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            String md = month + "-" + day;
            DPInfo info = new DPInfo();
            info.strG = String.valueOf(day);
            // Column 0 is Sunday and column 6 is Saturday.
            info.isWeekend = cell % 7 == 0 || cell % 7 == 6;
            info.isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1
                    && day == today.get(Calendar.DAY_OF_MONTH);
            info.strF = FESTIVALS.get(md);
            info.isFestival = info.strF != null;
            info.isHoliday = HOLIDAYS.contains(md);
            // e.g. with holidays on a Saturday and Sunday, owed reaches 2; a following weekday
            // that is itself a holiday is skipped, and the next two plain weekdays are marked
            // deferred. owed does not carry into the next month.
            if (info.isHoliday && info.isWeekend) {
                owed++;
            } else if (owed > 0 && !info.isHoliday && !info.isWeekend) {
                info.isDeferred = true;
                owed--;
            }
            info.isDecorBG = mDecorBG.contains(year + "-" + md);
            grid[cell / 7][cell % 7] = info;
        }
        return grid;
    }
}
