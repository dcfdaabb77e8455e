/*
 * Opens a message screen from title, content, time, actionType and activity extras. It checks that
 * the screen shows those values together with the stubbed hot games, and then that its button
 * opens the message page. With actionType 2, the button starts NewDeatialActivity with ID 0, the
 * activity url and the title.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShowMessageActivityTest extends AppTestCase {

    @Test
    public void showsTheMessageWithHotGamesAndItsButtonOpensTheMessagePage() throws Exception {
        svc("HotGame/1/1", "{\"HotGameResult\":[{\"_gameid\":1001,\"_gname\":\"星辰远征\"},{\"_gameid\":1002,\"_gname\":\"糖果小镇\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowMessageActivity.class)
                .putExtra("title", "福利到账").putExtra("content", "您的礼包已发放").putExtra("time", "2024-06-02 10:30:00")
                .putExtra("actionType", 2).putExtra("activity", "http://www.gamesite.example/gift.html");
        final ShowMessageActivity act = Robolectric.buildActivity(ShowMessageActivity.class, intent).setup().get();
        // The wait is for the second hot game's name, so both list entries are bound before the
        // text checks.
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_show_message_fl) != null
                && texts(act.findViewById(R.id.act_show_message_fl)).contains("糖果小镇")));
        assertEquals("福利到账", ((TextView) act.findViewById(R.id.home_tv_sousuo)).getText().toString());
        // Searching the whole root view tree covers the title, time and content fields together
        // with the game list.
        assertTrue(texts(act.findViewById(R.id.act_show_message_tv_title).getRootView())
                .containsAll(Arrays.asList("福利到账", "2024-06-02 10:30:00", "您的礼包已发放", "星辰远征")));

        act.findViewById(R.id.act_show_message_tv_btn).performClick();
        Intent page = shadowOf(act).getNextStartedActivity();
        assertEquals(NewDeatialActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(0, page.getIntExtra("ID", -1));
        assertEquals("http://www.gamesite.example/gift.html", page.getStringExtra("url"));
        assertEquals("福利到账", page.getStringExtra("title"));
    }
}
