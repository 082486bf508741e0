/*
 * Robolectric tests check the app's start routing and that every screen opens. splashLeadsTo
 * follows the launcher Intent into SplashActivity, advances its delay and returns the class it
 * started. The "remember" and "TOKEN" preferences decide between the pass-code screen and the
 * login screen. The last test builds every activity in the manifest, then switches MainActivity's
 * drawer through its fragments.
 */
package com.selreto.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.selreto.driver.ui.PendingOrders.PendingOrdersFragment;
import com.selreto.driver.ui.Profile.AttendenceFragment;
import com.selreto.driver.ui.Profile.ProfileFragment;
import com.selreto.driver.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start (splash routing) and every screen of the manifest and of the drawer opening. */
@RunWith(RobolectricTestRunner.class)
public class StartAndScreensTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Fails unless the launcher Intent names SplashActivity. Advancing the looper 4000 ms lets the
     * splash's delayed routing run, after which the splash must be finishing.
     */
    private Class<?> splashLeadsTo() {
        Intent launch = TestSupport.context().getPackageManager()
                .getLaunchIntentForPackage(TestSupport.context().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(splash.isFinishing());
        return classOf(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Turns the started component name into a Class so tests compare classes. A missing class
     * becomes an AssertionError, so the test fails rather than erroring.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashOpensLoginWhenNothingIsRemembered() {
        assertEquals(LoginActivity.class, splashLeadsTo());
    }

    @Test
    public void splashOpensPassCodeForARememberedDriver() {
        // With "remember" set the driver goes to the pass-code screen. Clearing only "remember"
        // while the token stays sends them to login, so the flag alone decides here.
        TestSupport.prefs().edit().putBoolean("remember", true).putString("TOKEN", "t").apply();
        assertEquals(PassCodeActivity.class, splashLeadsTo());
        TestSupport.prefs().edit().putBoolean("remember", false).apply();
        assertEquals(LoginActivity.class, splashLeadsTo());
    }

    @Test
    public void everyActivityAndDrawerFragmentOpens() throws Exception {
        // A signed-in session comes first so screens that need one can open. Requiring at least 15
        // entries keeps an empty manifest read from passing an empty loop.
        TestSupport.signIn(TestSupport.server());
        ActivityInfo[] activities = TestSupport.context().getPackageManager()
                .getPackageInfo(TestSupport.context().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length >= 15);
        for (ActivityInfo info : activities) {
            // asSubclass throws ClassCastException for any manifest entry that is not an Activity.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(info.name, activity.getWindow().getDecorView().isAttachedToWindow());
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Pending orders is the start fragment. The drawer list ends on it again to show that the
        // drawer can return to it.
        assertEquals(PendingOrdersFragment.class, shown(main).getClass());
        int[] items = {R.id.nav_profile, R.id.nav_attendence, R.id.nav_pending_orders};
        Class<?>[] fragments = {ProfileFragment.class, AttendenceFragment.class, PendingOrdersFragment.class};
        for (int i = 0; i < items.length; i++) {
            MenuItem item = drawer.getMenu().findItem(items[i]);
            // Calls the selection listener directly instead of clicking the drawer.
            main.onNavigationItemSelected(item);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = shown(main);
            assertEquals(fragments[i], fragment.getClass());
            assertTrue(fragment.isResumed() && fragment.getView() != null);
        }
    }

    /**
     * The fragment currently shown in the navigation host container.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }
}
