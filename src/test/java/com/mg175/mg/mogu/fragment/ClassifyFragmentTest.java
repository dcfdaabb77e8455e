/*
 * Tests the classify tab of the home screen. Game types become tag views, and the first type's
 * games page in until a null page ends paging with a no-more-data toast. Tapping another tag
 * replaces the list with that type's games, and a failed page becomes a retry row that requests
 * the same page again. Setup and reply bodies come from GameFragmentTest's home and games.
 */
package com.mg175.mg.mogu.fragment;

import static com.mg175.mg.mogu.fragment.GameFragmentTest.games;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.MainActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ClassifyFragmentTest extends AppTestCase {
    /**
     * Of these three types, only 角色扮演 and 休闲益智 are expected as tags; the H5 type 9 is left out.
     */
    public static final String TYPES = "{\"GetAppGameTypeResult\":[{\"_GameTypeID\":1,\"_GameTypeName\":\"角色扮演\"},"
            + "{\"_GameTypeID\":9,\"_GameTypeName\":\"H5游戏\"},{\"_GameTypeID\":2,\"_GameTypeName\":\"休闲益智\"}]}";

    @Test
    public void showsTheTypesAsTagsAndPagesTheDefaultTypeThenTheTappedOne() throws Exception {
        svc("GetAppGameType", TYPES);
        svc("GetGameListByType/0/1/1/1", games("GetGameListByType", "Star"));
        svc("GetGameListByType/1/1/1/2", games("GetGameListByType", "Hero"));
        // Page 3 of type 1 replies with a null list instead of an empty one, which must still end
        // paging.
        svc("GetGameListByType/1/1/1/3", "{\"GetGameListByTypeResult\":null}");
        svc("GetGameListByType/0/1/2/1", games("GetGameListByType", "Candy"));
        final MainActivity main = GameFragmentTest.home();
        assertTrue(waitUntil(() -> main.findViewById(R.id.act_classify_lv) != null));
        ((ViewGroup) main.findViewById(R.id.home_tabs)).getChildAt(1).performClick();
        idle(200);
        final View list = main.findViewById(R.id.act_classify_lv);
        assertTrue(waitUntil(() -> texts(list).contains("Hero")));
        assertTrue(texts(list).contains("Star"));
        // The null page must end paging with the 没有更多数据 toast, and no retry row may appear.
        assertTrue(waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast())));
        idle(200);
        assertFalse(texts(list).contains("加载失败，点击重试"));
        ViewGroup tags = (ViewGroup) ((ViewGroup) main.findViewById(R.id.act_classify_record_container)).getChildAt(0);
        assertEquals(Arrays.asList("角色扮演", "休闲益智"), texts(tags));
        // Tapping the second tag loads type 2's first page, which replaces type 1's rows rather
        // than adding to them.
        tags.getChildAt(1).performClick();
        assertTrue(waitUntil(() -> texts(list).contains("Candy")));
        assertFalse(texts(list).contains("Star"));
    }

    @Test
    public void aRetryAfterAFailedPageAsksForThatPageAgain() throws Exception {
        svc("GetAppGameType", TYPES);
        svc("GetGameListByType/0/1/1/1", games("GetGameListByType", "Star"));
        final MainActivity main = GameFragmentTest.home();
        assertTrue(waitUntil(() -> main.findViewById(R.id.act_classify_lv) != null));
        ((ViewGroup) main.findViewById(R.id.home_tabs)).getChildAt(1).performClick();
        final ViewGroup list = main.findViewById(R.id.act_classify_lv);
        // Page 2 is not stubbed at first, so the end of the list turns into the retry row.
        // Stubbing it and tapping the last child asks for page 2 again.
        assertTrue(waitUntil(() -> texts(list).contains("加载失败，点击重试")));
        svc("GetGameListByType/1/1/1/2", games("GetGameListByType", "Hero"));
        svc("GetGameListByType/1/1/1/3", "{\"GetGameListByTypeResult\":null}");
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertTrue(waitUntil(() -> texts(list).contains("Hero")));
    }
}
