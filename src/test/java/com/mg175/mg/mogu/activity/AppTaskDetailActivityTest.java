/*
 * Tests the app-task detail screen: opening it for a user with a bound phone claims the task on
 * its own, and picked screenshots are uploaded for the right task and step. Each test first sets
 * up canned service replies for app 301 and task 8, then drives the screen through Robolectric.
 * The test borrows steps() and picked() from GameTaskDetailActivityTest, so the two screens are
 * checked with the same fragment lookup and the same image files. A further case shows that a user
 * with no bound phone is sent to bind one before any upload starts.
 */
package com.mg175.mg.mogu.activity;

import static com.mg175.mg.mogu.activity.GameTaskDetailActivityTest.picked;
import static com.mg175.mg.mogu.activity.GameTaskDetailActivityTest.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.core.ImageMainActivity;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

public class AppTaskDetailActivityTest extends AppTestCase {
    /**
     * Template for one step of the task list, with the title filled in by String.format; ":3"
     * occurs only in the Status value, so a replace of ":3" changes that value and nothing else.
     */
    private static final String STEP = "{\"Status\":3,\"app_adtake\":{\"Title\":\"%s\",\"Award\":\"奖励1元\",\"Text\":\"完成后截图\",\"Imgpic\":\"\"}}";

    @Before
    public void task() throws Exception {
        // DetailInfoHolder's header animation never ends; with frames drawn at once, setup() would never be idle.
        ShadowChoreographer.setPaused(true);
        // App 301 as the header shows it; only the title 记账本 is asserted later.
        svc("ApplyOneModel/301", "{\"ApplyOneModelResult\":{\"Id\":301,\"Aico\":\"\",\"Atitle\":\"记账本\",\"Aword\":\"每天记一笔\","
                + "\"Asize\":12.5,\"Aurl\":\"http://down.gamesite.example/apk/301.apk\",\"Pack\":\"com.example.book\",\"Tag\":\"工具\"}}");
        // Two steps, so the list holds step 1 and a second step that the tests can reach.
        svc("ApplyDeatilsTaskList/8/7", "{\"ApplyDeatilsTaskListResult\":[" + String.format(STEP, "注册并登录") + ","
                + String.format(STEP, "连续使用三天") + "]}");
        // Reply to the claim request; the tests check that this path was requested, not what the
        // reply means.
        svc("GetApplyTask/8/7", "{\"GetApplyTaskResult\":1}");
        svc("UploadApplyPhoto", "{\"UploadApplyPhotoResult\":1}");
    }

    /** Opened by the "领取任务" button of AppTaskFramgent's row. */
    private static AppTaskDetailActivity open(int task) {
        // Extras as the task row passes them; position 3 is expected back unchanged in the result
        // intent, and user 7 with task 8 forms the /8/7 service paths.
        Intent intent = new Intent().putExtra("_uid", 7).putExtra("gid", 301).putExtra("id", task)
                .putExtra("position", 3).putExtra("stauts", 0).putExtra("download", -1).putExtra("type", 0);
        // setup() runs the activity to resumed; it only returns because the @Before pauses the
        // choreographer.
        return Robolectric.buildActivity(AppTaskDetailActivity.class, intent).setup().get();
    }

    /**
     * The phone must be saved on the session before opening, or the upload tap goes to
     * BindPhoneActivity instead of the picker.
     */
    private AppTaskDetailActivity openClaimedWithABoundPhone() throws Exception {
        Session user = login(7, "player1");
        user.bindMobile = "13800000000";
        user.save();
        final AppTaskDetailActivity detail = open(8);
        // Waits until the steps are listed and the claim request has been sent, which happens on
        // opening without any tap.
        assertTrue(waitUntil(() -> steps(detail) != null && !requests("/GetApplyTask/8/7/").isEmpty()));
        return detail;
    }

    @Test
    public void theTaskIsClaimedOnOpeningThenTwoScreenshotsAreUploaded() throws Exception {
        final AppTaskDetailActivity detail = openClaimedWithABoundPhone();
        // The claim button already reads 进行中 (in progress), so the claim on opening reached the
        // UI.
        assertEquals("进行中", ((TextView) steps(detail).findViewById(R.id.item_fragment_task_btn)).getText().toString());
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("记账本", "注册并登录", "连续使用三天")));

        // The upload button of the first step opens ImageMainActivity as the picker.
        steps(detail).findViewById(R.id.item_fragment_task_child_btn).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageMainActivity.class.getName(), picker.getComponent().getClassName());
        // Returns two picked PNG files as the picker's result.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, picked(tmp, 2));

        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // The request log entry starts with the method and URL, so the JSON body is cut out from
        // its first brace.
        String post = requests("POST http://api.tasks.example:927/MGAppBaseService.svc/UploadApplyPhoto").get(0);
        JSONObject sent = new JSONObject(post.substring(post.indexOf('{')));
        assertEquals(8, sent.getInt("tid"));
        assertEquals(7, sent.getInt("uid"));
        // no is 1 because the upload belongs to the first step.
        assertEquals(1, sent.getInt("no"));
        // With two pictures, screenN and screenT are filled and screenH stays empty; the game
        // test's single picture fills only screenN.
        assertTrue(sent.getString("screenN").length() > 0 && sent.getString("screenT").length() > 0);
        assertEquals("", sent.getString("screenH"));

        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancelling the success dialog sets the result with stuats 1 and the row position from
        // the intent; -9 as the default tells a missing extra apart from a real value.
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("stuats", -9));
        assertEquals(3, shadowOf(detail).getResultIntent().getIntExtra("position", -9));
    }

    @Test
    public void anUploadMarksOnlyItsOwnTaskAndStepAsUnderReview() throws Exception {
        final AppTaskDetailActivity detail = openClaimedWithABoundPhone();
        steps(detail).findViewById(R.id.item_fragment_task_child_btn).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, picked(tmp, 1));
        assertTrue(waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));

        // Task 7 at step 2: its id and step add up to those of task 8 at step 1.
        svc("ApplyDeatilsTaskList/7/7", "{\"ApplyDeatilsTaskListResult\":[" + String.format(STEP, "注册并登录").replace(":3", ":1") + ","
                + String.format(STEP, "连续使用三天").replace(":3", ":0") + "]}");
        svc("GetApplyTask/7/7", "{\"GetApplyTaskResult\":2}");
        final AppTaskDetailActivity other = open(7);
        assertTrue(waitUntil(() -> steps(other) != null));
        // Task 7 still shows the prompt to upload screenshots, so task 8's upload did not mark it
        // as under review.
        assertTrue(texts(steps(other)).contains("      提交截图：按说明完成任务后，请上传截图提交审核！"));
    }

    @Test
    public void withoutABoundPhoneTheUploadAsksToBindOne() throws Exception {
        // Logged in, but bindMobile is never set or saved.
        login(7, "player1");
        final AppTaskDetailActivity detail = open(8);
        assertTrue(waitUntil(() -> steps(detail) != null));
        steps(detail).findViewById(R.id.item_fragment_task_child_btn).performClick();
        // The bind screen is read from the application's started activities, not the detail
        // activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
    }
}
