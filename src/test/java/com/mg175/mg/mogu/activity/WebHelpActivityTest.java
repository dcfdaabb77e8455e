/*
 * Checks that WebHelpActivity loads the help site into its WebView. It also checks that the
 * customer-service button starts NewDeatialActivity with ID 2 and the chat URL as extras, reading
 * the started intent from the application shadow.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebHelpActivityTest extends AppTestCase {

    @Test
    public void loadsTheHelpSiteAndItsServiceButtonOpensTheQqChat() throws Exception {
        final WebHelpActivity act = Robolectric.buildActivity(WebHelpActivity.class).setup().get();
        // waitUntil polls until the WebView is present, so its last loaded URL is read only once
        // it exists.
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_online_help_elv) != null));
        WebView web = act.findViewById(R.id.act_online_help_elv);
        assertEquals("http://www.gamehub.example/", shadowOf(web).getLastLoadedUrl());

        act.findViewById(R.id.act_help_cus_service).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewDeatialActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("ID", -1));
        assertEquals("http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=123456789", chat.getStringExtra("url"));
    }
}
