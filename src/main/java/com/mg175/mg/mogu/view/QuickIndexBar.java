/*
 * Draws the 27 index labels in rows of equal height and maps each touch's y to a row. mChoose
 * holds the current row: the listener and the optional TextView hear only about changes, and
 * onDraw uses it to pick the highlighted label.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mg175.mg.mogu.uitls.UIUtils;

/**
 * Vertical A-Z and # index. Touching or sliding over it reports each newly touched letter and
 * shows it in the set TextView until the finger lifts.
 */
public class QuickIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextView;
    /**
     * -1 while no letter is touched.
     */
    private int mChoose = -1;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(UIUtils.dp2Px(12));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        // Baseline offset that centres each label vertically in its cell, using the same ascent
        // and descent sum.
        float offset = (cell - mPaint.ascent() - mPaint.descent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#ff5400") : Color.GRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + offset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a 540-pixel bar each row is 20 pixels, so y 45 gives index 2, "C". A touch above or
        // below the bar gives an index outside 0 to 26, which the check below ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger resets the choice, so touching the same letter again reports
                // it again.
                mChoose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (mTextView != null) {
                    mTextView.setVisibility(INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(0x22000000);
                // Only a new row within range is reported, so sliding inside one row fires once.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextView != null) {
                        mTextView.setText(LETTERS[index]);
                        mTextView.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Returns true for every event, DOWN included, so the view keeps getting the move and up
        // events.
        return true;
    }
}
