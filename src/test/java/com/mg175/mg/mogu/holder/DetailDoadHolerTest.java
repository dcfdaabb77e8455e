/*
 * Opens DetailActivity for gid 7 with a download extra of -1 and follows the download that starts
 * with the page itself. The steps are the confirmation prompt, fetching a served 5000-byte APK,
 * saving the game as an AppBean, and starting the install. The end of the download is detected by
 * the install activity starting; after that, the button label, the stored row and the install
 * intent are checked.
 */
package com.mg175.mg.mogu.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.DetailActivity;
import com.mg175.mg.mogu.bean.AppBean;
import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Downloading from a detail page: a game page opened to download (as the activity page's downloadGame opens it). */
public class DetailDoadHolerTest extends AppTestCase {

    // The header's coin animation restarts every 3 s: frames run only as the test's clock moves.
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void theDetailPageOpenedToDownloadFetchesTheApkAndAsksToInstallIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front; without them the list-row test gets only
        // a toast.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        svc("GetGameInfo/7", "{\"GetGameInfoResult\":[{\"_gameid\":7,\"_gname\":\"星辰远征\",\"_agio\":85,\"_atype\":1,"
                + "\"_gurl\":\"http://down.gamesite.example/apk/7.apk\",\"_pack\":\"com.example.star\",\"_qid\":1}]}");
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":[]}");
        // The bytes' content is not checked here, only that a file named after the package is
        // offered.
        file("down.gamesite.example/apk/7.apk", new byte[5000]);
        Intent intent = new Intent(app, DetailActivity.class)
                .putExtra("gid", 7).putExtra("name", "星辰远征").putExtra("download", -1).putExtra("icon", "");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Robolectric's network is mobile data: the user confirms the download.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();

        // peek leaves the install intent in place for the checks below.
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("安装", ((TextView) detail.findViewById(R.id.item_app_doad_btn)).getText().toString());
        assertEquals("com.example.star", DataSupport.findFirst(AppBean.class).getPack());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The file is named after the package, not after the URL's 7.apk.
        assertTrue(install.getData().getPath().endsWith("/com.example.star.apk"));
    }
}
