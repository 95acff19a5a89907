/*
 * Shows the site in one WebView, starting at the address carried by the launching intent or at
 * HOME_URL. onCreate fits the layout to the system bars, enables scripts and DOM storage, and
 * installs a client that drives the progress bar, the pull-to-refresh spinner and the error panel.
 * load() then picks the address. onNewIntent reuses load(), so a later intent replaces the page in
 * the running activity. The view fields are set in onCreate before anything reads them.
 */
package com.example.dokozone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MainActivity extends AppCompatActivity {

    // Placeholder: set the site's home address here.
    static final String HOME_URL = "https://example.com/";

    private WebView webView;
    private SwipeRefreshLayout swipeContainer;
    private ProgressBar progressBar;
    private View errorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout draw behind the system bars, which is why the listener below pads the
        // root view by the bar sizes.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        // Keep the content clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returning the insets unconsumed passes them on to the child views.
            return insets;
        });

        // The client callbacks and listeners set up below read these fields.
        webView = findViewById(R.id.webView);
        swipeContainer = findViewById(R.id.swipeContainer);
        progressBar = findViewById(R.id.progressBar);
        errorLayout = findViewById(R.id.errorLayout);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages open inside the app rather than in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Clearing the spinner here means a pull-down refresh stops spinning once its
                // reload finishes.
                swipeContainer.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                    WebResourceError error) {
                // A failed image or script leaves the page as it is.
                if (request.isForMainFrame()) {
                    // Nothing in the client hides the panel again; only the retry button below
                    // does.
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // A pull-down reloads the current page; onPageFinished later stops the spinner.
        swipeContainer.setOnRefreshListener(webView::reload);
        findViewById(R.id.btnRetry).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            webView.reload();
        });

        load(getIntent());
    }

    // A push tap reaching this activity while it is on top (SINGLE_TOP) comes here.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent() calls return this intent rather than
        // the one that created the activity.
        setIntent(intent);
        load(intent);
    }

    // Loads the "open_url" extra that MyApplication puts for a push tap, else the home address.
    private void load(Intent intent) {
        String url = intent.getStringExtra("open_url");
        webView.loadUrl(url != null && !url.isEmpty() ? url : HOME_URL);
    }
}
