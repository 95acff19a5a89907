/*
 * Checks where a tapped OneSignal push sends the user. It builds a push payload, hands it to the
 * SDK's NotificationOpenedActivity and captures the activity that the tap starts. The tap helper
 * advances the main looper until a start appears, then waits again to prove that no second start
 * follows. Three payloads are tried: one with a url in the additional data, one with only a launch
 * URL, and one with neither.
 */
package com.example.dokozone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.onesignal.notifications.activities.NotificationOpenedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** Taps a push as a device does, and returns the one activity that the tap starts. */
    private static Intent tap(JSONObject additionalData, String launchUrl) throws Exception {
        // Each call uses a fresh random UUID. The custom block is stored in the push as a
        // serialized string, not as a nested object.
        JSONObject custom = new JSONObject().put("i", UUID.randomUUID().toString());
        if (additionalData != null) custom.put("a", additionalData);
        if (launchUrl != null) custom.put("u", launchUrl);
        JSONObject push = new JSONObject().put("custom", custom.toString())
                .put("alert", "New offer").put("title", "Dokozone");
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, NotificationOpenedActivity.class)
                .putExtra("androidNotificationId", 7)
                .putExtra("onesignalData", push.toString());
        Robolectric.buildActivity(NotificationOpenedActivity.class, open).create();

        // Idling alone may not surface the start, so real time passes between checks. After 200
        // rounds of 50 ms, about 10 s, the helper gives up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                // The SDK opens nothing of its own: no browser, no launcher activity.
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(shadowOf(app).getNextStartedActivity());
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the tap started no activity");
    }

    @Test
    public void tappedPushOpensMainActivityAtItsAddress() throws Exception {
        Intent started = tap(new JSONObject().put("url", "https://example.com/a"), "https://example.com/b");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The mask checks only these two flags, whatever other flags are set. SINGLE_TOP is what
        // sends a tap on a running MainActivity to onNewIntent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // When both are present, the additional data's "url" wins over the launch URL.
        assertEquals("https://example.com/a", started.getStringExtra("open_url"));

        started = tap(new JSONObject().put("other", "x"), "https://example.com/b");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Without a "url" in the additional data, the launch URL is passed on instead.
        assertEquals("https://example.com/b", started.getStringExtra("open_url"));

        started = tap(null, null);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // With neither present, no extra is put, so MainActivity falls back to HOME_URL.
        assertFalse(started.hasExtra("open_url"));
    }
}
