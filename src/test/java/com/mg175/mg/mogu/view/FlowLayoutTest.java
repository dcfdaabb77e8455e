/*
 * Measures and lays out a FlowLayout holding five 100 by 40 px tags, at a width that fits two per
 * row. It checks each tag's position, the 10 dp gap between rows and between columns, and the
 * measured height. setmLines(2) must then cut the height to two rows and give the tag in the third
 * row zero width.
 */
package com.mg175.mg.mogu.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.uitls.UIUtils;
import org.junit.Test;

public class FlowLayoutTest extends AppTestCase {

    private static void layOut(FlowLayout flow, int width) {
        // Exact width with unspecified height, so the measured height reflects every row.
        flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, width, flow.getMeasuredHeight());
    }

    @Test
    public void tagsWrapIntoRowsAndSetmLinesDropsTheRowsPastTheCap() {
        int gap = UIUtils.dp2Px(10);
        FlowLayout flow = new FlowLayout(UIUtils.getContext());
        for (int i = 0; i < 5; i++) {
            TextView tag = new TextView(UIUtils.getContext());
            tag.setText("类型" + i);
            tag.setWidth(100);
            tag.setHeight(40);
            flow.addView(tag);
        }
        // Width 2*100 + gap + 50: two tags and one gap fit, but a third needs another gap + 100
        // and only 50 is left, so it wraps.
        layOut(flow, 2 * 100 + gap + 50);
        int[][] places = {{0, 0}, {100 + gap, 0}, {0, 40 + gap}, {100 + gap, 40 + gap}, {0, 2 * (40 + gap)}};
        for (int i = 0; i < places.length; i++) {
            assertEquals(places[i][0], flow.getChildAt(i).getLeft());
            assertEquals(places[i][1], flow.getChildAt(i).getTop());
        }
        // Three rows of 40 px with two gaps between them, and no gap after the last row.
        assertEquals(3 * 40 + 2 * gap, flow.getMeasuredHeight());

        flow.setmLines(2);
        layOut(flow, 2 * 100 + gap + 50);
        assertEquals(2 * 40 + gap, flow.getMeasuredHeight());
        assertEquals(100, flow.getChildAt(3).getWidth());
        assertEquals(0, flow.getChildAt(4).getWidth());
    }
}
