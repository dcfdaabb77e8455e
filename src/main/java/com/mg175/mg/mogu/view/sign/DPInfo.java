/*
 * A plain per-day record of public mutable flags plus two strings, strG and strF, with no
 * behaviour of its own.
 */
package com.mg175.mg.mogu.view.sign;

public class DPInfo {
    public boolean isToday;
    public boolean isHoliday;
    public boolean isWeekend;
    public boolean isFestival;
    public boolean isDeferred;
    public boolean isSolarTerms;
    public boolean isDecorBG;
    public boolean isDecorL;
    public boolean isDecorT;
    public boolean isDecorR;
    public boolean isDecorTL;
    public boolean isDecorTR;
    public String strG;
    public String strF;
}
