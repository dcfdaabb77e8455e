/*
 * Checks that the game picker sorts the GetAllGameList names by pinyin under letter headers and
 * files names starting with a digit under "#". It also checks that the filter narrows the list by
 * Chinese text or by pinyin, and that tapping a row returns that game's name as the result.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AddGameActivityTest extends AppTestCase {

    @Test
    public void listsTheGamesByPinyinInLetterSectionsFiltersAndReturnsThePick() throws Exception {
        svc("GetAllGameList", "{\"GetAllGameListResult\":[{\"_gname\":\"王者荣耀\"},{\"_gname\":\"3国志\"},"
                + "{\"_gname\":\"阿瓦隆\"},{\"_gname\":\"Zombie\"},{\"_gname\":\"神庙逃亡\"},{\"_gname\":\"武林外传\"}]}");
        final AddGameActivity act = Robolectric.buildActivity(AddGameActivity.class).setup().get();
        // The list has six child views for six games, yet eleven texts follow, so each section
        // letter sits inside its first game's row.
        assertTrue(waitUntil(() -> act.findViewById(R.id.country_lvcountry) != null
                && ((ListView) act.findViewById(R.id.country_lvcountry)).getChildCount() == 6));
        ListView list = act.findViewById(R.id.country_lvcountry);
        assertEquals(Arrays.asList("A", "阿瓦隆", "S", "神庙逃亡", "W", "王者荣耀", "武林外传", "Z", "Zombie", "#", "3国志"),
                texts(list));

        EditText filter = act.findViewById(R.id.filter_edit);
        filter.setText("武");
        // The filter works through the list's adapter, so the looper must run before the rows
        // change.
        idle(100);
        assertEquals(Arrays.asList("W", "武林外传"), texts(list));
        filter.setText("wang");
        idle(100);
        assertEquals(Arrays.asList("W", "王者荣耀"), texts(list));

        // After the "wang" filter only one row is left, at position 0, so the returned name must
        // be 王者荣耀.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("王者荣耀", shadowOf(act).getResultIntent().getStringExtra("name"));
        assertTrue(act.isFinishing());
    }
}
