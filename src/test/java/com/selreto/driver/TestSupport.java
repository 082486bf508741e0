/*
 * Provides the setup every test shares. server() hands out the one stub server, reset to its seed
 * data. signIn writes the preferences a log-in would leave, using a token from that server, so
 * server() must come first. waitFor pumps the main looper until a condition holds.
 */
package com.selreto.driver;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.stub.StubServer;

import java.util.function.BooleanSupplier;

/** Shared pieces of the tests: the in-process stub server, a signed-in driver, waiting on the main looper. */
final class TestSupport {
    static final String EMAIL = "ola@driver.example";
    static final String PASSWORD = "Secret123";
    static final String DRIVER_ID = "d1001";

    private TestSupport() {}

    /** Starts (once) and resets the stub server; Retrofit then calls back on the main thread as on a device. */
    static StubServer server() {
        // Retrofit picks its Android platform when java.vm.name is Dalvik, and that platform posts
        // callbacks to the main looper. The property must be set before Retrofit first inspects
        // the platform.
        System.setProperty("java.vm.name", "Dalvik");
        StubServer server = StubServer.shared();
        server.reset();
        return server;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return Const.getSharedPreferences(context());
    }

    /** Stores what a successful log-in stores for the seed driver, with a token the server issued. */
    static void signIn(StubServer server) {
        prefs().edit()
                .putString("TOKEN", server.tokenFor(EMAIL))
                .putString("driver_id", DRIVER_ID)
                .putString("client_Id", "c2001")
                .putString("driver_name", "Ola Nordmann")
                .putBoolean("remember", true)
                .apply();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each pass runs what is due on the main looper, then sleeps 20 ms so the server's
            // threads can answer. A condition still false after 10000 ms fails the test.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs work posted by the very callback that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
