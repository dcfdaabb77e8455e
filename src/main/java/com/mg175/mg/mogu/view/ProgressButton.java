/*
 * Draws a button whose background is partly filled, left to right, in proportion to progress over
 * max, then draws the normal button content on top. setProgress redraws at once, while setMax,
 * setType and setProgressEnable only take effect on the next draw. Type 0 picks an opaque fill
 * with rounded corners; any other type gives a translucent fill with square corners.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

import com.mg175.mg.mogu.uitls.UIUtils;

public class ProgressButton extends Button {

    private long mMax = 100;
    private long mProgress;
    private int Type = 1;
    private boolean isProgressEnable = true;


    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setMax(long max) {
        mMax = max;
    }

    public void setProgress(long progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setProgressEnable(boolean progressEnable) {
        isProgressEnable = progressEnable;
    }

    public void setType(int type) {
        Type = type;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // When progress is disabled no fill is drawn and the view looks like a plain button.
        if (isProgressEnable) {
            int color = Color.argb(200, 255, 84, 0);
            if (Type == 0){
                 color = Color.argb(255, 255, 84, 0);
            }

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            RectF rectF = new RectF();
            rectF.left = 0;
            rectF.top = 0;
            // The fill width is rounded to the nearest pixel: width 300, progress 50 and max 100
            // give 150.5, which becomes 150.
            rectF.right = (int) (getMeasuredWidth() * mProgress * 1.0f / mMax + 0.5f);
            // The fill height is fixed at 40dp whatever the view's measured height.
            rectF.bottom = UIUtils.dp2Px(40);
            //圆角问题
            int dp2Px = 0;
            if (Type == 0){
                dp2Px = UIUtils.dp2Px(6);
            }
            canvas.drawRoundRect(rectF,dp2Px,dp2Px,paint);
        }
        // The super call comes after the fill so the button text is painted above it.
        super.onDraw(canvas);
    }
}
