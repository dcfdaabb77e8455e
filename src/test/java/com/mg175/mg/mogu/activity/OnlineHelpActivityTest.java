/*
 * Opens OnlineHelpActivity with type 2 and reads the ExpandableListView's texts in order. Group 2
 * (任务问题) starts expanded with its two question and answer lines. Tapping group 4 opens it and
 * closes group 2, so only one group is open at a time, and tapping it again closes it.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OnlineHelpActivityTest extends AppTestCase {

    private static void tap(ExpandableListView elv, int group) throws Exception {
        // Converts a group index into its flat list position, which counts the expanded children
        // above it.
        int pos = elv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // getChildAt indexes only laid-out rows, so the first visible position is subtracted.
        elv.performItemClick(elv.getChildAt(pos - elv.getFirstVisiblePosition()), pos, group);
        idle(100);
    }

    @Test
    public void opensWithTheAskedGroupExpandedAndKeepsOneGroupOpen() throws Exception {
        // type 2 picks the group that starts expanded, the third one, 任务问题.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineHelpActivity.class).putExtra("type", 2);
        final OnlineHelpActivity act = Robolectric.buildActivity(OnlineHelpActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> act.findViewById(R.id.act_online_help_elv) != null));
        idle(100);
        ExpandableListView elv = act.findViewById(R.id.act_online_help_elv);
        assertEquals(Arrays.asList("游戏问题", "福利商城", "任务问题", "如何完成任务？", "领取任务后按步骤上传截图。",
                "任务审核要多久？", "一般在24小时内审核完毕。", "客服服务", "渠道合作"), texts(elv));

        tap(elv, 4);
        assertEquals(Arrays.asList("游戏问题", "福利商城", "任务问题", "客服服务", "渠道合作", "如何申请渠道合作？",
                "请联系客服留下您的联系方式。"), texts(elv));
        // A second tap on the open group collapses it, leaving every group closed.
        tap(elv, 4);
        assertEquals(Arrays.asList("游戏问题", "福利商城", "任务问题", "客服服务", "渠道合作"), texts(elv));
    }
}
