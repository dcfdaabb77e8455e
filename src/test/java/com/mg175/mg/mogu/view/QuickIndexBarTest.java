/*
 * Touches a QuickIndexBar at chosen heights and checks which letters the listener hears and what
 * the attached TextView shows. Each of the 27 letters owns an equal slice of the bar's height. The
 * listener is told only when the touched letter changes, and a touch past the last slice adds
 * nothing. Lifting the finger hides the TextView again.
 */
package com.mg175.mg.mogu.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.uitls.UIUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class QuickIndexBarTest extends AppTestCase {

    private static void touch(QuickIndexBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void reportsEachNewlyTouchedLetterAndShowsItUntilTheFingerLifts() {
        QuickIndexBar bar = new QuickIndexBar(UIUtils.getContext(), null);
        TextView dialog = new TextView(UIUtils.getContext());
        dialog.setVisibility(View.INVISIBLE);
        bar.setTextView(dialog);
        List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(letters::add);
        bar.layout(0, 0, 30, 270); // 27 cells of 10 px: A..Z, #

        touch(bar, MotionEvent.ACTION_DOWN, 5);
        assertEquals("A", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // y = 8 is still cell 0, A, so nothing is added.
        touch(bar, MotionEvent.ACTION_MOVE, 8);
        // y = 195 falls in cell 195 / 10 = 19, the twentieth letter, T.
        touch(bar, MotionEvent.ACTION_MOVE, 195);
        // y = 265 is cell 26, the last one, #.
        touch(bar, MotionEvent.ACTION_MOVE, 265);
        // y = 300 lies past the 270 px bar, so no letter is added.
        touch(bar, MotionEvent.ACTION_MOVE, 300);
        touch(bar, MotionEvent.ACTION_UP, 300);
        assertEquals(Arrays.asList("A", "T", "#"), letters);
        // ACTION_UP hides the TextView wherever the finger ends.
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }
}
