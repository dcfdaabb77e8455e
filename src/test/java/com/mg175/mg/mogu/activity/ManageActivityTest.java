/*
 * Saves three AppBean rows to LitePal, creating an apk file in the apk directory for two of them,
 * then opens ManageActivity. The list must show only the games whose apk exists, and the bean
 * without one disappears from the store. Deleting the first row with its tv_delete button must
 * remove the row, its bean and its apk file, leaving only com.example.candytown.
 */
package com.mg175.mg.mogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.bean.AppBean;
import com.mg175.mg.mogu.uitls.FileUtils;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;

public class ManageActivityTest extends AppTestCase {

    /** A downloaded game as DownloadManager stores it; with its apk on disk when downloaded. */
    private static File stored(String name, String pack, boolean downloaded) throws Exception {
        AppBean bean = new AppBean();
        bean.setName(name);
        bean.setPack(pack);
        // An agio of 85 is shown as '  8.5折': 85 divided by 10, after two spaces.
        bean.setAgio(85);
        bean.setSize(42);
        bean.save();
        // The apk is named after the package, for example com.example.starvoyage.apk.
        File apk = new File(FileUtils.getDir("apk"), pack + ".apk");
        // createNewFile returns false if the file already exists, so this needs an apk directory
        // without that file.
        if (downloaded) assertTrue(apk.createNewFile());
        return apk;
    }

    @Test
    public void listsTheDownloadedGamesAndDeletingOneRemovesItsRowBeanAndApk() throws Exception {
        svc("HotGame", "{\"HotGameResult\":[]}");
        File starApk = stored("星辰远征", "com.example.starvoyage", true);
        stored("糖果小镇", "com.example.candytown", true);
        stored("铁骑争锋", "com.example.ironriders", false);
        final ManageActivity screen = Robolectric.buildActivity(ManageActivity.class).setup().get();
        assertTrue(waitUntil(() -> screen.findViewById(R.id.manage_lv) != null));
        final ListView list = screen.findViewById(R.id.manage_lv);
        idle(100);
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(List.of("星辰远征", "糖果小镇", "  8.5折")));
        // 铁骑争锋 has no apk, so it is hidden and its bean deleted: three saved, two left.
        assertFalse(shown.contains("铁骑争锋"));
        assertEquals(2, DataSupport.findAll(AppBean.class).size());

        // Row 0 is the first game saved, 星辰远征.
        View first = list.getChildAt(0);
        assertEquals("星辰远征", texts(first).get(0));
        first.findViewById(R.id.tv_delete).performClick();
        idle(100);
        assertFalse(texts(list).contains("星辰远征"));
        assertTrue(texts(list).contains("糖果小镇"));
        List<AppBean> left = DataSupport.findAll(AppBean.class);
        assertEquals(1, left.size());
        assertEquals("com.example.candytown", left.get(0).getPack());
        // Deleting also removes the apk from disk, not just the list row and the bean.
        assertFalse(starApk.exists());
    }
}
