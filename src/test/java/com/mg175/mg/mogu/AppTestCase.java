/*
 * Gives every app test a fresh start. Before each test it resets the static state of the classes
 * in SINGLETONS, points the app's HTTP traffic at a StandInServer that reads a new temporary data
 * folder, and advances the clock one second. After the test it stops the server and resets the
 * same state again. Tests write replies into the folder through svc, sdk and file before the app
 * asks for them, run the app with idle and waitUntil, and read the outcome with texts and
 * requests. Only the listed classes are reset, so a new class with static state must be added to
 * SINGLETONS or its state carries into the next test.
 */
package com.mg175.mg.mogu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import com.mg175.mg.mogu.base.AppManage;
import com.mg175.mg.mogu.base.BaseProtocol;
import com.mg175.mg.mogu.base.GetDataImpl;
import com.mg175.mg.mogu.bean.sdk.Session;
import com.mg175.mg.mogu.bean.sdk.TSession;
import com.mg175.mg.mogu.factory.ThreadPoolProxyFactory;
import com.mg175.mg.mogu.manager.DownloadManager;
import com.mg175.mg.mogu.po.NotificationService;
import com.mg175.mg.mogu.proxy.ThreadPoolProxy;
import com.mg175.mg.mogu.service.LeygameAppService;
import com.mg175.mg.mogu.uitls.CommonUtils;
import com.mg175.mg.mogu.uitls.SeekDbUtils;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/**
 * Base of the app's tests: each test gets the stand-in server on a data folder of its own (written
 * with svc/sdk/file) as the HTTP proxy, and the app's process-wide singletons start afresh, as in a
 * new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public abstract class AppTestCase {
    /**
     * resetSingletons walks the static fields of exactly these classes; a class not named here
     * keeps whatever an earlier test left in it.
     */
    private static final Class<?>[] SINGLETONS = {BaseProtocol.class, DataSupport.class, SeekDbUtils.class,
            NotificationService.class, TSession.class, GetDataImpl.class, DownloadManager.class, AppManage.class,
            LeygameAppService.class, CommonUtils.class, ThreadPoolProxyFactory.class};

    /**
     * JUnit creates this folder for each test and deletes it afterwards, so every test's data
     * folder starts empty.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected StandInServer server;
    protected File data;

    @Before
    public void startServer() throws Exception {
        // The reset runs before the server starts, so no singleton still holds a client, pool or
        // list from an earlier test when the app first reaches for one.
        resetSingletons();
        // ButterKnife's click debounce turns itself back on from a posted runnable, which a test's end can drop.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, hence the null receiver; setting it to true lets this test's first
        // click through.
        debounce.setBoolean(null, true);
        data = tmp.newFolder("data");
        server = new StandInServer(data);
        server.start();
        server.useAsHttpProxy();
        // Robolectric's clock starts near zero; a real device has long been up (the double-tap guard counts on it).
        idle(1000);
    }

    @After
    public void stopServer() throws Exception {
        // The reset runs at the end as well, so the pools this test started are shut down before
        // the next test's looper exists.
        server.stop();
        resetSingletons();
    }

    /**
     * Returns every static field of each listed class to a fresh value. A non-final field is set
     * by its type: long to 0L, int to 0, boolean to false, anything else to null. A final field is
     * emptied in place: collections and maps are cleared, an OkHttpClient drops its pooled
     * connections, and an instance of the class itself has its collection fields cleared. For
     * example, a non-final static List becomes null, so code that creates it lazily builds a new
     * one. A ThreadPoolProxy in any static field has its executor stopped first.
     */
    private static void resetSingletons() throws Exception {
        for (Class<?> c : SINGLETONS) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object value = f.get(null);
                // The wait lasts at most ten seconds; a task still busy after that keeps running
                // into the next test.
                if (value instanceof ThreadPoolProxy) {
                    // A task still running would post its result into the next test's looper.
                    Field executor = ThreadPoolProxy.class.getDeclaredField("mExecutor");
                    executor.setAccessible(true);
                    ExecutorService pool = (ExecutorService) executor.get(value);
                    pool.shutdown();
                    pool.awaitTermination(10, TimeUnit.SECONDS);
                }
                // A non-final field can simply be replaced; a final one cannot, so only the types
                // the branches below know are emptied, and any other final value is kept as it is.
                if (!Modifier.isFinal(f.getModifiers())) {
                    f.set(null, f.getType() == long.class ? 0L : f.getType() == int.class ? 0
                            : f.getType() == boolean.class ? false : null);
                } else if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (value instanceof OkHttpClient) {
                    // Pooled connections lead to the last test's server, whose port may come round again.
                    ((OkHttpClient) value).connectionPool().evictAll();
                } else if (value != null && value.getClass() == c) {
                    // A final static that holds an instance of its own class keeps that object, so
                    // only its instance collections are emptied; its other instance fields keep
                    // their values.
                    for (Field g : c.getDeclaredFields()) {
                        g.setAccessible(true);
                        // Checking for static first limits this to the object's instance fields,
                        // since the outer loop already handles the static ones.
                        if (!Modifier.isStatic(g.getModifiers()) && g.get(value) instanceof Collection) {
                            ((Collection<?>) g.get(value)).clear();
                        }
                    }
                }
            }
        }
    }

    /** The reply the game service gives for a key such as "GetGameInfo/7" (or a bare key as fallback). */
    protected void svc(String key, String json) throws IOException {
        // The key gets .json appended under svc/, so "GetGameInfo/7" becomes
        // svc/GetGameInfo/7.json in the data folder.
        write("svc/" + key + ".json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The SDK's reply to requestId (the server gzips it). */
    protected void sdk(int requestId, String json) throws IOException {
        // requestId 3 becomes sdk/3.json.
        write("sdk/" + requestId + ".json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A push message, delivered as the push service does: the broadcast the app's push receiver takes. */
    protected static void push(long msgId, String title, String content, int actionType, String activity) {
        // The broadcast goes to the whole application, so any receiver registered for this action
        // gets these extras; msgId travels as a long and actionType as an int.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra("msg_id", msgId).putExtra("title", title).putExtra("content", content)
                .putExtra("activity", activity).putExtra("action_type", actionType));
        // Broadcasts are delivered through the main looper, so idling it here makes the receiver
        // run before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Any other URL: host + path. */
    protected void file(String hostAndPath, byte[] bytes) throws IOException {
        // The host becomes the first folder under files/ and the path supplies the rest.
        write("files/" + hostAndPath, bytes);
    }

    private void write(String path, byte[] bytes) throws IOException {
        File f = new File(data, path);
        // Creates any missing folders, such as svc/GetGameInfo for a key with a slash; an existing
        // file is overwritten, so a later call replaces an earlier reply.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
    }

    /** Lets the main looper and the app's worker threads run for about ms of app time. */
    protected static void idle(long ms) throws InterruptedException {
        // Moves the clock in 50 ms steps, so 1000 ms takes 20 steps, and an amount that is not a
        // multiple of 50 rounds up: 120 runs 3 steps, 150 ms in all. The 5 ms real sleep in each
        // step gives the worker threads, which do not run on the looper, time to finish and post
        // back.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * Runs the app until the condition holds (at most 20 s of app time, then without moving the
     * clock while the worker threads of a slow machine catch up, 30 s in all); returns the condition.
     */
    protected static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is measured in real time, apart from the looper's clock.
        long deadline = System.currentTimeMillis() + 30000;
        for (int i = 0; !condition.getAsBoolean() && System.currentTimeMillis() < deadline; i++) {
            // The first 400 steps of 50 ms make up the 20 s of app time; later steps only run what
            // is already due, without moving the clock.
            if (i < 400) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(5);
        }
        // Checked once more, so a condition that became true during the last step is still
        // reported as true.
        return condition.getAsBoolean();
    }

    /** Every shown text under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Returning here also skips every child of a hidden or gone view.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so an unfilled label adds nothing to the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The requests the app sent whose line contains part. */
    protected List<String> requests(String part) {
        List<String> out = new ArrayList<>();
        // Matching is a plain substring test, so "requestId=3" also matches a line with
        // requestId=30.
        for (String r : server.requests()) if (r.contains(part)) out.add(r);
        return out;
    }

    /** A logged-in user, stored as LoginActivity stores it. */
    protected static Session login(int sessionId, String userName) {
        // save() stores the session in the database the app reads, and its fixed password is what
        // the password-change tests type as the old one.
        Session session = new Session();
        session.sessionId = sessionId;
        session.userName = userName;
        session.password = "secret1";
        session.save();
        return session;
    }
}
