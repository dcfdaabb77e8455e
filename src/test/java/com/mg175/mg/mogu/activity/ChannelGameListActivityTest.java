/*
 * Tests the channel list of one game, which shows the game title and description above its channel
 * builds, each with its discount. A pull-to-refresh replaces the rows and keeps the old ones, with
 * a failure toast, when the reply is gone. Rows must stop following download progress once the
 * screen is destroyed. open() sets up the replies for game 9 and keeps the controller so a test
 * can later close the screen.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Opened from a game row whose _atype is 3, with the extras ItemGameHolder passes. */
public class ChannelGameListActivityTest extends AppTestCase {

    /**
     * JSON of one build of game 91; the discount also names the download URL and package, so agio
     * 70 gives com.example.q70.
     */
    private static String build(String name, int agio) {
        return "{\"_gameid\":91,\"_gname\":\"" + name + "\",\"_atype\":1,\"_agio\":" + agio + ",\"_gurl\":\"http://down.gamesite.example/"
                + agio + ".apk\",\"_pack\":\"com.example.q" + agio + "\",\"_gametypename\":\"策略\"}";
    }

    /**
     * Kept by open() so closeThenDownload can pause, stop and destroy this screen.
     */
    private ActivityController<ChannelGameListActivity> controller;

    private ChannelGameListActivity open() throws Exception {
        svc("GetGameInfo/9", "{\"GetGameInfoResult\":[{\"_gameid\":9,\"_gname\":\"群英传\"}]}");
        // Two builds with discounts 100 and 70, listed in that order.
        svc("GetContentList/9", "{\"GetContentListResult\":[" + build("群英传 官方版", 100) + "," + build("群英传 渠道版", 70) + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelGameListActivity.class)
                .putExtra("gameId", 9).putExtra("title", "群英传").putExtra("des", "三国策略，多渠道版本");
        controller = Robolectric.buildActivity(ChannelGameListActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void listsTheChannelBuildsUnderTheGameTitle() throws Exception {
        final View root = open().getWindow().getDecorView();
        // A discount of 100 is shown as "10 折" and 70 as "7.0折", so both text formats are
        // asserted.
        assertTrue(waitUntil(() -> texts(root).containsAll(Arrays.asList("群英传", "三国策略，多渠道版本",
                "群英传 官方版", "10 折", "群英传 渠道版", "7.0折"))));
    }

    @Test
    public void aPullToRefreshReplacesTheListAndSaysWhenItFails() throws Exception {
        ChannelGameListActivity channels = open();
        final View list = channels.findViewById(android.R.id.content);
        assertTrue(waitUntil(() -> texts(list).contains("群英传 渠道版")));
        // A new reply with a single build, so a full replacement leaves no old row.
        svc("GetContentList/9", "{\"GetContentListResult\":[" + build("群英传 新服版", 80) + "]}");
        channels.onRefresh();
        assertTrue(waitUntil(() -> texts(list).contains("群英传 新服版")));
        assertFalse(texts(list).contains("群英传 渠道版"));

        // Deleting the stored reply file makes the next GetContentList call fail.
        assertTrue(new File(data, "svc/GetContentList/9.json").delete());
        channels.onRefresh();
        assertTrue(waitUntil(() -> "刷新失败".equals(ShadowToast.getTextOfLatestToast())));
        // After the failed refresh, the rows from the last good reply stay.
        assertTrue(texts(list).contains("群英传 新服版"));
    }

    @Test
    public void theRowsOfAClosedListNoLongerFollowDownloads() throws Exception {
        final ChannelGameListActivity channels = open();
        // The download button only exists once the rows are drawn.
        assertTrue(waitUntil(() -> channels.findViewById(R.id.item_game_iv_gurl) != null));
        ImageView button = channels.findViewById(R.id.item_game_iv_gurl);
        // q100 is the package of the first build, the row whose button is checked.
        H5ActivityTest.closeThenDownload(controller, "com.example.q100");
        // The button still shows the xz download image, so the destroyed screen's row ignored the
        // progress.
        assertEquals(R.drawable.xz, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
