/*
 * Stacks a three-part title bar, a row of week names, the MonthView day grid and an ensure button
 * that is shown only in MULTIPLE mode. setDate fetches the month's cached DPInfo grid from
 * DPCManager and has MonthView measure and draw it, while the display flags and the selection only
 * change how it is drawn. MonthView turns an up event into either a month change, for a long
 * enough horizontal swipe, or a day tap routed by the current mode. The constructor ends with
 * setDate for the current month, so mInfos is set before any measure or draw.
 */
package com.mg175.mg.mogu.view.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month calendar: a title bar (left and middle text, sign-in button on the right), the week names
 * and the day grid. In SINGLE mode a tapped day goes to OnDatePickedListener; in MULTIPLE mode taps
 * toggle days and the ensure button hands them to OnDateSelectedListener; NONE ignores taps. Dates
 * are "year-month-day" without zero padding.
 */
public class DatePicker extends LinearLayout {

    public interface OnClickSignIn {
        void signIn();
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(List<String> date);
    }

    private final DPCNTheme mTheme = new DPCNTheme();
    private final TextView mLeftTitle;
    private final TextView mMiddleTitle;
    private final TextView mRightTitle;
    private final TextView mEnsure;
    private final MonthView mMonthView;
    /**
     * Picked dates in "year-month-day" form; kept across month changes because each entry carries
     * its own year and month, and cleared only by setMode.
     */
    private final List<String> mSelected = new ArrayList<>();

    private int mYear;
    private int mMonth;
    /**
     * The grid shared with DPCManager's cache for mYear and mMonth; rows are weeks, and null cells
     * belong to other months.
     */
    private DPInfo[][] mInfos;
    private DPMode mMode = DPMode.SINGLE;
    private DPDecor mDecor;
    private boolean mFestivalDisplay = true;
    private boolean mHolidayDisplay = true;
    private boolean mDeferredDisplay = true;
    private boolean mIsScroll = true;
    private boolean mSigned;
    private OnClickSignIn mOnClickSignIn;
    private OnDatePickedListener mOnDatePickedListener;
    private OnDateSelectedListener mOnDateSelectedListener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(mTheme.colorBG());
        int padding = UIUtils.dp2Px(10);

