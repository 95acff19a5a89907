/*
 * Shows the launch screen: it installs the system splash, lays the layout out edge to edge,
 * animates the logo and text in, and 2200 ms after onCreate starts MainActivity with a fade and
 * finishes. The handler and navigateRunnable are kept as fields so onDestroy can cancel a pending
 * navigation. logoBreathing holds the looping scale animation, which starts only once the logo
 * pop-in completes, so onDestroy stops it too.
 */
package com.example.dokozone;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SplashActivity extends AppCompatActivity {

    /**
     * Counted from onCreate, not from the animations. The slowest entrance is the footer, which
     * ends 520 + 500 = 1020 ms after it starts, so everything settles well before navigation.
     */
    private static final long SPLASH_DELAY_MS = 2200;

    /**
     * Bound to the main looper so the navigation runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable navigateRunnable;
    /**
     * Stays null until the logo pop-in's end action runs.
     */
    private ObjectAnimator logoBreathing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The native splash screen is installed before super.onCreate().
        SplashScreen.installSplashScreen(this);

        super.onCreate(savedInstanceState);

        // Content draws behind the system bars, which is why the footer needs the inset listener
        // below.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash);

        // Keep the footer above the navigation bar.
        View footer = findViewById(R.id.splashFooter);
        ViewCompat.setOnApplyWindowInsetsListener(footer, (v, insets) -> {
            Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Only the bottom padding is replaced, with the navigation bar height: a 48 px bar
            // gives 48 px of bottom padding, and any bottom padding set in the layout is
            // overwritten. The insets are returned unconsumed, so other views still get them.
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), nav.bottom);
            return insets;
        });

        animateEntrance();

        // Auto-navigate to MainActivity after the splash delay.
        navigateRunnable = () -> {
            ActivityOptions opts = ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in,
                    android.R.anim.fade_out);
            startActivity(new Intent(this, MainActivity.class), opts.toBundle());
            // Finishing takes the splash off the back stack, so Back from MainActivity does not
            // return here.
            finish();
        };
        handler.postDelayed(navigateRunnable, SPLASH_DELAY_MS);
    }

    /**
     * Each view starts hidden and comes in on a staggered delay: title at 250 ms, tagline at 400,
     * footer at 520, progress at 550.
     */
    private void animateEntrance() {
        View logo = findViewById(R.id.splashLogo);
        View title = findViewById(R.id.splashTitle);
        View tagline = findViewById(R.id.splashTagline);
        View progress = findViewById(R.id.splashProgress);
        View footer = findViewById(R.id.splashFooter);

        // Logo: fade + overshoot pop-in, then start a gentle breathing loop.
        logo.setAlpha(0f);
        logo.setScaleX(0.6f);
        logo.setScaleY(0.6f);
        // Tension 1.5 makes the scale pass 1 before settling. The end action runs only if the
        // animation completes.
        logo.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(700)
                .setInterpolator(new OvershootInterpolator(1.5f))
                .withEndAction(() -> startLogoBreathing(logo))
                .start();

        fadeUp(title, 250);
        fadeUp(tagline, 400);
        fadeIn(progress, 550);
        fadeUp(footer, 520);
    }

    private void startLogoBreathing(View logo) {
        PropertyValuesHolder sx = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f);
        PropertyValuesHolder sy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f);
        // Scales from 1 to 1.05 over 1100 ms, then reverses back, so one full breath takes 2200
        // ms.
        logoBreathing = ObjectAnimator.ofPropertyValuesHolder(logo, sx, sy);
        logoBreathing.setDuration(1100);
        logoBreathing.setRepeatCount(ObjectAnimator.INFINITE);
        logoBreathing.setRepeatMode(ObjectAnimator.REVERSE);
        logoBreathing.setInterpolator(new DecelerateInterpolator(1.5f));
        logoBreathing.start();
    }

    /**
     * Translation is in pixels, so the view starts 36 px below its place and rises as it fades in.
     * A null view is skipped.
     */
    private void fadeUp(View view, long delay) {
        if (view == null) return;
        view.setAlpha(0f);
        view.setTranslationY(36f);
        view.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(delay)
                .setDuration(500)
                .setInterpolator(new DecelerateInterpolator(1.2f))
                .start();
    }

    /**
     * Changes alpha only, using the default interpolator.
     */
    private void fadeIn(View view, long delay) {
        if (view == null) return;
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .setStartDelay(delay)
                .setDuration(450)
                .start();
    }

    @Override
    protected void onDestroy() {
        if (navigateRunnable != null) {
            // Without this, a splash destroyed before 2200 ms would still start MainActivity
            // later.
            handler.removeCallbacks(navigateRunnable);
        }
        // A cancelled pop-in drops its end action, so a splash closed before the 700 ms pop-in
        // ends never starts the breathing loop, and logoBreathing stays null.
        findViewById(R.id.splashLogo).animate().cancel();
        if (logoBreathing != null) {
            // The infinite repeat would otherwise keep the animator running after the activity is
            // gone.
            logoBreathing.cancel();
        }
        super.onDestroy();
    }
}
