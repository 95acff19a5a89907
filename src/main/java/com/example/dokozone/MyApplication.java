/*
 * At process start, creates and destroys a throwaway WebView, starts Safe Browsing, then sets up
 * OneSignal push notifications. Debug logging is verbose in debug builds and off otherwise. The
 * click listener reads a URL from the tapped notification and passes it to MainActivity as the
 * "open_url" string extra, so MainActivity is where that key is read.
 */
package com.example.dokozone;

import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;

import org.json.JSONObject;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        // WebView warm-up: create and destroy one instance early.
        try {
            WebView dummy = new WebView(this);
            dummy.destroy();
        } catch (Exception e) {
            // A failed warm-up is only logged, and startup goes on.
            Log.w(TAG, "WebView pre-warm failed", e);
        }

        // The null callback means the outcome of starting Safe Browsing is not checked.
        WebView.startSafeBrowsing(this, null);

        // --- OneSignal -------------------------------------------------------
        OneSignal.getDebug().setLogLevel(BuildConfig.DEBUG ? LogLevel.VERBOSE : LogLevel.NONE);
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");

        // When a push is tapped, open MainActivity with the URL it carries
        // (the "url" key of the additional data, else the launch URL).
        OneSignal.getNotifications().addClickListener(new INotificationClickListener() {
            @Override
            public void onClick(INotificationClickEvent event) {
                String url = null;
                try {
                    JSONObject data = event.getNotification().getAdditionalData();
                    if (data != null) url = data.optString("url", null);
                    
                    // If no 'url' key, use the standard Launch URL field
                    if (url == null || url.isEmpty()) {
                        url = event.getNotification().getLaunchURL();
                    }
                } catch (Exception e) {
                    // After an exception, url keeps whatever was read before it, and MainActivity
                    // still opens.
                    Log.e(TAG, "Failed to read notification data", e);
                }

                Intent intent = new Intent(MyApplication.this, MainActivity.class);
                // NEW_TASK is required because this starts an activity from the Application
                // context rather than an Activity. SINGLE_TOP lets a MainActivity already on top
                // receive the intent in onNewIntent instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // An empty "url" value together with an empty launch URL opens MainActivity with
                // no extra.
                if (url != null && !url.isEmpty()) {
                    intent.putExtra("open_url", url);
                }
                startActivity(intent);
            }
        });
    }
}
