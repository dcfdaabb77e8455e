/*
 * Checks RushBuyCountDownTimerView as a running clock inside an activity. start() shows the set
 * time as hh:mm:ss, and each second of idle time removes one second, borrowing across minutes and
 * hours, until it stops at zero. setTime while running restarts from the new value, while setTime
 * after the count ended only shows the value. stop() right after start() freezes the display.
 * setTime rejects any part outside 0 to 59.
 */
package com.mg175.mg.mogu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import com.mg175.mg.mogu.AppTestCase;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RushBuyCountDownTimerViewTest extends AppTestCase {

    private static String time(RushBuyCountDownTimerView timer) {
        // Joins the view's texts in order, so digits and separators read like "01:00:01".
        return String.join("", texts(timer));
    }

    @Test
    public void countsDownOnceASecondAcrossTheHourAndStopsAtZero() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RushBuyCountDownTimerView timer = new RushBuyCountDownTimerView(activity, null);
        activity.setContentView(timer);
        timer.setTime(1, 0, 1);
        timer.start();
        assertEquals("01:00:01", time(timer));
        idle(1000);
        assertEquals("01:00:00", time(timer));
        idle(1000);
        // 01:00:00 minus one second borrows from the hour: 00:59:59.
        assertEquals("00:59:59", time(timer));

        timer.setTime(0, 0, 2);
        idle(5000);
        // Five seconds pass but the count stops at zero instead of going negative.
        assertEquals("00:00:00", time(timer));
        timer.setTime(0, 0, 5);
        idle(2000);
        assertEquals("00:00:05", time(timer));
        timer.start();
        timer.stop();
        idle(2000);
        assertEquals("00:00:05", time(timer));
    }

    @Test
    public void setTimeRefusesValuesOutsideZeroToFiftyNine() {
        RushBuyCountDownTimerView timer = new RushBuyCountDownTimerView(Robolectric.buildActivity(Activity.class).get(), null);
        // Each row sets one part to 60 or -1 and keeps the others valid, so each bound of each
        // part is checked on its own.
        int[][] wrong = {{60, 0, 0}, {0, 60, 0}, {0, 0, 60}, {-1, 0, 0}, {0, -1, 0}, {0, 0, -1}};
        for (int[] t : wrong) {
            try {
                timer.setTime(t[0], t[1], t[2]);
                fail("accepted " + t[0] + ":" + t[1] + ":" + t[2]);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
