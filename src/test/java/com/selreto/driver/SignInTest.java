/*
 * Exercises log-in, the pass-code step, password reset, language switching and both log-out paths
 * by driving the real activities under Robolectric against the stub server. Each flow clicks a
 * button, waits through TestSupport.waitFor for a toast, a closed dialog or a started activity,
 * then inspects the started Intent, the shared preferences and the server state. Where one screen
 * hands off to the next, open builds the next activity from the captured Intent, so the chain
 * continues with the extras and flags the app set. Permissions are granted in setUp so that
 * LoginActivity starts without a permission prompt.
 */
package com.selreto.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log-in, pass-code, forgotten password, language and log-out, through the screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Both flags a log-out or reset must set to start a fresh task. Tests mask the Intent's flags
     * with this value and compare, so other flags may also be present.
     */
    private static final int CLEARED_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // As on a device where the driver already allowed them, so no permission screen comes first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void logInStoresTheDriverAndOpensPassCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.chk_rememberme)).setChecked(true);
        Intent next = logIn(login, TestSupport.EMAIL, TestSupport.PASSWORD);

        assertEquals(PassCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = TestSupport.prefs();
        assertEquals(TestSupport.DRIVER_ID, prefs.getString("driver_id", null));
        assertEquals("Ola Nordmann", prefs.getString("driver_name", null));
        assertEquals("c2001", prefs.getString("client_Id", null));
        assertEquals("40000001", prefs.getString("PHONE", null));
        assertEquals("North Deliveries", prefs.getString("organizationName", null));
        // The token's value is not known in advance, so only its presence is checked.
        assertTrue(prefs.getString("TOKEN", "").length() > 0);
        assertEquals(TestSupport.EMAIL, prefs.getString("mail", null));
        assertEquals(TestSupport.PASSWORD, prefs.getString("psd", null));
        assertTrue(prefs.getBoolean("remember", false));
    }

    @Test
    public void rememberMeFillsTheNextStartAndUncheckedForgetsIt() {
        // A stored remember state with credentials should prefill the form when the screen is
        // created.
        TestSupport.prefs().edit().putBoolean("remember", true)
                .putString("mail", TestSupport.EMAIL).putString("psd", TestSupport.PASSWORD).apply();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(TestSupport.EMAIL, text(login, R.id.tv_username));
        assertEquals(TestSupport.PASSWORD, text(login, R.id.tv_password));
        CheckBox remember = login.findViewById(R.id.chk_rememberme);
        assertTrue(remember.isChecked());

        remember.setChecked(false);
        login.findViewById(R.id.btn_login).performClick();
        // Waiting for the next screen means the reply has been handled and the preferences have
        // been written.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(TestSupport.prefs().contains("mail"));
        assertFalse(TestSupport.prefs().contains("psd"));
        // The default of true makes this assertion fail if the key is missing, so remember must be
        // stored as false.
        assertFalse(TestSupport.prefs().getBoolean("remember", true));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new log-in screen then starts with an empty e-mail field.
        assertEquals("", text(again, R.id.tv_username));
    }

    @Test
    public void logInRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = login.findViewById(R.id.tv_username);
        EditText password = login.findViewById(R.id.tv_password);
        // Empty fields fail locally one at a time, e-mail first.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_mandatory), String.valueOf(email.getError()));
        email.setText(TestSupport.EMAIL);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_mandatory), String.valueOf(password.getError()));
        // A request would have shown a progress dialog, so having no dialog at all shows that none
        // was sent.
        assertNull("no request was sent", ShadowDialog.getLatestDialog());

        password.setText("Wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // Wrong credentials reach the server and come back as a toast; the screen stays open and
        // starts nothing.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The seed's third driver comes back from the server without an id.
        email.setText("noid@driver.example");
        password.setText("Secret789");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for a second toast, since the first one is still counted.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("Invalid Driver ID received from server", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // driver_id is not written when the reply has no id.
        assertFalse(TestSupport.prefs().contains("driver_id"));
    }

    @Test
    public void rememberedDriverGoesStraightToPassCode() {
        TestSupport.signIn(server);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a stored session, LoginActivity finishes during creation and forwards the driver id
        // to PassCodeActivity.
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PassCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestSupport.DRIVER_ID, next.getStringExtra("driver_id"));
    }

    @Test
    public void passCodeStoresTheRouteAndOpensMain() {
        TestSupport.signIn(server);
        PassCodeActivity passCode = Robolectric.buildActivity(PassCodeActivity.class).setup().get();
        ((EditText) passCode.findViewById(R.id.tv_password)).setText("1234");
        // The correct pass code makes the server return a route, which is cached as addresses and
        // coordinates.
        passCode.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> shadowOf(passCode).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(passCode).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = TestSupport.prefs();
        assertEquals("Karl Johans gate 1, Oslo", prefs.getString("pickup_address", null));
        // Stored as floats, so the comparison uses a tolerance.
        assertEquals(59.9115f, prefs.getFloat("pickup_lat", 0), 0.0001f);
        assertEquals("Thereses gate 20, Oslo", prefs.getString("drop_address", null));
        assertEquals(10.7350f, prefs.getFloat("drop_lng", 0), 0.0001f);
    }

    @Test
    public void passCodeRefusals() {
        TestSupport.signIn(server);
        PassCodeActivity passCode = Robolectric.buildActivity(PassCodeActivity.class).setup().get();
        EditText code = passCode.findViewById(R.id.tv_password);
        // An empty code fails locally and shows no dialog.
        passCode.findViewById(R.id.btn_login).performClick();
        assertEquals(passCode.getString(R.string.login_mandatory), String.valueOf(code.getError()));
        assertNull("no request was sent", ShadowDialog.getLatestDialog());

        code.setText("5678");
        passCode.findViewById(R.id.btn_login).performClick();
        // Right after the click the latest dialog is the progress dialog; its closing marks that
        // the reply has been handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        assertFalse(passCode.isFinishing());
        assertNull(shadowOf(passCode).getNextStartedActivity());
        // A refused code stores no route and opens nothing.
        assertFalse(TestSupport.prefs().contains("pickup_address"));
        assertEquals("Invalid passcode", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_frgetpassword).performClick();
        // open builds the started Intent, so the next screen is the real one the app chose.
        Activity forget = open(shadowOf(login).getNextStartedActivity());
        assertEquals(ForgetPasswordActivity.class, forget.getClass());
        ((EditText) forget.findViewById(R.id.tv_phoneno)).setText("40000001");
        forget.findViewById(R.id.btn_send).performClick();
        TestSupport.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);

        Activity change = open(shadowOf(forget).getNextStartedActivity());
        assertEquals(ChangePasswordActivity.class, change.getClass());
        ((EditText) change.findViewById(R.id.tv_verificationcode)).setText(server.codeFor("40000001"));
        ((EditText) change.findViewById(R.id.tv_newpassword)).setText("NewSecret1");
        change.findViewById(R.id.btn_reset).performClick();
        TestSupport.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("Your password has been reset", ShadowToast.getTextOfLatestToast());

        Intent back = shadowOf(change).getNextStartedActivity();
        assertEquals(CLEARED_TASK, back.getFlags() & CLEARED_TASK);
        // Logging in on the screen the reset returned to shows that the new password is accepted.
        Intent next = logIn((LoginActivity) open(back), TestSupport.EMAIL, "NewSecret1");
        assertEquals(PassCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordRefusals() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        forget.findViewById(R.id.btn_send).performClick();
        assertEquals(forget.getString(R.string.login_mandatory),
                String.valueOf(((EditText) forget.findViewById(R.id.tv_phoneno)).getError()));
        assertNull("no request was sent", ShadowDialog.getLatestDialog());

        ((EditText) forget.findViewById(R.id.tv_phoneno)).setText("40000001");
        forget.findViewById(R.id.btn_send).performClick();
        TestSupport.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Activity change = open(shadowOf(forget).getNextStartedActivity());
        // Chooses a code that is sure to differ from the one issued.
        String wrong = server.codeFor("40000001").equals("0000") ? "1111" : "0000";
        ((EditText) change.findViewById(R.id.tv_verificationcode)).setText(wrong);
        ((EditText) change.findViewById(R.id.tv_newpassword)).setText("NewSecret1");
        change.findViewById(R.id.btn_reset).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Invalid or expired code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());
        // The stored password is unchanged after the refused code.
        assertEquals(TestSupport.PASSWORD, server.driver(TestSupport.EMAIL).get("password").getAsString());
    }

    @Test
    public void languageMenuSwitchesLogInPassCodeAndHomeToNorwegian() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Log in", buttonText(login));
        // pickNorwegian returns the restart Intent, and building it shows the Norwegian label.
        assertEquals("Logg inn", buttonText(open(pickNorwegian(login))));

        // Log-in and home switch the whole app; a new start (in English) comes before home's turn.
        RuntimeEnvironment.setQualifiers("en");
        TestSupport.signIn(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Choose language", home.findViewById(R.id.img_language).getContentDescription());
        Activity home2 = open(pickNorwegian(home));
        assertEquals("Velg språk", home2.findViewById(R.id.img_language).getContentDescription());

        // Resets the locale to English, since the previous switch changed the configuration for
        // the following screens.
        RuntimeEnvironment.setQualifiers("en");
        PassCodeActivity passCode = Robolectric.buildActivity(PassCodeActivity.class).setup().get();
        assertEquals("Log in", buttonText(passCode));
        assertEquals("Logg inn", buttonText(open(pickNorwegian(passCode))));
        // The chosen language is kept in preferences as app_lang.
        assertEquals("no", TestSupport.prefs().getString("app_lang", null));
    }

    @Test
    public void drawerLogOutEndsTheSessionOnTheServer() throws Exception {
        TestSupport.signIn(server);
        String token = TestSupport.prefs().getString("TOKEN", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Log-out only proceeds after confirmation in the alert.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEARED_TASK, next.getFlags() & CLEARED_TASK);
        // Every preference is cleared, not only the session keys.
        assertTrue(TestSupport.prefs().getAll().isEmpty());
        // The old token now gets 401 from the server, which shows that the session ended there and
        // not only on the device.
        assertEquals(401, RetrofitService.RetrofitService().LogOut("Bearer " + token).execute().code());
    }

    @Test
    public void homeLogOutClearsThePreferencesAndOpensLogIn() {
        TestSupport.signIn(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.img_logout).performClick();
        // No wait is needed here: the Intent is available right after the click, so this path does
        // not wait for the server.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEARED_TASK, next.getFlags() & CLEARED_TASK);
        assertFalse(TestSupport.prefs().contains("TOKEN"));
        assertFalse(TestSupport.prefs().contains("driver_id"));
    }

    /** Types the e-mail and password, taps log-in and returns the screen the reply opened. */
    private static Intent logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.tv_username)).setText(email);
        ((EditText) login.findViewById(R.id.tv_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Waiting for a started activity means the log-in reply has been handled.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Opens the screen's language menu, checks its labels, picks the second and returns the restart. */
    private static Intent pickNorwegian(Activity screen) {
        screen.findViewById(R.id.img_language).performClick();
        // The language choices come from the alert's ListView adapter.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("English", items.getAdapter().getItem(0));
        assertEquals("Norwegian", items.getAdapter().getItem(1));
        // performItemClick needs a view for position 1, which getView builds from the adapter.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // The screen finishes and restarts itself to apply the language.
        assertTrue(screen.isFinishing());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getClass().getName(), restart.getComponent().getClassName());
        return restart;
    }

    private static Activity open(Intent intent) {
        try {
            // Resolves the class named in the Intent, so any screen can be built; a missing class
            // fails the test as an assertion.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the Intent lets its extras reach the new activity.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String buttonText(Activity activity) {
        // Both LoginActivity and PassCodeActivity use btn_login, so this works on either.
        return ((Button) activity.findViewById(R.id.btn_login)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Reads the current text of an EditText, for example the e-mail filled from remembered
        // credentials.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
