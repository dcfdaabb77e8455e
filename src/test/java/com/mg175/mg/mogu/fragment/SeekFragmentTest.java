/*
 * Starts from GameFragmentTest's home screen, opens the search tab, and checks one search from
 * start to finish. A tap with an empty keyword only toasts. A padded keyword is trimmed before it
 * reaches the search path, the word log and the history. Tapping the result row then opens
 * DetailActivity for that game.
 */
package com.mg175.mg.mogu.fragment;

import static com.mg175.mg.mogu.fragment.GameFragmentTest.games;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.MainActivity;
import com.mg175.mg.mogu.uitls.SeekDbUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SeekFragmentTest extends AppTestCase {

    @Test
    public void refusesAnEmptyKeywordThenSearchesLogsTheWordAndKeepsItInTheHistory() throws Exception {
        svc("GetAppGameType", ClassifyFragmentTest.TYPES);
        svc("HotGame", "{\"HotGameResult\":[]}");
        svc("SearchWordLog", "{\"SearchWordLogResult\":true}");
        // The path carries star without spaces, while the text typed below has them.
        svc("SearchGameInfo/star/1/1", games("SearchGameInfo", "Star Voyage"));
        final MainActivity main = GameFragmentTest.home();
        main.findViewById(R.id.main_manage).performClick();
        assertTrue(waitUntil(() -> main.findViewById(R.id.act_seek_ed_name) != null));
        main.findViewById(R.id.act_fl_seek_sousy).performClick();
        assertEquals("请输入要搜索的游戏名", ShadowToast.getTextOfLatestToast());
        idle(600);
        ((EditText) main.findViewById(R.id.act_seek_ed_name)).setText(" star ");
        main.findViewById(R.id.act_fl_seek_sousy).performClick();
        final View results = main.findViewById(R.id.act_seek_result);
        assertTrue(waitUntil(() -> texts(results).contains("Star Voyage")));
        // The word-log request carries the trimmed keyword, and only once.
        assertEquals(1, requests("\"KeyWord\":\"star\"").size());
        assertTrue(texts(main.findViewById(R.id.act_seek_record_container)).contains("star"));
        List<String> history = new ArrayList<>();
        // An empty query returns just the one stored word here, trimmed and with no duplicate.
        SeekDbUtils.queryData("", history);
        assertEquals(Collections.singletonList("star"), history);
        GameFragmentTest.tapRow((ListView) results, "Star Voyage");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1000, next.getIntExtra("gid", 0));
    }
}
