/*
 * Inflates a layout holding a container and a time label, then draws a white ring segment over the
 * container once the children are drawn. The segment starts at twelve o'clock and sweeps clockwise
 * in proportion to progress over max, which defaults to 300. setNote sets the label text, and
 * setProgress triggers a redraw.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.uitls.UIUtils;

public class ProgressJumpView extends LinearLayout {

    private TextView mTvTime;
    private long mMax = 300;
    private long mProgress;
    private LinearLayout llBtn;
    private RectF mOval;
    private Paint mPaint;

    public ProgressJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation uses the context from UIUtils rather than the constructor argument, and the
        // inflated children are attached to this view.
        View inflate = View.inflate(UIUtils.getContext(), R.layout.inflate_jump_view, this);
        llBtn = (LinearLayout) inflate.findViewById(R.id.ll_ad);
        mTvTime = (TextView) inflate.findViewById(R.id.tv_time);
    }

    public ProgressJumpView(Context context) {
        this(context,null);
    }

    public void setMax(long max) {
        mMax = max;
    }

    public void setProgress(long progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setNote(String content) {
        mTvTime.setText(content);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mMax; i++) {
            mProgress = i;
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The arc is drawn after the children so it sits above them.
        super.dispatchDraw(canvas);

        int left = llBtn.getLeft();
        int top = llBtn.getTop();
        int right = llBtn.getRight();
        int bottom = llBtn.getBottom();

        // The oval is taken from the container's bounds on the first draw and reused afterward, so
        // later moves of the container do not move the arc.
        if(mOval==null){
            mOval = new RectF(left,top,right,bottom);
        }

        float startAngle = -90;
        // For example, progress 150 of max 300 gives a 180 degree sweep, a half ring ending at six
        // o'clock.
        float sweepAngle = (float)mProgress*360/mMax;
        boolean useCenter = false;

        // The paint is created once and reused: a 5px white stroke with no centre wedge.
        if(mPaint==null){
            mPaint = new Paint();
            mPaint.setColor(Color.rgb(255, 255, 255));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(5);
            mPaint.setAntiAlias(true);
        }

        canvas.drawArc(mOval,startAngle,sweepAngle,useCenter,mPaint);


    }
}
