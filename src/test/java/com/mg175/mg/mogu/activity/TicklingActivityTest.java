/*
 * Submits feedback through the form, with and without an attached picture. The first test attaches
 * a picture by chaining results: the picture button starts ImageMainActivity, that picker's own
 * request is answered with a file uri, and the picker's result is fed back to the form, after
 * which the grid holds one image. fill types the text and contact, idles past the click debounce
 * and taps submit. The second test covers the empty-field checks, a refused reply and a failed
 * upload, and shows the form can be resubmitted after each.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.GridView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.core.ImageMainActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TicklingActivityTest extends AppTestCase {

    private TicklingActivity open() throws Exception {
        final TicklingActivity act = Robolectric.buildActivity(TicklingActivity.class).setup().get();
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_tick_commit) != null));
        return act;
    }

    private static void fill(TicklingActivity act, String text, String contact) throws Exception {
        ((EditText) act.findViewById(R.id.act_tick_content)).setText(text);
        ((EditText) act.findViewById(R.id.act_tick_contacts)).setText(contact);
        idle(600);
        act.findViewById(R.id.act_tick_commit).performClick();
    }

    @Test
    public void sendsTheFeedbackWithAPickedPictureAndCloses() throws Exception {
        // The embedded bytes are written to shot.png so the picker has a real file to return.
        File png = tmp.newFile("shot.png");
        Files.write(png.toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        svc("FeedBack", "{\"FeedBackResult\":true}");
        final TicklingActivity act = open();
        act.findViewById(R.id.act_tick_pic).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(ImageMainActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is opened for position 0 of the picture grid, passed under the "postition"
        // key.
        assertEquals(0, pick.getIntExtra("postition", -1));
        ImageMainActivity picker = Robolectric.buildActivity(ImageMainActivity.class, pick).setup().get();
        // The picker starts its own activity, and answering it with the file uri makes the picker
        // set its result.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // The picker's result code and intent are forwarded to the form as if the picker had
        // finished.
        shadowOf(act).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
        assertEquals(1, ((GridView) act.findViewById(R.id.gridView)).getAdapter().getCount());

        fill(act, "游戏很好玩", "13800138000");
        assertTrue(waitUntil(act::isFinishing));
        assertEquals("亲,您的留言已收到!", ShadowToast.getTextOfLatestToast());
        String sent = requests("FeedBack").get(0);
        assertTrue(sent.startsWith("POST http://api.feedback.example:927/MGAppBaseService.svc/FeedBack "));
        // With no login, uid is 0; the text goes as text and the contact as link, and with one
        // picture attached screenN must be non-empty while screenT stays empty.
        assertTrue(sent.contains("\"text\":\"游戏很好玩\"") && sent.contains("\"link\":\"13800138000\"")
                && sent.contains("\"uid\":\"0\"") && !sent.contains("\"screenN\":\"\"") && sent.contains("\"screenT\":\"\""));
    }

    @Test
    public void refusesAnEmptyTextOrContactAndSaysSoOnARefusedReply() throws Exception {
        svc("FeedBack", "{\"FeedBackResult\":false}");
        TicklingActivity act = open();
        // Text made only of spaces counts as empty, so no request is sent.
        fill(act, "  ", "13800138000");
        assertEquals("亲~反馈内容不能为空哦", ShadowToast.getTextOfLatestToast());
        fill(act, "游戏很好玩", "");
        assertEquals("亲~请联系方式不能为空哦", ShadowToast.getTextOfLatestToast());
        assertTrue(requests("FeedBack").isEmpty());

        fill(act, "游戏很好玩", "13800138000");
        // A FeedBackResult of false shows the retry toast and keeps the form open.
        assertTrue(waitUntil(() -> "提交失败,请重新提交".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(act.isFinishing());
        // After a failed upload the form can be sent again.
        assertTrue(new File(data, "svc/FeedBack.json").delete());
        fill(act, "游戏很好玩", "13800138000");
        assertTrue(waitUntil(() -> "上传失败,请重试".equals(ShadowToast.getTextOfLatestToast())));
        fill(act, "游戏很好玩", "13800138000");
        // Three recorded requests (the refused one, the failed one and this one) show that neither
        // failure blocks a further submission.
        assertTrue(waitUntil(() -> requests("FeedBack").size() == 3));
    }
}
