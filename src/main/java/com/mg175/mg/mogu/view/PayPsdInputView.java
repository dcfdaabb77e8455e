/*
 * A password field that draws its own six-cell grid instead of text. Input is limited to six
 * digits, and onDraw paints a frame, five dividers and one dot for each typed character.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit pay password box: six bordered cells, with a dot in each typed cell instead of the
 * digit.
 */
public class PayPsdInputView extends EditText {
    private static final int LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the content at six characters, one for each cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mBorderPaint.setColor(Color.LTGRAY);
        mDotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the digits themselves are not drawn. Translating by the
        // scroll offset keeps the grid fixed even if the text scrolls.
        canvas.translate(getScrollX(), getScrollY());
        float cell = getWidth() / (float) LENGTH;
        float h = getHeight();
        // Inset by 1 so the 2-pixel stroke is not cut off at the edges.
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, mBorderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, mBorderPaint);
        }
        // For a 300x60 view the cells are 50 wide and the dot radius is 50/8 = 6.25.
        float radius = Math.min(cell, h) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(cell * i + cell / 2, h / 2, radius, mDotPaint);
        }
    }
}
