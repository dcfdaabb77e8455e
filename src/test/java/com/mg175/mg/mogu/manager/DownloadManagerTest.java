/*
 * Exercises DownloadManager's state lookup and resumable download in the Robolectric app. The apk
 * folder, the SPUtils size keyed by package, the LitePal rows and the shadow package manager are
 * state shared between calls. createDownLoadInfo picks a game's curState from these: installed
 * beats a complete apk file, and a complete file beats the cached info. downLoad moves an info
 * through waiting and downloading to a final state, and observers added by addObserver receive
 * each change. The checks rely on the same DownLoadInfo coming back for the same game, so state
 * set by one call shows in later ones.
 */
package com.mg175.mg.mogu.manager;

import static com.mg175.mg.mogu.manager.DownloadManager.STATE_DOWNLOADED;
import static com.mg175.mg.mogu.manager.DownloadManager.STATE_DOWNLOADFAILED;
import static com.mg175.mg.mogu.manager.DownloadManager.STATE_DOWNLOADING;
import static com.mg175.mg.mogu.manager.DownloadManager.STATE_INSTALLED;
import static com.mg175.mg.mogu.manager.DownloadManager.STATE_UNDOWNLOAD;
import static com.mg175.mg.mogu.manager.DownloadManager.STATE_WAITINGDOWNLOAD;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.bean.AppBean;
import com.mg175.mg.mogu.bean.DetailBean;
import com.mg175.mg.mogu.uitls.FileUtils;
import com.mg175.mg.mogu.uitls.SPUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

public class DownloadManagerTest extends AppTestCase {
    /**
     * Package name that ties the game to its apk file name and to its SPUtils size key.
     */
    private static final String PACK = "com.example.star";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One shared manager; the assertSame checks rely on it caching a single DownLoadInfo per game.
     */
    private final DownloadManager manager = DownloadManager.getInstance();

    /**
     * Builds a fresh bean for game 7 on every call; the tests still expect the cached info back,
     * so the lookup does not depend on bean identity.
     */
    private static DetailBean.GetGameInfoResultBean game() {
        DetailBean.GetGameInfoResultBean game = new DetailBean.GetGameInfoResultBean();
        game._gameid = 7;
        game._gname = "星辰远征";
        game._pack = PACK;
        game._gurl = "http://down.gamesite.example/apk/7.apk";
        return game;
    }

    /**
     * Where the manager keeps a game's apk: the "apk" folder from FileUtils, named after the
     * package.
     */
    private static File apk() {
        return new File(FileUtils.getDir("apk"), PACK + ".apk");
    }

    @Test
    public void theStateComesFromTheInstallThenACompleteFileThenTheCache() throws Exception {
        final DownLoadInfo info = manager.createDownLoadInfo(game());
        assertEquals(STATE_UNDOWNLOAD, info.curState);
        // This test serves no file for _gurl, so the download is expected to end failed, with no
        // AppBean row stored.
        manager.downLoad(info);
        assertTrue(waitUntil(() -> info.curState == STATE_DOWNLOADFAILED));
        // The failed info is still the one cached for game 7.
        assertSame(info, manager.createDownLoadInfo(game()));
        assertTrue(DataSupport.findAll(AppBean.class).isEmpty());

        // A 3-byte apk whose length matches the stored size 3 counts as a complete download, so it
        // overrides the cached failed state.
        Files.write(apk().toPath(), new byte[3]);
        SPUtils.putLong(context, PACK, 3);
        assertEquals(STATE_DOWNLOADED, manager.createDownLoadInfo(game()).curState);

        // Once the shadow package manager reports the package, installed wins over the complete
        // file still on disk.
        PackageInfo installed = new PackageInfo();
        installed.packageName = PACK;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = PACK;
        shadowOf(context.getPackageManager()).installPackage(installed);
        assertEquals(STATE_INSTALLED, manager.createDownLoadInfo(game()).curState);
    }

    @Test
    public void aResumeFetchesOnlyTheRestAndEndsDownloadedThenADeletedApkStartsOver() throws Exception {
        byte[] whole = new byte[10000];
        // Byte (i * 7) mod 256 differs from its neighbours. A range written at the wrong offset,
        // for example resuming at 0 instead of 4000, would fail assertArrayEquals.
        for (int i = 0; i < whole.length; i++) whole[i] = (byte) (i * 7);
        // The path matches game()._gurl without its scheme.
        file("down.gamesite.example/apk/7.apk", whole);
        // An earlier attempt stored the size and left the first 4000 bytes.
        SPUtils.putLong(context, PACK, whole.length);
        Files.write(apk().toPath(), Arrays.copyOf(whole, 4000));
        // Observers may be called off the test thread, so the list must allow concurrent adds
        // while waitUntil reads it.
        final List<Integer> states = new CopyOnWriteArrayList<>();
        manager.addObserver(changed -> states.add(changed.curState));

        final DownLoadInfo info = manager.createDownLoadInfo(game());
        // A partial file shorter than the stored size is not a finished download: 4000 < 10000
        // gives undownload.
        assertEquals(STATE_UNDOWNLOAD, info.curState);
        // Another game's row is drawn before and while the download runs; the install is still logged for game 7.
        DetailBean.GetGameInfoResultBean other = game();
        other._gameid = 8;
        other._pack = "com.example.candy";
        manager.createDownLoadInfo(other);
        manager.downLoad(info);
        manager.createDownLoadInfo(other);
        assertTrue(waitUntil(() -> states.contains(STATE_DOWNLOADED)));
        // The first three notifications are the fixed start sequence; later ones depend on
        // progress.
        assertEquals(Arrays.asList(STATE_UNDOWNLOAD, STATE_WAITINGDOWNLOAD, STATE_DOWNLOADING), states.subList(0, 3));
        // The state turns before the file is closed; the install is posted a second later.
        assertTrue(waitUntil(() -> apk().length() == whole.length));
        assertArrayEquals(whole, Files.readAllBytes(apk().toPath()));
        assertTrue(waitUntil(() -> !requests("/PutInstallLog/10000/7/").isEmpty()));

        // With the apk gone, the cached info falls back to undownload and its progress is reset to
        // 0.
        assertTrue(apk().delete());
        DownLoadInfo again = manager.createDownLoadInfo(game());
        assertSame(info, again);
        assertEquals(STATE_UNDOWNLOAD, again.curState);
        assertEquals(0, again.progress);
    }
}
