/*
 * Implementations paint a marked day's cell rect with the picker's decor paint, after its
 * background circle and before its day text.
 */
package com.mg175.mg.mogu.view.sign;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the background decoration of a DatePicker day cell marked through DPCManager.setDecorBG.
 */
public abstract class DPDecor {
    public abstract void drawDecorBG(Canvas canvas, Rect rect, Paint paint);
}
