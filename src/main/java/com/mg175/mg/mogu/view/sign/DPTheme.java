/*
 * Abstract palette contract in which each method returns a packed ARGB colour int for one calendar
 * slot; DPBaseTheme supplies the concrete values.
 */
package com.mg175.mg.mogu.view.sign;

public abstract class DPTheme {
    public abstract int colorBG();

    public abstract int colorBGCircle();

    public abstract int colorTitleBG();

    public abstract int colorTitle();

    public abstract int colorToday();

    public abstract int colorG();

    public abstract int colorF();

    public abstract int colorWeekend();

    public abstract int colorHoliday();
}
