/*
 * Builds MainActivity under Robolectric with a chosen intent, then reads the WebView's shadow to
 * see which address was loaded last and how many reloads ran. Helpers build the launching intent,
 * fetch that shadow, and fake a WebResourceRequest. With the fake request, the error callback can
 * be called directly on the activity's WebViewClient. The client's page callbacks are also called
 * by hand, so each test decides when a page starts, finishes or fails.
 */
package com.example.dokozone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Intent intent(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null url leaves the extra out entirely, which tests the null branch of load() rather
        // than the empty-string one.
        return url == null ? intent : intent.putExtra("open_url", url);
    }

    private static ShadowWebView web(ActivityController<MainActivity> controller) {
        return shadowOf((WebView) controller.get().findViewById(R.id.webView));
    }

    private static WebResourceRequest request(boolean forMainFrame) {
        // onReceivedError reads only isForMainFrame; the other members return fixed values to
        // satisfy the interface.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(MainActivity.HOME_URL); }
            public boolean isForMainFrame() { return forMainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void openUrlIsLoadedInPlaceOfHomeAndAnEmptyOneIsIgnored() {
        String pushed = "https://example.com/news/1";
        // setup() runs create, start and resume, so onCreate has already called load() when the
        // last loaded URL is read.
        assertEquals(pushed, web(Robolectric.buildActivity(MainActivity.class, intent(pushed)).setup())
                .getLastLoadedUrl());
        // An empty extra must give the same result as a missing one.
        assertEquals(MainActivity.HOME_URL,
                web(Robolectric.buildActivity(MainActivity.class, intent("")).setup()).getLastLoadedUrl());
    }

    @Test
    public void newIntentOnTopLoadsItsAddress() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent(null)).setup();
        // newIntent delivers the intent to the existing instance through onNewIntent, so the same
        // WebView's last loaded URL changes.
        controller.newIntent(intent("https://example.com/offer"));
        assertEquals("https://example.com/offer", web(controller).getLastLoadedUrl());
    }

    @Test
    public void progressShowsWhileLoadingAndPullingDownReloads() throws Exception {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent(null)).setup();
        MainActivity activity = controller.get();
        View progress = activity.findViewById(R.id.progressBar);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeContainer);
        WebViewClient client = web(controller).getWebViewClient();
        WebView webView = activity.findViewById(R.id.webView);

        client.onPageStarted(webView, MainActivity.HOME_URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // What a pull-down gesture calls once the spinner shows.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so the later assertion shows that onPageFinished turns
        // it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The first load went through loadUrl, not reload, so the one reload counted comes from
        // the refresh listener.
        assertEquals(1, web(controller).getReloadInvocations());

        client.onPageFinished(webView, MainActivity.HOME_URL);
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failedPageShowsErrorThatRetryHidesWhileReloading() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent(null)).setup();
        MainActivity activity = controller.get();
        View error = activity.findViewById(R.id.errorLayout);
        WebViewClient client = web(controller).getWebViewClient();
        WebView webView = activity.findViewById(R.id.webView);

        // The error argument can be null because the callback reads only the request; a subframe
        // failure must leave the panel hidden.
        client.onReceivedError(webView, request(false), null);
        assertEquals(View.GONE, error.getVisibility());
        client.onReceivedError(webView, request(true), null);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Retry both hides the panel and reloads, taking the reload count from 0 to 1.
        activity.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, web(controller).getReloadInvocations());
    }
}
