/*
 * Shows a splash screen that animates an icon, fades in a series of status lines and fills a
 * progress bar, then opens the next screen after 4000 ms. Every delayed step is posted to one
 * main-thread Handler, so the steps run in order of their delays and can be cancelled together
 * when the activity is destroyed. Two stored preferences choose the next screen: the passcode
 * screen when "remember" is set and a token exists, otherwise the login screen.
 */
package com.selreto.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.LoginActivity;
import com.selreto.driver.PassCodeActivity;
import com.selreto.driver.R;

public class SplashActivity extends AppCompatActivity {

    private ImageView fireIcon;
    private TextView statusText;
    private ProgressBar progressBar;
    private Animation pulseAnim, rotateAnim, bounceAnim;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread, where views may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Views and animations must be loaded first, or startSplashAnimations would work on null
        // fields.
        initViews();
        startSplashAnimations();
    }

    private void initViews() {
        fireIcon = findViewById(R.id.fire_icon);
        progressBar = findViewById(R.id.progress_bar);
        statusText = findViewById(R.id.status_text);

        // Load animations
        pulseAnim = AnimationUtils.loadAnimation(this, R.anim.pulse);
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
    }

    private void startSplashAnimations() {
        // Start pulse animation
        fireIcon.startAnimation(pulseAnim);

        // Start rotation animation
        fireIcon.startAnimation(rotateAnim);

        // Update status text
        showLocationStatus();

        // Bounce animation after 2 seconds
        handler.postDelayed(() -> {
            // Runs at 2000 ms; the bar then fills over 2000 ms, ending about when navigation fires
            // at 4000 ms.
            fireIcon.startAnimation(bounceAnim);
            startProgressAnimation();
        }, 2000);

        // Navigate to next screen after 4 seconds
        handler.postDelayed(this::navigateNext, 4000);

    }

    private void navigateNext() {
        Context appContext = getApplicationContext();
        SharedPreferences mPref = Const.getSharedPreferences(appContext);

        // Both conditions are needed: a token without "remember", or "remember" without a token,
        // goes to login. An empty token string is not null and still leads to the passcode screen.
        boolean remember = mPref.getBoolean("remember", false);
        String token = mPref.getString("TOKEN", null);

        Intent intent;
        if (remember && token != null) {
            intent = new Intent(SplashActivity.this, PassCodeActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        }

        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }


    private void showLocationStatus() {
        String[] statuses = {
                "📍 Getting GPS location...",
                "🛰️ Connecting to satellites...",
                "📡 Fetching live coordinates...",
                "🚗 Tracking location...",
                "✅ Location updated successfully!"
        };


        // The delays run 0, 1000, 2000, 3000 and 4000 ms, one per status, so the fifth line is due
        // at the same moment as navigation.
        int delay = 0;
        for (String status : statuses) {
            // Each lambda captures its own loop value, so each post shows a different line.
            handler.postDelayed(() -> {
                statusText.setText(status);
                // The text is reset to transparent and then faded to full over 500 ms, so every
                // new line fades in even though the view is already visible.
                statusText.setAlpha(0f);
                statusText.animate().alpha(1f).setDuration(500).start();
            }, delay);
            delay += 1000;
        }
    }
    @Override
    protected void onDestroy() {
        // A splash left before its 4000 ms opens nothing later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startProgressAnimation() {
        // Built with the range 0 to 100 and run over 2000 ms.
        ProgressBarAnimation progressAnim = new ProgressBarAnimation(progressBar, 0, 100);
        progressAnim.setDuration(2000);
        progressBar.startAnimation(progressAnim);
    }
}
