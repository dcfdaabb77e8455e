/*
 * Checks the full-screen image dialog opened from TicklingActivity's picture grid. Two URIs are
 * fed back as the picker result, and the second thumbnail is tapped. The dialog's ViewPager must
 * then hold both images and start at index 1. A long press followed by its release must leave the
 * dialog open, while a later plain tap closes it.
 */
package com.mg175.mg.mogu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.TicklingActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FullScreenDlgFragmentTest extends AppTestCase {

    @Test
    public void showsThePassedImagesFromTheTappedOneAndATapCloses() throws Exception {
        final TicklingActivity act = Robolectric.buildActivity(TicklingActivity.class).setup().get();
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_tick_pic) != null));
        act.findViewById(R.id.act_tick_pic).performClick();
        // Answers the picker started by the picture button with a result list of two URIs, which
        // is what fills the grid.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("result", new ArrayList<>(Arrays.asList(
                        Uri.parse("content://media/1"), Uri.parse("content://media/2")))));
        idle(100);
        ((GridView) act.findViewById(R.id.gridView)).getChildAt(1).findViewById(R.id.imageView).performClick();
        idle(100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = (ViewPager) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A long press opens the save popup; its release is not also the tap that closes.
        long t = SystemClock.uptimeMillis();
        // The one-second idle between this down event and the up event is what makes the touch a
        // long press, not a tap.
        pager.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(1000);
        pager.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle(100);
        assertTrue(dialog.isShowing());
        // A plain click on the same page is the tap that dismisses the dialog.
        pager.getChildAt(0).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
    }
}
