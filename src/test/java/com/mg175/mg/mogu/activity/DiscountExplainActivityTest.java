/*
 * Checks that the discount explanation screen pages through the three images of banner set 9, with
 * one indicator view per image, after a single request for the set. A left swipe must only turn
 * the page until the pager is on the last page, where the same swipe finishes the activity.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DiscountExplainActivityTest extends AppTestCase {

    /**
     * Fakes a quick drag from x 300 to x 50 within 10 ms at nearly the same height, so the drag is
     * 250 pixels to the left. idle(100) lets the pager settle before the caller checks the page or
     * whether the activity is finishing.
     */
    private static void swipeLeft(ViewPager vp) throws Exception {
        vp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        vp.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 210, 0));
        idle(100);
    }

    @Test
    public void pagesBannerSetNineAndALeftSwipeOnTheLastPageCloses() throws Exception {
        svc("GetAPPBanner/9", "{\"GetAPPBannerResult\":[{\"_smallpic\":\"http://img.gamesite.example/d1.png\"},"
                + "{\"_smallpic\":\"http://img.gamesite.example/d2.png\"},{\"_smallpic\":\"http://img.gamesite.example/d3.png\"}]}");
        final DiscountExplainActivity act = Robolectric.buildActivity(DiscountExplainActivity.class).setup().get();
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_discount_explain_vp) != null));
        ViewPager vp = act.findViewById(R.id.act_discount_explain_vp);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) act.findViewById(R.id.act_discount_explain_indicator)).getChildCount());
        assertEquals(1, requests("/GetAPPBanner/9/").size());

        // Starting from page 0, the swipe only turns the page, so the activity keeps running.
        swipeLeft(vp);
        assertFalse(act.isFinishing());
        // Passing false jumps straight to index 2, the last of the three pages, without a scroll
        // animation.
        vp.setCurrentItem(2, false);
        swipeLeft(vp);
        assertTrue(act.isFinishing());
    }
}
