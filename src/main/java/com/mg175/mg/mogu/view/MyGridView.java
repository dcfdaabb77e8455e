/*
 * A GridView meant to sit inside a scrolling parent. It asks for all the height its rows need, so
 * every cell shows without scrolling inside the grid.
 */
package com.mg175.mg.mogu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that takes the full height of its cells, for use inside list rows. It is not focusable
 * (a list row with a focusable child gets no row tap).
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes GridView measure every row. The value is shifted right by
        // 2 because the top two bits of a measure spec hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
