/*
 * Supplies English labels to DPLManager: week days from Sunday to Saturday, three-letter month
 * names in calendar order, the era mark and the confirm text.
 */
package com.mg175.mg.mogu.view.sign;

class EN extends DPLManager {
    @Override
    public String[] titleWeek() {
        return new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    }

    @Override
    public String[] titleMonth() {
        return new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    }

    @Override
    public String titleBC() {
        return "B.C.";
    }

    @Override
    public String titleEnsure() {
        return "OK";
    }
}
