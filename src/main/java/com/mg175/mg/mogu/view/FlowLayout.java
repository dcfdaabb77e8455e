/*
 * Places children in wrapping rows. onMeasure and onLayout share one walk, place, so the measured
 * height always matches where the children are actually put. Children are measured first against
 * the inner width; place then fills rows left to right with mSpacing between children and between
 * rows, and stops at the row cap.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mg175.mg.mogu.uitls.UIUtils;

/**
 * Lays its children out left to right and wraps them into rows. With setmLines the number of rows
 * is capped; children that would start a further row are not shown.
 */
public class FlowLayout extends ViewGroup {
    /**
     * The same gap is used between children in a row and between rows.
     */
    private final int mSpacing = UIUtils.dp2Px(10);
    /**
     * MAX_VALUE means there is no cap on rows.
     */
    private int mLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        super(context);
    }

    public void setmLines(int lines) {
        mLines = lines;
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        // Children may be as tall as they like but no wider than the inner width.
        measureChildren(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Always takes the full width offered; the height is that of the packed rows, limited by
        // the parent's spec.
        setMeasuredDimension(width, resolveSize(place(maxWidth, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the rows, laying the children out when layout is true, and returns the total height.
     */
    private int place(int maxWidth, boolean layout) {
        int lines = 0;
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // lines == 0 makes the first child open row one. After that a child wraps when it
            // would pass maxWidth, and a child wider than maxWidth still gets a row to itself.
            if (lines == 0 || x + w > maxWidth) {
                // With a cap of 2, the child that would open row 3 and every child after it are
                // laid out at 0,0,0,0, so none of them shows, and the walk ends.
                if (lines == mLines) {
                    for (; layout && i < getChildCount(); i++) {
                        getChildAt(i).layout(0, 0, 0, 0);
                    }
                    break;
                }
                // There is no gap above the first row.
                y += lines == 0 ? 0 : lineHeight + mSpacing;
                lines++;
                x = 0;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + child.getMeasuredHeight());
            }
            // Spacing follows every child, but the wrap test uses x + w. With maxWidth 100 and
            // spacing 10, children of 40 and 50 share a row, because 50 + 50 = 100 is not greater
            // than 100.
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // With no children this is just the top and bottom padding.
        return y + lineHeight + getPaddingBottom();
    }
}
