package com.norvotor.start;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvotor.R;
import com.norvotor.TestSupport;
import com.norvotor.activity.MainActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): starts the stand-in server, launches the launcher activity, lets its
 * start-up requests finish and writes the screen to target/start.png.
 * Run with {@code mvn -B test -Dtest=StartScreenshot}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreenshot {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        // Run as a debug build, whose log shows the version reply that the wait below looks for.
        TestSupport.app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // setup takes the launcher through create, start and resume, which sends its start-up
        // requests.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rv_plan);
        // Start-up requests: the version check, the three cached lists, and the home tab's plans.
        BooleanSupplier started = () -> SharePreferenceUtils.contains(activity, ConstantId.CHANNLELIST)
                && SharePreferenceUtils.contains(activity, ConstantId.REPORTINLIST)
                && SharePreferenceUtils.contains(activity, ConstantId.REPORTOUTLIST)
                && plans.getAdapter().getItemCount() > 0
                && ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("moveVersion"));
        // Waits up to 60 s. Each round idles the main looper, so that posted reply handlers run,
        // then sleeps 20 ms to give the requests time.
        long end = System.currentTimeMillis() + 60000;
        while (!started.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails rather than capturing a screen taken before start-up finished.
        assertTrue("start-up requests did not finish", started.getAsBoolean());
        // Ten more rounds, about 200 ms, let the screen settle after the last reply.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        View screen = activity.getWindow().getDecorView();
        // With w360dp-h640dp at xhdpi (2x), the decor view, and so the bitmap, is 720 x 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target", "start.png");
        // Creates target if it is missing, so the output stream can open.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the launcher: " + png.getAbsolutePath());
    }
}
