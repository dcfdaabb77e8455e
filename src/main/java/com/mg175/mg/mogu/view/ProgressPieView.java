/*
 * Draws a translucent black disc filling the shorter side of the view, with an optional white
 * label centred on it; setText stores the label and redraws.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mg175.mg.mogu.uitls.UIUtils;

/**
 * Round badge: a translucent disc with a label centred on it.
 */
public class ProgressPieView extends View {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x88 is 136 of 255, just over half opaque.
        mCirclePaint.setColor(0x88000000);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(UIUtils.dp2Px(12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side, so a 40x30 view gets a radius of 15.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), mCirclePaint);
        if (mText != null) {
            // ascent is negative and descent is positive, so subtracting their half-sum puts the
            // middle of the text on cy.
            canvas.drawText(mText, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }
}
