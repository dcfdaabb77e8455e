/*
 * Chinese labels for DatePicker: week names starting with Sunday to match the Sunday-first day
 * grid, twelve month names, the BC label and the ensure button text.
 */
package com.mg175.mg.mogu.view.sign;

class CN extends DPLManager {
    @Override
    public String[] titleWeek() {
        return new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }

    @Override
    public String[] titleMonth() {
        return new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    }

    @Override
    public String titleBC() {
        return "公元前";
    }

    @Override
    public String titleEnsure() {
        return "确定";
    }
}
