/*
 * Checks the states of the loading pager hosting ShowMessageActivity, where exactly one child is
 * visible at a time. A progress bar shows while the data hook runs, and an error view with a retry
 * button replaces it when the hook fails. After a retry, the success view is built from the title
 * and content extras plus the fetched games. A null reply shows the empty view instead.
 */
package com.mg175.mg.mogu.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import com.mg175.mg.mogu.AppTestCase;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.activity.ShowMessageActivity;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoadingPagerTest extends AppTestCase {

    private static ShowMessageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowMessageActivity.class);
        intent.putExtra("title", "开服通知");
        intent.putExtra("content", "新服今晚开启");
        return Robolectric.buildActivity(ShowMessageActivity.class, intent).setup().get();
    }

    /** The pager's one visible child. */
    private static View shown(ShowMessageActivity activity) {
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull("one view at a time", shown);
                shown = pager.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void loadingWhileTheHookRunsErrorWhenItFailsAndTheRetryBuildsTheSuccessViewFromTheData() throws Exception {
        final ShowMessageActivity activity;
        // A loopback server socket with a backlog of 1 becomes the HTTP proxy port. It accepts the
        // app's connection but never answers, holding the hook in flight so the loading state can
        // be observed.
        try (ServerSocket gate = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            gate.setSoTimeout(10000);
            System.setProperty("http.proxyPort", String.valueOf(gate.getLocalPort()));
            activity = open();
            // While the unanswered socket is open, the pager must show its ProgressBar and no
            // title view. The test server is made the proxy before the socket closes so later
            // requests reach the stubs.
            try (Socket unanswered = gate.accept()) {
                idle(500);
                assertTrue(((ViewGroup) shown(activity)).getChildAt(0) instanceof ProgressBar);
                assertNull(activity.findViewById(R.id.act_show_message_tv_title));
                server.useAsHttpProxy();
            }
        }
        // Closing the socket ends the pending request with a failure, so the pager moves to the
        // error view, still with no title view.
        assertTrue(waitUntil(() -> shown(activity).findViewById(R.id.pager_error_retry) != null));
        assertNull(activity.findViewById(R.id.act_show_message_tv_title));

        // With HotGame/1/1 now stubbed, retry reruns the hook. The success view then shows both
        // intent extras and the game name.
        svc("HotGame/1/1", "{\"HotGameResult\":[{\"_gameid\":1001,\"_gname\":\"星辰远征\"}]}");
        activity.findViewById(R.id.pager_error_retry).performClick();
        assertTrue(waitUntil(() -> shown(activity).findViewById(R.id.act_show_message_tv_title) != null));
        assertTrue(texts(shown(activity)).containsAll(Arrays.asList("开服通知", "新服今晚开启", "星辰远征")));
    }

    @Test
    public void aNullReplyShowsTheEmptyViewAndNoSuccessView() throws Exception {
        // A literal null body must give the 暂无数据 empty view and never a success view.
        svc("HotGame/1/1", "null");
        final ShowMessageActivity activity = open();
        assertTrue(waitUntil(() -> texts(shown(activity)).contains("暂无数据")));
        assertNull(activity.findViewById(R.id.act_show_message_tv_title));
    }
}
