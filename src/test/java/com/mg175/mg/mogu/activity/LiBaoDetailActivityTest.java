/*
 * Opens LiBaoDetailActivity for pack 5 of game 7 under session 3, with GetPackage describing the
 * pack and CheckCDK returning any code claimed before. With an empty claimed code, the screen
 * shows the pack details and a 领取 button. Tapping it calls GetCDK once, shows the code in a dialog
 * whose button copies it, relabels the button and sets RESULT_OK with the row position so the
 * opener can mark the row. With a non-empty claimed code, the screen starts in the copy state and
 * never calls GetCDK.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opened from a gift row of game 7 with the extras LiBaoFramgent passes (session 3). */
public class LiBaoDetailActivityTest extends AppTestCase {
    /**
     * Set by open, so every test must call open before using gift or button.
     */
    private LiBaoDetailActivity gift;
    private TextView button;

    /**
     * claimedCode becomes the _cdk that CheckCDK answers with: empty means not claimed yet,
     * anything else means claimed before.
     */
    private void open(String claimedCode) throws Exception {
        svc("GetPackage/7", "{\"GetPackageResult\":[{\"_pmid\":5,\"_gid\":7,\"_title\":\"新手礼包\",\"_ptext\":\"金币x1000\","
                + "\"_amount\":3,\"_atime\":\"2024-06-01 00:00:00\",\"_make\":\"在设置中兑换\"}]}");
        svc("CheckCDK/7/5/3", "{\"CheckCDKResult\":{\"_title\":\"003\",\"_cdk\":\"" + claimedCode + "\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiBaoDetailActivity.class).putExtra("id", 7)
                .putExtra("name", "星辰远征").putExtra("icon", "").putExtra("status", 0).putExtra("position", 0)
                .putExtra("sessionId", 3);
        gift = Robolectric.buildActivity(LiBaoDetailActivity.class, intent).setup().get();
        // The button is looked up only after waiting, because it may not exist until the activity
        // has handled the service answers.
        assertTrue(waitUntil(() -> gift.findViewById(R.id.act_libao_detail_linqu) != null));
        button = gift.findViewById(R.id.act_libao_detail_linqu);
    }

    private String clipboard() {
        // Reads the first item of the primary clip; this fails if nothing has been copied yet.
        return ((ClipboardManager) gift.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void assertReportedClaimed() {
        assertEquals(Activity.RESULT_OK, shadowOf(gift).getResultCode());
        // stuats is the extra name as the activity writes it. 1 marks the pack claimed, while the
        // default 0 would mean the extra was never set.
        assertEquals(1, shadowOf(gift).getResultIntent().getIntExtra("stuats", 0));
        assertEquals(0, shadowOf(gift).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void claimingShowsTheCodeAndCopyingItReportsThePackClaimed() throws Exception {
        svc("GetCDK/7/5/3", "{\"GetCDKResult\":{\"_title\":\"004\",\"_cdk\":\"abc123\"}}");
        open("");
        View page = gift.getWindow().getDecorView();
        // The heading joins game name and pack title (星辰远征 + 新手礼包), and _atime shows only its date
        // part followed by a space.
        assertTrue(texts(page).containsAll(Arrays.asList("星辰远征新手礼包", "3", "2024-06-01 ", "金币x1000", "在设置中兑换", "领取")));

        button.performClick();
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog code = ShadowDialog.getLatestDialog();
        // The dialog shows the received code upper-cased: abc123 appears as ABC123, and its button
        // copies that form.
        assertEquals("ABC123", ((TextView) code.findViewById(R.id.tvname)).getText().toString());
        code.findViewById(R.id.btn).performClick();
        assertEquals("ABC123", clipboard());
        assertEquals("复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertEquals("复制卡号", button.getText().toString());
        assertReportedClaimed();
        // A second tap copies the code it got instead of claiming again.
        button.performClick();
        assertEquals("abc123", clipboard());
        // Both taps together must have produced a single GetCDK request.
        assertEquals(1, requests("/GetCDK/").size());
    }

    @Test
    public void aPackClaimedBeforeShowsItsCodeAndCopiesItWithoutClaimingAgain() throws Exception {
        open("XYZ789");
        assertEquals("复制礼包", button.getText().toString());
        // The claimed line is 礼包已领取, four spaces, then the code.
        assertTrue(texts(gift.getWindow().getDecorView()).contains("礼包已领取    XYZ789"));
        assertReportedClaimed();

        button.performClick();
        assertEquals("XYZ789", clipboard());
        assertEquals("礼包卡号已复制到剪切板", ShadowToast.getTextOfLatestToast());
        // Idling first gives any late GetCDK request time to be recorded before the test checks
        // that none was made.
        idle(200);
        assertTrue(requests("/GetCDK/").isEmpty());
    }
}
