/*
 * Opens H5Activity with type 1 over a one-game list and drives that row's download button. With
 * storage permission granted, the button downloads a served file, swaps its icon, stores the game
 * and starts the install. Without the permission, the tap only toasts. openRowButton serves the
 * banner and the list, and returns the button once the row is bound. icon reads which drawable
 * resource the button currently shows.
 */
package com.mg175.mg.mogu.holder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.H5Activity;
import com.mg175.mg.mogu.bean.AppBean;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Downloading from a list row: the BT game list (H5Activity type 1) with one game. */
public class ItemGameHolderTest extends AppTestCase {
    /**
     * The same URL is used both to serve the file and to look for any request made to it.
     */
    private static final String URL = "http://down.gamesite.example/apk/7.apk";

    private ImageView openRowButton() throws Exception {
        svc("GetAPPBanner", "{\"GetAPPBannerResult\":[]}");
        svc("GetGameListByType/0/1/11/1", "{\"GetGameListByTypeResult\":[{\"_gameid\":7,\"_gname\":\"星辰远征\","
                + "\"_atype\":1,\"_isbt\":1,\"_agio\":50,\"_gurl\":\"" + URL + "\",\"_pack\":\"com.example.star\","
                + "\"_gsize\":1.5,\"_gametypename\":\"角色扮演\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("type", 1);
        final H5Activity list = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertTrue(waitUntil(() -> list.findViewById(R.id.item_game_iv_gurl) != null));
        return list.findViewById(R.id.item_game_iv_gurl);
    }

    private static int icon(ImageView v) {
        // Robolectric's shadow keeps the resource id a drawable was created from, so the icon
        // state is compared by that id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theRowDownloadsTheApkSavesTheGameAndAsksToInstallIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        byte[] apk = new byte[10000];
        // Each byte holds its own index, wrapping every 256, so a truncated or shuffled copy fails
        // the byte comparison below.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        file("down.gamesite.example/apk/7.apk", apk);
        final ImageView button = openRowButton();
        assertEquals(R.drawable.xz, icon(button));

        button.performClick();
        // Robolectric's network is mobile data: the user confirms the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();
        // The install activity starting marks the end of the download.
        assertTrue(waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(R.drawable.az, icon(button));
        List<AppBean> saved = DataSupport.findAll(AppBean.class);
        assertEquals(1, saved.size());
        assertEquals("com.example.star", saved.get(0).getPack());
        assertEquals("星辰远征", saved.get(0).getName());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The intent carries the APK MIME type and a path to the written file, whose bytes must
        // equal those served.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void withoutStoragePermissionTheRowAsksForItAndDownloadsNothing() throws Exception {
        openRowButton().performClick();
        assertEquals("亲,需要同意存储权限哦", ShadowToast.getTextOfLatestToast());
        idle(500);
        // After 500 ms of clock, no request has reached the file's URL and no confirm dialog was
        // built.
        assertTrue(requests(URL).isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
