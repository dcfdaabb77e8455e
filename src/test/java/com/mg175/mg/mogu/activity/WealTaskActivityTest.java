/*
 * Drives the welfare task hub, which hosts a game task page and an app task page as fragments. The
 * @Before stubs the notice, the banner, both public task lists and user 7's own task logs. page
 * finds a fragment by type and returns its view, and taskButton returns the first task button in
 * that view. The tests check four things: both pages show public and own tasks for a logged-in
 * user; claiming a game task opens its detail and shows and stores the returned status; a failed
 * task log shows the retry page; and a guest is sent to login without any log request.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.fragment.AppTaskFramgent;
import com.mg175.mg.mogu.fragment.GameTaskFramgent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WealTaskActivityTest extends AppTestCase {

    @Before
    public void tasks() throws Exception {
        svc("NoticeList/2", "{\"NoticeListResult\":[{\"ntext\":\"新任务上线\",\"Ntype\":1}]}");
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":null}");
        // TaskList/1 feeds the game page and ApplyTop20List/1 the app page, while the two task-log
        // stubs use user id 7 to match the login in the tests.
        svc("TaskList/1", "{\"TaskListResult\":[{\"Id\":5,\"Gid\":1001,\"Gname\":\"星辰远征\",\"Gicon\":\"\","
                + "\"Award\":\"奖励10元\",\"Title\":\"升到10级\"}]}");
        svc("ApplyTop20List/1", "{\"ApplyTop20ListResult\":[{\"Id\":8,\"Aid\":301,\"Title\":\"注册并登录\","
                + "\"app_apply\":{\"Aico\":\"\",\"Atitle\":\"记账本\",\"Aword\":\"奖励2元\"}}]}");
        svc("GetGameTaskLog/7", "{\"GetGameTaskLogResult\":[{\"Id\":4,\"Gid\":1002,\"Gname\":\"海岛物语\",\"Gicon\":\"\"}]}");
        svc("GetApplyTaskLog/7", "{\"GetApplyTaskLogResult\":[{\"Id\":9,\"Aid\":302,"
                + "\"app_apply\":{\"Aico\":\"\",\"Atitle\":\"天气通\"}}]}");
    }

    private static View page(WealTaskActivity hub, Class<?> type) {
        List<Fragment> all = hub.getSupportFragmentManager().getFragments();
        // getFragments may return null before any fragment is added, hence the null check inside
        // the loop condition.
        for (int i = 0; all != null && i < all.size(); i++) {
            // The view is null until the fragment has created it, so callers keep waiting until
            // the result is non-null.
            if (type.isInstance(all.get(i))) return all.get(i).getView();
        }
        return null;
    }

    private static TextView taskButton(View page) {
        return (TextView) page.findViewById(R.id.item_weal_task_btn);
    }

    @Test
    public void showsBothTaskListsWithTheUsersOwnTasksInTheHeader() throws Exception {
        login(7, "player1");
        final WealTaskActivity hub = Robolectric.buildActivity(WealTaskActivity.class).setup().get();
        // The wait covers the own-task names from both logs, which load separately from the public
        // lists.
        assertTrue(waitUntil(() -> page(hub, AppTaskFramgent.class) != null
                && texts(page(hub, GameTaskFramgent.class)).contains("海岛物语")
                && texts(page(hub, AppTaskFramgent.class)).contains("天气通")));
        List<String> game = texts(page(hub, GameTaskFramgent.class));
        // The game page must show the header label, the public task's name, award and title, and
        // the claim label.
        assertTrue(game.toString(), game.containsAll(Arrays.asList("我的任务", "星辰远征", "奖励10元", "升到10级", "领取任务")));
        List<String> app = texts(page(hub, AppTaskFramgent.class));
        assertTrue(app.toString(), app.containsAll(Arrays.asList("我的任务", "记账本", "奖励2元", "注册并登录", "领取任务")));
        assertTrue(texts(hub.getWindow().getDecorView()).containsAll(Arrays.asList("福利任务", "游戏任务", "应用任务")));
    }

    @Test
    public void claimingAGameTaskOpensItsDetailAndTheReturnedStatusIsShownAndKept() throws Exception {
        login(7, "player1");
        final WealTaskActivity hub = Robolectric.buildActivity(WealTaskActivity.class).setup().get();
        assertTrue(waitUntil(() -> page(hub, GameTaskFramgent.class) != null
                && taskButton(page(hub, GameTaskFramgent.class)) != null));
        taskButton(page(hub, GameTaskFramgent.class)).performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(GameTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the user id 7, the task's game id 1001, its task id 5, and a
        // download flag of -1.
        assertEquals(7, detail.getIntExtra("_uid", 0));
        assertEquals(1001, detail.getIntExtra("gid", 0));
        assertEquals(5, detail.getIntExtra("id", 0));
        assertEquals(-1, detail.getIntExtra("download", 0));

        // A returned stuats of 1 for position 0 is what changes the first game task button to the
        // under-review label.
        shadowOf(hub).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("stuats", 1).putExtra("position", 0));
        idle(200);
        assertEquals("审核中", taskButton(page(hub, GameTaskFramgent.class)).getText().toString());
        // The status is also stored in the preferences file named game_list plus the user id,
        // under Status_ plus the task id, so it is kept beyond the page.
        assertEquals("审核中", hub.getSharedPreferences("game_list7", Context.MODE_PRIVATE).getString("Status_5", null));
    }

    @Test
    public void aFailedTaskLogShowsTheGameTabsRetryPage() throws Exception {
        login(7, "player1");
        // @Before writes this stub for every test, so deleting it makes the game task log request
        // fail in this test only.
        assertTrue(new File(data, "svc/GetGameTaskLog/7.json").delete());
        final WealTaskActivity hub = Robolectric.buildActivity(WealTaskActivity.class).setup().get();
        assertTrue(waitUntil(() -> page(hub, GameTaskFramgent.class) != null
                && page(hub, GameTaskFramgent.class).findViewById(R.id.pager_error_retry).isShown()));
    }

    @Test
    public void aGuestTappingATaskIsSentToLogIn() throws Exception {
        final WealTaskActivity hub = Robolectric.buildActivity(WealTaskActivity.class).setup().get();
        assertTrue(waitUntil(() -> page(hub, AppTaskFramgent.class) != null
                && taskButton(page(hub, AppTaskFramgent.class)) != null));
        // A guest's hub makes no task-log request of either kind.
        assertTrue(requests("TaskLog").isEmpty());
        taskButton(page(hub, AppTaskFramgent.class)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
