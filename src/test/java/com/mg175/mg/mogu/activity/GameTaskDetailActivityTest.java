/*
 * Tests the game-task detail screen: the user claims the first step by hand, then uploads picked
 * screenshots that reach the server with task, user and step numbers. The setup logs in user 7 and
 * sets up game 1001 and task 5's two steps. It also sets up the claim and upload replies. Two
 * helpers, steps() and picked(), are shared with the app-task test. One test checks that an upload
 * for task 5 leaves task 4 untouched. Another checks that uploading before claiming, or opening a
 * later step, is refused with a toast.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.core.ImageMainActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

public class GameTaskDetailActivityTest extends AppTestCase {
    /**
     * Same step template as the app-task test except for the app_dtake key; ":3" occurs only in
     * the Status value.
     */
    private static final String STEP = "{\"Status\":3,\"app_dtake\":{\"Title\":\"%s\",\"Award\":\"奖励1元\",\"Text\":\"完成后截图\",\"Imgpic\":\"\"}}";

    @Before
    public void task() throws Exception {
        // DetailInfoHolder's header animation never ends; with frames drawn at once, setup() would never be idle.
        ShadowChoreographer.setPaused(true);
        // Logged in without a bound phone; the upload tap still opens the picker here, unlike on
        // the app-task screen.
        login(7, "player1");
        svc("GetGameInfo/1001", "{\"GetGameInfoResult\":[{\"_gameid\":1001,\"_gname\":\"星辰远征\",\"_gicon\":\"\",\"_aword\":\"探索星域\","
                + "\"_agio\":100,\"_atype\":1,\"_gurl\":\"http://down.gamesite.example/apk/1001.apk\",\"_pack\":\"com.example.star\","
                + "\"_gametypename\":\"角色扮演\",\"_tag\":\"热门\"}]}");
        // Task 5 for user 7, with two steps so a later step can be tapped.
        svc("DeatilsTaskList/5/7", "{\"DeatilsTaskListResult\":[" + String.format(STEP, "下载并注册") + ","
                + String.format(STEP, "升到10级") + "]}");
        svc("GetTask/5/7", "{\"GetTaskResult\":1}");
        svc("UploadGamePhoto", "{\"UploadGamePhotoResult\":1}");
    }

    /** Opened from a task row as GameTaskFramgent opens it, the task not yet claimed. */
    private static GameTaskDetailActivity open(int task) {
        // status -1 opens the task as not yet claimed, so the claim button reads 领取任务; position 2
        // comes back in the result.
        Intent intent = new Intent().putExtra("_uid", 7).putExtra("gid", 1001).putExtra("id", task)
                .putExtra("name", "星辰远征").putExtra("icon", "").putExtra("position", 2)
                .putExtra("status", -1).putExtra("download", 0).putExtra("type", 0);
        return Robolectric.buildActivity(GameTaskDetailActivity.class, intent).setup().get();
    }

    /** The task fragment's view once its steps are listed (the app task screen uses it too). */
    static View steps(FragmentActivity detail) {
        // Checks every fragment of the activity and returns the view of the first one that holds a
        // step upload button. Null entries and fragments without a view are skipped. Until the
        // step list is inflated it returns null, which is why callers wait for a non-null value.
        List<Fragment> all = detail.getSupportFragmentManager().getFragments();
        for (int i = 0; all != null && i < all.size(); i++) {
            View v = all.get(i) == null ? null : all.get(i).getView();
            if (v != null && v.findViewById(R.id.item_fragment_task_child_btn) != null) return v;
        }
        return null;
    }

    /** What the picker returns: count small PNG files. */
    static Intent picked(TemporaryFolder tmp, int count) throws Exception {
        // Writes count 8x8 RGB PNG files into the test's temporary folder and returns their file
        // Uris under the "result" extra. For example, count 2 gives shot0.png and shot1.png.
        // TemporaryFolder.newFile throws if the name already exists, so a second call in the same
        // test fails.
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File shot = tmp.newFile("shot" + i + ".png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", shot);
            uris.add(Uri.fromFile(shot));
        }
        return new Intent().putParcelableArrayListExtra("result", uris);
    }

    @Test
    public void claimsTheStepThenUploadsThePickedScreenshots() throws Exception {
        final GameTaskDetailActivity detail = open(5);
        assertTrue(waitUntil(() -> steps(detail) != null));
        TextView claim = steps(detail).findViewById(R.id.item_fragment_task_btn);
        assertEquals("领取任务", claim.getText().toString());
        assertTrue(texts(steps(detail)).containsAll(Arrays.asList("下载并注册", "升到10级")));
        claim.performClick();
        // The button changes to 进行中 at once on the click, before the claim request is seen.
        assertEquals("进行中", claim.getText().toString());
        // The claim request for task 5 and user 7 is sent after the click.
        assertTrue(waitUntil(() -> !requests("/GetTask/5/7/").isEmpty()));

        steps(detail).findViewById(R.id.item_fragment_task_child_btn).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageMainActivity.class.getName(), picker.getComponent().getClassName());
        // A single picked picture.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, picked(tmp, 1));

        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        String post = requests("POST http://api.app.example:927/MGAppBaseService.svc/UploadGamePhoto").get(0);
        JSONObject sent = new JSONObject(post.substring(post.indexOf('{')));
        assertEquals(5, sent.getInt("tid"));
        assertEquals(7, sent.getInt("uid"));
        assertEquals(1, sent.getInt("no"));
        assertTrue(sent.getString("screenN").length() > 0);
        // One picture fills screenN only, so screenT stays empty.
        assertEquals("", sent.getString("screenT"));

        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancelling the success dialog finishes with RESULT_OK, stuats 1 and the position extra
        // 2.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("stuats", -9));
        assertEquals(2, shadowOf(detail).getResultIntent().getIntExtra("position", -9));
    }

    @Test
    public void anUploadMarksOnlyItsOwnTaskAndStepAsUnderReview() throws Exception {
        final GameTaskDetailActivity detail = open(5);
        assertTrue(waitUntil(() -> steps(detail) != null));
        // Claims first, since an upload before claiming is refused.
        steps(detail).findViewById(R.id.item_fragment_task_btn).performClick();
        steps(detail).findViewById(R.id.item_fragment_task_child_btn).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, picked(tmp, 1));
        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));

        // Task 4 at step 2: its id and step add up to those of task 5 at step 1.
        svc("DeatilsTaskList/4/7", "{\"DeatilsTaskListResult\":[" + String.format(STEP, "下载并注册").replace(":3", ":1") + ","
                + String.format(STEP, "升到10级").replace(":3", ":0") + "]}");
        svc("GetTask/4/7", "{\"GetTaskResult\":2}");
        final GameTaskDetailActivity other = open(4);
        assertTrue(waitUntil(() -> steps(other) != null));
        // Task 4 still asks for a screenshot upload, so task 5's upload did not mark it.
        assertTrue(texts(steps(other)).contains("      提交截图：按说明完成任务后，请上传截图提交审核！"));
    }

    @Test
    public void uploadingBeforeClaimingAndOpeningALaterStepAreRefused() throws Exception {
        final GameTaskDetailActivity detail = open(5);
        assertTrue(waitUntil(() -> steps(detail) != null));
        // Tapping upload on an unclaimed task shows a toast and starts no picker.
        steps(detail).findViewById(R.id.item_fragment_task_child_btn).performClick();
        assertEquals("请先领取任务,再进行上传截图", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        ExpandableListView list = steps(detail).findViewById(R.id.fragment_task_elv);
        // The packed position of group 1 (the second step) is turned into its flat list position,
        // so the tap lands on that group's row.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        assertEquals("亲~请先完成上一个任务！", ShadowToast.getTextOfLatestToast());
        // The second step stays collapsed until the first is done.
        assertTrue(!list.isGroupExpanded(1));
    }
}
