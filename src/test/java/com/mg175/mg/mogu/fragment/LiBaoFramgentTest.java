/*
 * Opens DetailActivity for gid 7 over canned game info and two packs, and moves its pager to page
 * 2, where the pack list sits. It then checks both outcomes of tapping a pack. With a stored
 * session, the tap opens LiBaoDetailActivity and the claim result is taken back into the row.
 * Without a session, the tap opens LoginActivity. serveGame7 runs before each test; open() both
 * builds the activity and waits until the list is bound.
 */
package com.mg175.mg.mogu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.activity.LiBaoDetailActivity;
import com.mg175.mg.mogu.activity.LoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The gift tab of a game's detail page (DetailActivity, gid 7). */
public class LiBaoFramgentTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private DetailActivity detail;
    private ListView list;

    @Before
    public void serveGame7() throws Exception {
        // The header's coin animation restarts every 3 s: frames run only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        svc("GetGameInfo/7", "{\"GetGameInfoResult\":[{\"_gameid\":7,\"_gname\":\"星辰远征\",\"_atype\":1,\"_qid\":0,"
                + "\"_gurl\":\"http://down.gamesite.example/apk/7.apk\",\"_pack\":\"com.example.star\"}]}");
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":[]}");
        // Pack ids 5 and 6 reappear as the Status_ keys of the stored claim states.
        svc("GetPackage/7", "{\"GetPackageResult\":[{\"_pmid\":5,\"_gid\":7,\"_title\":\"新手礼包\",\"_ptext\":\"金币x1000\","
                + "\"_amount\":3},{\"_pmid\":6,\"_gid\":7,\"_title\":\"豪华礼包\",\"_ptext\":\"钻石x50\",\"_amount\":3}]}");
    }

    private void open() throws Exception {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("gid", 7).putExtra("name", "星辰远征").putExtra("icon", "");
        detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> detail.findViewById(R.id.act_detail_viewPager) != null));
        ((ViewPager) detail.findViewById(R.id.act_detail_viewPager)).setCurrentItem(2);
        // Waiting for the second pack's title shows both rows are bound before row 0 is tapped.
        assertTrue(waitUntil(() -> detail.findViewById(R.id.fragment_lb_lv) != null
                && texts(detail.findViewById(R.id.fragment_lb_lv)).contains("豪华礼包")));
        list = detail.findViewById(R.id.fragment_lb_lv);
    }

    @Test
    public void aPackOpensItsDetailAndTheClaimReportedBackMarksItsRowForTheUser() throws Exception {
        login(3, "player1");
        open();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiBaoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // id carries the game's gid 7, not the pack id 5; sessionId 3 is the id passed to login
        // above.
        assertEquals(7, opened.getIntExtra("id", 0));
        assertEquals(0, opened.getIntExtra("position", -1));
        assertEquals(3, opened.getIntExtra("sessionId", 0));

        // The status key is spelled stuats, as the code reads it; status 1 at position 0 marks the
        // first pack claimed.
        shadowOf(detail).receiveResult(opened, Activity.RESULT_OK,
                new Intent().putExtra("stuats", 1).putExtra("position", 0));
        assertTrue(waitUntil(() -> texts(list).contains("已领取")));
        // The preference file name ends in session id 3 and its keys end in pack ids; only pack 5,
        // at the reported position, turns 已领取, while pack 6 keeps 领取.
        assertEquals("已领取", app.getSharedPreferences("lb_list3", 0).getString("Status_5", null));
        assertEquals("领取", app.getSharedPreferences("lb_list3", 0).getString("Status_6", null));
    }

    @Test
    public void withoutALoginAPackOpensTheLogin() throws Exception {
        // No login call here, so no session exists when the row is tapped.
        open();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
