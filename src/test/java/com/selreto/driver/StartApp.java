/*
 * Walks the app one started activity at a time. open turns each started intent into a fully set-up
 * activity and drains the main looper. show prints that activity's visible texts and renders its
 * window. Each next screen is taken from the intents the previous activity started, so every step
 * relies on the looper being settled by the step before.
 */
package com.selreto.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): runs the app from its launcher intent
 * against the stub server, prints each screen it reaches with its texts and writes it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sends the log output that Robolectric captures to standard out, so the app's own logs
        // appear between the screen dumps.
        ShadowLog.stream = System.out;
        // Starts and resets the stub server before any screen can call it.
        TestSupport.server();
        Intent launch = TestSupport.context().getPackageManager()
                .getLaunchIntentForPackage(TestSupport.context().getPackageName());
        Activity splash = open(launch);
        // Moves the main looper's clock ahead four seconds, so work the splash posted with a delay
        // runs; idle() alone runs only what is already due. The next line expects the splash to
        // have started its successor within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Activity login = open(shadowOf(splash).getNextStartedActivity());
        show(login, "1-start");

        // The permission request the log-in screen makes on start is not one of the app's screens.
        while (shadowOf(login).peekNextStartedActivity() != null) shadowOf(login).getNextStartedActivity();
        // Logs in as a person would, with the seed driver.
        ((EditText) login.findViewById(R.id.tv_username)).setText(TestSupport.EMAIL);
        ((EditText) login.findViewById(R.id.tv_password)).setText(TestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The log-in answer arrives through the stub server, so the next activity is started only
        // after the looper has been pumped; waitFor pumps until one appears or ten seconds pass.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        show(open(shadowOf(login).getNextStartedActivity()), "2-after-login");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component, so an intent without one makes
        // getComponent() null and this line throws. setup() runs create, start, postCreate, resume
        // and visible, and the idle after it runs what those steps posted.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // Draws the decor view at its laid-out size; a window of zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and named by the step, so each run
        // overwrites the same two pictures.
        File png = new File("target/start/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Picture: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk: a view that is not VISIBLE is skipped together with its whole subtree. A
     * text view prints its text, or its hint when the text is empty, so an empty log-in field
     * shows its hint.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("   " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