        LinearLayout title = new LinearLayout(context);
        title.setBackgroundColor(mTheme.colorTitleBG());
        title.setPadding(padding, padding, padding, padding);
        // Each title part takes weight 1, so the three split the bar into equal thirds.
        mLeftTitle = addText(title, null, Gravity.LEFT, mTheme.colorTitle());
        mMiddleTitle = addText(title, null, Gravity.CENTER, mTheme.colorTitle());
        mRightTitle = addText(title, null, Gravity.RIGHT, mTheme.colorTitle());
        mRightTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSigned && mOnClickSignIn != null) {
                    mOnClickSignIn.signIn();
                }
            }
        });
        addView(title);

        LinearLayout week = new LinearLayout(context);
        week.setPadding(0, padding, 0, padding);
        // Seven equal-weight labels in a row with no side padding line up with MonthView's columns
        // of width / 7.
        for (String name : DPLManager.getInstance().titleWeek()) {
            addText(week, name, Gravity.CENTER, mTheme.colorG());
        }
        addView(week);

        mMonthView = new MonthView(context);
        addView(mMonthView);

        mEnsure = new TextView(context);
        mEnsure.setGravity(Gravity.CENTER);
        mEnsure.setTextColor(mTheme.colorTitle());
        mEnsure.setBackgroundColor(mTheme.colorTitleBG());
        mEnsure.setPadding(0, padding, 0, padding);
        mEnsure.setText(DPLManager.getInstance().titleEnsure());
        mEnsure.setVisibility(GONE);
        mEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDateSelectedListener != null) {
                    // A copy is passed so later toggles do not change the list the listener holds.
                    mOnDateSelectedListener.onDateSelected(new ArrayList<>(mSelected));
                }
            }
        });
        addView(mEnsure);

        // Starts unsigned, so the right title reads 签到 and taps reach OnClickSignIn.
        setRightTitle(false);
        Calendar c = Calendar.getInstance();
        setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private static TextView addText(LinearLayout parent, String text, int gravity, int color) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(text);
        tv.setGravity(gravity);
        tv.setTextColor(color);
        parent.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public void setFestivalDisplay(boolean display) {
        mFestivalDisplay = display;
        mMonthView.invalidate();
    }

    public void setHolidayDisplay(boolean display) {
        mHolidayDisplay = display;
        mMonthView.invalidate();
    }

    /**
     * Whether make-up rest days (for holidays on a weekend) are marked.
     */
    public void setDeferredDisplay(boolean display) {
        mDeferredDisplay = display;
        mMonthView.invalidate();
    }

    public void setMode(DPMode mode) {
        mMode = mode;
        mSelected.clear();
        // The selection is dropped on every mode change, even when the mode stays the same.
        mEnsure.setVisibility(mode == DPMode.MULTIPLE ? VISIBLE : GONE);
        mMonthView.invalidate();
    }

    public void setOnClickSignIn(OnClickSignIn onClickSignIn) {
        mOnClickSignIn = onClickSignIn;
    }

    /**
     * Whether a horizontal swipe over the days moves to the next or previous month.
     */
    public void setIsScroll(boolean isScroll) {
        mIsScroll = isScroll;
    }

    public void setLeftTitle(String title) {
        mLeftTitle.setText(title);
    }

    public void setMiddleTitle(String title) {
        mMiddleTitle.setText(title);
    }

    /**
     * true once signed in: the button then reads 已签到 and no longer calls OnClickSignIn.
     */
    public void setRightTitle(boolean signed) {
        mSigned = signed;
        mRightTitle.setText(signed ? "已签到" : "签到");
    }

    /**
     * Shows the given month (1 to 12) with the data DPCManager holds for it.
     */
    public void setDate(int year, int month) {
        mYear = year;
        mMonth = month;
        // A cached grid is reused as it is, including its today and decor marks; the row count may
        // differ, so the view is measured again as well as redrawn.
        mInfos = DPCManager.getInstance().obtainDPInfo(year, month);
        mMonthView.requestLayout();
        mMonthView.invalidate();
    }

    public void setDPDecor(DPDecor decor) {
        mDecor = decor;
        mMonthView.invalidate();
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        mOnDatePickedListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    private void onDayTapped(String date) {
        if (mMode == DPMode.SINGLE) {
            if (mOnDatePickedListener != null) {
                mOnDatePickedListener.onDatePicked(date);
            }
        } else if (mMode == DPMode.MULTIPLE) {
            // remove reports whether the date was there, so one tap toggles it: a present date is
            // taken out, an absent one is added.
            if (!mSelected.remove(date)) {
                mSelected.add(date);
            }
            mMonthView.invalidate();
        }
    }

    private void moveMonth(int step) {
        int month = mMonth + step;
        // Only called with 1 or -1, so one year step is enough: month 13 gives year + 1 and (13 +
        // 11) % 12 + 1 = 1; month 0 gives year - 1 and 12.
        int year = mYear + (month > 12 ? 1 : month < 1 ? -1 : 0);
        month = (month + 11) % 12 + 1;
        setDate(year, month);
        // The left title becomes the month name only after a swipe; setDate alone leaves it as the
        // caller set it.
        mLeftTitle.setText(DPLManager.getInstance().titleMonth()[month - 1]);
    }

    private class MonthView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDecorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mCell = new Rect();
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;

        MonthView(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * Cells are square with side width / 7, dropping any remainder; 720 wide gives 102.
         */
        private int cellSize() {
            return getWidth() / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is one cell per week row, so a six-week month is taller than a five-week one.
            setMeasuredDimension(width, width / 7 * mInfos.length);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int size = cellSize();
            float radius = size * 0.4f;
            for (int row = 0; row < mInfos.length; row++) {
                for (int col = 0; col < 7; col++) {
                    DPInfo info = mInfos[row][col];
                    if (info == null) {
                        continue;
                    }
                    mCell.set(col * size, row * size, (col + 1) * size, (row + 1) * size);
                    float cx = mCell.exactCenterX();
                    float cy = mCell.exactCenterY();
                    // Only one circle is drawn, chosen in the order selected, today, holiday,
                    // deferred; 0 means no circle.
                    int bg = 0;
                    if (mSelected.contains(mYear + "-" + mMonth + "-" + info.strG)) {
                        bg = mTheme.colorBGCircle();
                    } else if (info.isToday) {
                        bg = mTheme.colorToday();
                    } else if (mHolidayDisplay && info.isHoliday) {
                        bg = mTheme.colorHoliday();
                    } else if (mDeferredDisplay && info.isDeferred) {
                        bg = mTheme.colorDeferred();
                    }
                    if (bg != 0) {
                        mPaint.setColor(bg);
                        canvas.drawCircle(cx, cy, radius, mPaint);
                    }
                    if (info.isDecorBG && mDecor != null) {
                        // The decor is drawn over the circle and under the text.
                        mDecor.drawDecorBG(canvas, mCell, mDecorPaint);
                    }
                    mPaint.setColor(info.isWeekend ? mTheme.colorWeekend() : mTheme.colorG());
                    mPaint.setTextSize(size / 3f);
                    if (mFestivalDisplay && info.isFestival) {
                        // With a festival, the day number sits on the centre line and the festival
                        // name is placed below it, since ascent is negative.
                        canvas.drawText(info.strG, cx, cy, mPaint);
                        mPaint.setColor(mTheme.colorF());
                        mPaint.setTextSize(size / 5f);
                        canvas.drawText(info.strF, cx, cy - mPaint.ascent() + 2, mPaint);
                    } else {
                        // Shifting by half of ascent plus descent centres the glyphs vertically in
                        // the cell.
                        canvas.drawText(info.strG, cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
                    }
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = event.getX() - mDownX;
                    float dy = event.getY() - mDownY;
                    // A swipe counts when it covers more than a fifth of the width and is more
                    // horizontal than vertical; swiping left shows the next month.
                    if (mIsScroll && Math.abs(dx) > getWidth() / 5 && Math.abs(dx) > Math.abs(dy)) {
                        moveMonth(dx < 0 ? 1 : -1);
                    } else if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop && cellSize() > 0) {
                        // e.g. cells of 100 and an up at (250, 130) give row 1, column 2; empty
                        // cells and points outside the grid are ignored.
                        int row = (int) event.getY() / cellSize();
                        int col = (int) event.getX() / cellSize();
                        if (row >= 0 && row < mInfos.length && col >= 0 && col < 7 && mInfos[row][col] != null) {
                            onDayTapped(mYear + "-" + mMonth + "-" + mInfos[row][col].strG);
                        }
                    }
                    break;
            }
            // All events are consumed so that the up event always arrives here.
            return true;
        }
    }
}
