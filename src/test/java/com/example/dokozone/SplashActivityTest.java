/*
 * Tests the launcher path. The activity named by the package's launch intent must be
 * SplashActivity, must show its views, and must hand over to MainActivity at the home address
 * after its delay. If it is destroyed early, it must start nothing and leave its logo still. Time
 * moves only as the tests advance the main looper's clock, because choreographer frames are paused
 * before each launch.
 */
package com.example.dokozone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    private ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the activity through the package manager tests the manifest's launcher entry
        // instead of naming SplashActivity directly.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        // Frames then wait for the clock, so the splash's endless animations don't push it on.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(cls, launcher).setup();
    }

    @Test
    public void launcherShowsSplashThenOpensMainActivityAtHome() throws Exception {
        Activity splash = launch().get();
        assertTrue(splash instanceof SplashActivity);
        for (int id : new int[] {R.id.splashLogo, R.id.splashTitle, R.id.splashTagline,
                R.id.splashProgress, R.id.splashFooter}) {
            assertNotNull(splash.findViewById(id));
        }

        // Nothing has started at 2100 ms, but MainActivity has started by 2200 ms, so the
        // hand-over happens between these two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that the splash called finish after it started MainActivity.
        assertTrue(splash.isFinishing());

        // The splash's intent carries no open_url, so MainActivity must load HOME_URL.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String url = shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(MainActivity.HOME_URL, url);
        System.out.println("Started " + splash.getClass().getSimpleName() + ", then "
                + main.getClass().getSimpleName() + " showing " + url);
    }

    @Test
    public void splashDestroyedBeforeTheDelayStartsNothing() throws Exception {
        ActivityController<? extends Activity> splash = launch();
        View logo = splash.get().findViewById(R.id.splashLogo);
        // Closed during the 700 ms pop-in: no breathing loop starts after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        splash.pause().stop().destroy();
        // 3000 ms more runs well past the 2100–2200 ms hand-over point, yet no activity may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        float scale = logo.getScaleX();
        // One frame runs per idle call: the first would start a loop, the second move it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The tolerance is zero, so the scale must not change at all across the two frames.
        assertEquals(scale, logo.getScaleX(), 0f);
    }
}
