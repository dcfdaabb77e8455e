/*
 * Pushes two notifications, id 1 with action type 0 and id 2 with type 2 and a link, then opens
 * MessageListActivity and waits for both rows. Rows come newest first, and both start with their
 * unread dot shown. Tapping a row starts ShowMessageActivity with its title, content, time, action
 * type and link, and after the screen resumes that row's dot is gone. Deleting a row removes it
 * from the NotificationService inbox and from the XGNotification table; clearing all, once
 * confirmed, empties both and shows act_message_tv.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.po.NotificationService;
import com.mg175.mg.mogu.po.XGNotification;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MessageListActivityTest extends AppTestCase {

    private MessageListActivity open() throws Exception {
        // The fourth argument reaches ShowMessageActivity as actionType and the fifth as the
        // activity link.
        push(1, "开服通知", "星辰远征新服开启", 0, null);
        push(2, "福利到账", "您的礼包已发放", 2, "http://www.gamesite.example/gift.html");
        final MessageListActivity act = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // Rows appear asynchronously, so the test waits until the list exists and both rows are
        // laid out.
        assertTrue(waitUntil(() -> list(act) != null && list(act).getChildCount() == 2));
        return act;
    }

    private static ListView list(MessageListActivity act) {
        return act.findViewById(R.id.act_message_list);
    }

    private static View row(MessageListActivity act, int i, int id) {
        // i counts the laid-out rows from the top; id is looked up inside that row.
        return list(act).getChildAt(i).findViewById(id);
    }

    @Test
    public void listsTheMessagesNewestFirstAndATapOpensOneAndClearsItsUnreadDot() throws Exception {
        MessageListActivity act = open();
        List<String> texts = texts(row(act, 0, R.id.item_message_list_rl));
        // Text 0 of a row is its date, so title and content sit at 1 and 2. Row 0 is push 2, the
        // newer one.
        assertEquals(Arrays.asList("福利到账", "您的礼包已发放"), texts.subList(1, 3));
        assertEquals(View.VISIBLE, row(act, 0, R.id.item_message_list_iv_show).getVisibility());
        assertEquals(View.VISIBLE, row(act, 1, R.id.item_message_list_iv_show).getVisibility());

        row(act, 0, R.id.item_message_list_rl).performClick();
        Intent shown = shadowOf(act).getNextStartedActivity();
        assertEquals(ShowMessageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("福利到账", shown.getStringExtra("title"));
        assertEquals("您的礼包已发放", shown.getStringExtra("content"));
        assertTrue(texts.get(0).matches("\\d{4}-\\d\\d-\\d\\d"));
        // time is the row's date, a space, then hours and minutes.
        assertTrue(shown.getStringExtra("time").matches(texts.get(0) + " \\d\\d:\\d\\d"));
        assertEquals(2, shown.getIntExtra("actionType", 0));
        assertEquals("http://www.gamesite.example/gift.html", shown.getStringExtra("activity"));
        // The dot only changes after onResume, which a return from the message screen would
        // trigger.
        act.onResume();
        idle(100);
        assertEquals(View.GONE, row(act, 0, R.id.item_message_list_iv_show).getVisibility());
        assertEquals(View.VISIBLE, row(act, 1, R.id.item_message_list_iv_show).getVisibility());
    }

    @Test
    public void deleteRemovesOneMessageAndClearAllAsksThenEmptiesTheInbox() throws Exception {
        final MessageListActivity act = open();
        // Row 0 is push 2, so only push 1 should remain.
        row(act, 0, R.id.tv_delete).performClick();
        assertTrue(waitUntil(() -> list(act).getChildCount() == 1));
        NotificationService inbox = NotificationService.getInstance(act);
        assertEquals(1, inbox.getCount());
        assertEquals("开服通知", inbox.getScrollData(1, 10, "").get(0).getTitle());
        // The unread table shrinks in step with the inbox: only msg_id 1 is left.
        List<XGNotification> unread = DataSupport.findAll(XGNotification.class);
        assertEquals(1, unread.size());
        assertEquals(1, unread.get(0).getMsg_id());

        act.findViewById(R.id.home_fl_iv_xz).performClick();
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("是否清理所有消息?"));
        // item_detail_ensure is the dialog's confirm button; clearing happens only after it.
        dialog.findViewById(R.id.item_detail_ensure).performClick();
        assertTrue(waitUntil(() -> list(act).getChildCount() == 0));
        assertEquals(0, inbox.getCount());
        assertTrue(DataSupport.findAll(XGNotification.class).isEmpty());
        // With the inbox empty, act_message_tv is shown in place of rows.
        assertTrue(act.findViewById(R.id.act_message_tv).isShown());
    }
}
