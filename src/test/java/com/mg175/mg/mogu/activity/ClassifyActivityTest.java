/*
 * Checks that tapping a game type on the search screen opens the classify screen on that type, and
 * that its tag row switches the list to another type. The intent comes from the search screen
 * itself, so the extras it passes are what the classify screen reads. At the end the screen is
 * closed, and a download report must no longer update its rows.
 */
package com.mg175.mg.mogu.activity;

import static com.mg175.mg.mogu.fragment.GameFragmentTest.games;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.fragment.ClassifyFragmentTest;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ClassifyActivityTest extends AppTestCase {

    @Test
    public void opensOnTheTypeTappedInSearchAndSwitchesToAnotherTag() throws Exception {
        svc("GetAppGameType", ClassifyFragmentTest.TYPES);
        svc("HotGame", "{\"HotGameResult\":[]}");
        // The type tapped in search is served under type 2 (Candy), the other tag under type 1
        // (Star); both use page 1.
        svc("GetGameListByType/0/1/2/1", games("GetGameListByType", "Candy"));
        svc("GetGameListByType/0/1/1/1", games("GetGameListByType", "Star"));
        SeekActivity seek = SeekActivityTest.open();
        // The type buttons are the children of the first child of the search screen's scroll view;
        // index 1 is the second type.
        ViewGroup seekTypes = (ViewGroup) ((ViewGroup) seek.findViewById(R.id.act_seek_sv)).getChildAt(0);
        seekTypes.getChildAt(1).performClick();
        Intent intent = shadowOf(seek).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the intent the search screen started, so the classify screen gets exactly the
        // extras search passed.
        ActivityController<ClassifyActivity> controller = Robolectric.buildActivity(ClassifyActivity.class, intent).setup();
        final ClassifyActivity classify = controller.get();
        assertTrue(waitUntil(() -> classify.findViewById(R.id.act_classify_lv) != null));
        final View list = classify.findViewById(R.id.act_classify_lv);
        assertTrue(waitUntil(() -> texts(list).contains("Candy")));
        ViewGroup tags = (ViewGroup) ((ViewGroup) classify.findViewById(R.id.act_classify_record_container)).getChildAt(0);
        // The tag row lists both types; tapping index 0 (角色扮演) loads type 1.
        assertEquals(Arrays.asList("角色扮演", "休闲益智"), texts(tags));
        tags.getChildAt(0).performClick();
        assertTrue(waitUntil(() -> texts(list).contains("Star")));
        // The switch replaces the list, not appends to it.
        assertFalse(texts(list).contains("Candy"));

        // Closed, its rows no longer follow downloads.
        ImageView button = classify.findViewById(R.id.item_game_iv_gurl);
        // com.example.g1000 is the package of the first row, whose button is checked, in the lists
        // games() builds.
        H5ActivityTest.closeThenDownload(controller, "com.example.g1000");
        assertEquals(R.drawable.xz, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
