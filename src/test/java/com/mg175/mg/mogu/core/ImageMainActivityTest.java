/*
 * Checks that ImageMainActivity wraps a multi-select image GET_CONTENT request in a chooser and
 * returns the picked URIs. pick starts it with the max and postition extras and verifies the
 * wrapped request. It then feeds back the picked intent with RESULT_OK, or null with
 * RESULT_CANCELED.
 */
package com.mg175.mg.mogu.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import com.mg175.mg.mogu.AppTestCase;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class ImageMainActivityTest extends AppTestCase {

    /**
     * max is the total allowed and had is the number already held, sent under the extra named
     * postition. The chooser's inner request is read from EXTRA_INTENT.
     */
    private static ImageMainActivity pick(int max, int had, Intent picked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageMainActivity.class)
                .putExtra("action-original", true).putExtra("max", max).putExtra("postition", had);
        ImageMainActivity act = Robolectric.buildActivity(ImageMainActivity.class, intent).setup().get();
        ShadowActivity picker = shadowOf(act);
        Intent chooser = picker.getNextStartedActivity();
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        assertTrue(get.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        picker.receiveResult(chooser, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        return act;
    }

    @Test
    public void returnsThePickedImagesCappedAtTheRoomLeft() {
        Uri a = Uri.parse("content://media/external/images/media/1");
        Uri b = Uri.parse("content://media/external/images/media/2");
        Uri c = Uri.parse("content://media/external/images/media/3");
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(b));
        clip.addItem(new ClipData.Item(c));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // With max 9 and 7 already held, there is room for 9 - 7 = 2. So of the three picked URIs
        // only a and b come back, in clip order, and the activity finishes with RESULT_OK.
        ImageMainActivity act = pick(9, 7, picked);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(Arrays.asList(a, b), shadowOf(act).getResultIntent().getParcelableArrayListExtra("result"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void aCancelledPickReturnsCancelled() {
        // A null pick is delivered as RESULT_CANCELED, and the activity passes that code back and
        // finishes.
        ImageMainActivity act = pick(3, 0, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }
}
