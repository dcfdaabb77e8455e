/*
 * Shows a remaining number of seconds as hh, mm and ss text fields split by colons, and counts it
 * down on the view's own message queue. setTime loads the seconds and redraws, start schedules the
 * first tick a second later, and each tick redraws and reposts itself until the count reaches
 * zero.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * hh:mm:ss countdown that ticks once a second after start() and stops by itself at zero.
 */
public class RushBuyCountDownTimerView extends LinearLayout {
    private final TextView mHour;
    private final TextView mMinute;
    private final TextView mSecond;
    private int mLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick at zero does nothing and is not reposted, so calling start with no time left
            // ends after one silent tick.
            if (mLeft > 0) {
                mLeft--;
                show();
            }
            if (mLeft > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mHour = addText("00");
        addText(":");
        mMinute = addText("00");
        addText(":");
        mSecond = addText("00");
    }

    private TextView addText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#ff5400"));
        addView(tv);
        return tv;
    }

    /**
     * Each value must lie in [0, 60); anything else is refused with an IllegalArgumentException.
     */
    public void setTime(int hour, int minute, int second) {
        if (hour < 0 || hour >= 60 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
            throw new IllegalArgumentException("hour, minute and second must be in [0, 60)");
        }
        // e.g. 1, 2, 3 gives 3723 seconds, which show splits back into 01:02:03.
        mLeft = hour * 3600 + minute * 60 + second;
        show();
    }

    public void start() {
        // Removing any pending tick first keeps repeated start calls from running two chains that
        // would count down twice per second.
        stop();
        postDelayed(mTick, 1000);
    }

    public void stop() {
        removeCallbacks(mTick);
    }

    private void show() {
        mHour.setText(String.format(Locale.US, "%02d", mLeft / 3600));
        mMinute.setText(String.format(Locale.US, "%02d", mLeft / 60 % 60));
        mSecond.setText(String.format(Locale.US, "%02d", mLeft % 60));
    }
}
