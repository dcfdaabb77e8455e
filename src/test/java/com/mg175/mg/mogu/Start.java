/*
 * Starts the app to look at it, not to check anything. It serves replies from a data folder,
 * launches the activity named by the launcher intent, and taps through the guide when one appears.
 * It then lets the app settle and reports the visible texts, a picture of the screen and every
 * request the app sent. Unlike AppTestCase it resets no singletons and uses no temporary folder,
 * so it reads the data folder in place.
 */
package com.mg175.mg.mogu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;

/**
 * The start, not a test (mvn test -Pstart): the stand-in server on its data folder
 * (-Dstandin.data, default stubs/server/data) as the HTTP proxy, then the launcher activity the
 * manifest names, run until the splash has given way to the home tab (on a first run a user goes
 * through the guide, as done here). Prints the screen's texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        // The folder comes from the standin.data system property; without it, a path relative to
        // the working directory is used.
        StandInServer server = new StandInServer(new File(System.getProperty("standin.data", "stubs/server/data")));
        server.start();
        server.useAsHttpProxy();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is looked up from the manifest's launch intent, so changing the
        // launcher activity needs no change here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View splash = activity.findViewById(R.id.container);
        // Polls while the splash container is shown, 100 ms of app time per round, for at most 200
        // rounds (20 s); the loop ends as soon as the splash is hidden.
        for (int i = 0; i < 200 && splash.isShown(); i++) {
            run(100);
            ViewPager guide = activity.findViewById(R.id.act_splash_vp);
            // Acts only once the guide pager is visible and has pages; it jumps to the last page
            // without animation, then clicks item_splash_btn as a user finishing the guide would.
            if (guide.isShown() && guide.getAdapter() != null && guide.getAdapter().getCount() > 0) {
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                run(100);
                activity.findViewById(R.id.item_splash_btn).performClick();
            }
        }
        // Three more seconds give the home tab time to load its data before the screen is read.
        run(3000);
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== The screen shows:\n" + texts);
        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view, which the qualifiers fix at 360 by 800
        // dp; NATIVE graphics mode makes draw() produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Picture: target/start-screen.png\n== Requests the app sent:");
        for (String request : server.requests()) System.out.println(request);
        // The server stops last, so the printed list includes every request made before the
        // picture was taken.
        server.stop();
    }

    private static void run(long ms) throws InterruptedException {
        // Uses the same stepping as AppTestCase.idle: 50 ms of looper time plus a 5 ms real sleep
        // per step.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
