/*
 * Opens NewListActivity for game 1001, whose news come from GetNews/1001/0. With items, the screen
 * shows the 公告资讯 heading and each _ntitle, and tapping a row starts NewDeatialActivity with ID 0,
 * that title and its _linkurl. With an empty list, fragment_gl_tv appears, and tapping it starts
 * NewDeatialActivity with ID 2.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NewListActivityTest extends AppTestCase {

    private static NewListActivity open() throws Exception {
        final NewListActivity news = Robolectric.buildActivity(NewListActivity.class, new Intent().putExtra("gid", 1001)).setup().get();
        assertTrue(waitUntil(() -> news.findViewById(R.id.fragment_gl_lv) != null));
        // The short idle lets the list fill from the answer after the view exists.
        idle(100);
        return news;
    }

    @Test
    public void listsTheGamesNewsAndATapOpensTheArticle() throws Exception {
        // _ncolor is optional; the second item has none and must still be listed.
        svc("GetNews/1001/0", "{\"GetNewsResult\":[{\"_ntitle\":\"开服活动\",\"_linkurl\":\"http://www.gamesite.example/news/1.html\",\"_ncolor\":\"#FF6600\"},"
                + "{\"_ntitle\":\"版本更新\",\"_linkurl\":\"http://www.gamesite.example/news/2.html\"}]}");
        NewListActivity news = open();
        assertTrue(texts(news.getWindow().getDecorView()).containsAll(Arrays.asList("公告资讯", "开服活动", "版本更新")));
        ListView list = news.findViewById(R.id.fragment_gl_lv);
        // Position and id 1 pick the second row, 版本更新.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals(NewDeatialActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(0, article.getIntExtra("ID", -1));
        assertEquals("版本更新", article.getStringExtra("title"));
        assertEquals("http://www.gamesite.example/news/2.html", article.getStringExtra("url"));
    }

    @Test
    public void withoutNewsTheCustomerServiceChatIsOffered() throws Exception {
        svc("GetNews/1001/0", "{\"GetNewsResult\":[]}");
        NewListActivity news = open();
        assertTrue(news.findViewById(R.id.fragment_gl_tv).isShown());
        news.findViewById(R.id.fragment_gl_tv).performClick();
        // The chat is started through the application context, so the test reads it from the
        // application's shadow rather than the activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewDeatialActivity.class.getName(), chat.getComponent().getClassName());
        // ID 2 is the mode that NewDeatialActivity opens without a URL.
        assertEquals(2, chat.getIntExtra("ID", -1));
    }
}
