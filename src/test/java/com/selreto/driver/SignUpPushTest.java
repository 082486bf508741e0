/*
 * Robolectric tests drive the driver app's sign-up, registration-document, spoken-form, push and
 * socket code against the StubServer, and check both the screen and the driver record the server
 * ends up holding. Each test builds an activity, clicks its views, and polls with
 * TestSupport.waitFor wherever a server reply must arrive first. The private helpers at the end
 * carry the shared steps: open checks a started Intent and builds its target, fillPersonalDetails
 * and type fill fields, assertError reads a TextInputLayout error, and pick answers the screen's
 * image chooser with a generated PNG behind a content Uri.
 */
package com.selreto.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.selreto.driver.HelperClasses.MyFirebaseMessagingService;
import com.selreto.driver.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;

import io.socket.client.Socket;

/** Sign-up, registration documents, the spoken sign-up form, push notifications and the GPS socket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpPushTest {

    /**
     * An address the stub server holds no driver for, so a test can see that no record exists
     * before a valid submit and that one does after it.
     */
    private static final String NEW_EMAIL = "nora@driver.example";

    @Test
    public void signUpTakesDetailsVehicleAndFourDocumentsThenOpensLogIn() {
        StubServer server = TestSupport.server();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_signUp).performClick();
        // The sign-up screen is reached through the login screen's sign-up link, so this also
        // checks that the link starts SignupUplaodDocs.
        SignupUplaodDocs signUp = open(SignupUplaodDocs.class, shadowOf(login).getNextStartedActivity());
        Spinner jobs = signUp.findViewById(R.id.spinner_jobfor);
        // The job-type spinner is filled from a server reply, so the test waits for its adapter
        // before it reads the items.
        TestSupport.waitFor(() -> jobs.getAdapter() != null);
        assertEquals(signUp.getString(R.string.home_deliver_partner), jobs.getAdapter().getItem(0));
        assertEquals("Helper", jobs.getAdapter().getItem(1));

        fillPersonalDetails(signUp, NEW_EMAIL, "Abc@12");
        signUp.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> signUp.findViewById(R.id.lv_two).getVisibility() == View.VISIBLE);
        JsonObject driver = server.driver(NEW_EMAIL);
        assertEquals("pending", driver.get("status").getAsString());
        assertEquals("Nora", driver.get("firstName").getAsString());
        // The first spinner item shows the delivery-partner label, yet the record stores jobType
        // "Driver", so the screen sends a value other than the label it shows.
        assertEquals("Driver", driver.get("jobType").getAsString());
        assertEquals("Bergen", driver.getAsJsonObject("address").get("city").getAsString());

        // Step 2 asks for what is missing before it sends anything.
        signUp.findViewById(R.id.btn_submit).performClick();
        assertError(signUp, R.id.til_vehicaltype, R.string.common_vehical_type_required);
        assertError(signUp, R.id.til_vehicalno, R.string.common_vehical_no_required);
        assertError(signUp, R.id.til_licenseno, R.string.common_license_required);
        type(signUp, R.id.et_vehicaltype, "Van");
        type(signUp, R.id.et_vehicalcolor, "White");
        type(signUp, R.id.et_vehicalno, "EL 12345");
        type(signUp, R.id.et_licenseno, "L-9001");
        signUp.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> signUp.findViewById(R.id.lv_three).getVisibility() == View.VISIBLE);
        driver = server.driver(NEW_EMAIL);
        // Step 2 keeps the server's _id under the "driverid" preference, and the assertion
        // compares the two directly.
        assertEquals(driver.get("_id").getAsString(), TestSupport.prefs().getString("driverid", ""));
        assertEquals("Van", driver.get("vehicleType").getAsString());
        assertEquals("White", driver.get("vehicleColor").getAsString());
        assertEquals("L-9001", driver.get("licenseNumber").getAsString());
        // The message explains the check: the step-2 request carries the step-1 fields as well.
        assertEquals("step 2 sends the details of step 1", "Nora", driver.get("firstName").getAsString());

        TextView doctype = signUp.findViewById(R.id.doctype);
        // types is the order the screen asks for documents, and next holds the label expected
        // after each upload. next is one shorter because no label follows the fourth upload: at i
        // = 0 the label must become the permit text, and at i = 3 nothing is checked.
        String[] types = {"vehicleInsurance", "vehiclePermit", "vehicleRC", "driverLicence"};
        int[] next = {R.string.signup_upload_vehicle_permit, R.string.signup_upload_vehicle_rc, R.string.signup_upload_driving_licence};
        for (int i = 0; i < types.length; i++) {
            signUp.findViewById(R.id.cv_choose_image).performClick();
            // A row with only DISPLAY_NAME, as a document-picker link has, so the upload must work
            // without a file-path column.
            pick(signUp, "doc" + i, MediaStore.MediaColumns.DISPLAY_NAME);
            assertEquals(View.VISIBLE, signUp.findViewById(R.id.cv_doctype).getVisibility());
            if (i == 0) {
                // An image the server refuses as too large says so, and can be sent again.
                server.failWith(413);
                signUp.findViewById(R.id.cv_doctype).performClick();
                TestSupport.waitFor(() -> signUp.getString(R.string.signup_image_size_large).equals(ShadowToast.getTextOfLatestToast()));
                server.failWith(0);
            }
            signUp.findViewById(R.id.cv_doctype).performClick();
            // Copied into a local so the waitFor lambda can use it, because the loop index
            // changes.
            String type = types[i];
            TestSupport.waitFor(() -> server.driver(NEW_EMAIL).getAsJsonObject("documents").has(type));
            if (i < next.length) assertEquals(signUp.getString(next[i]), doctype.getText().toString());
        }
        // A stored size above zero shows that the picked PNG's bytes reached the server, not just
        // a name.
        assertTrue(server.driver(NEW_EMAIL).getAsJsonObject("documents").getAsJsonObject("driverLicence").get("size").getAsInt() > 0);
        assertEquals("the uploads send the vehicle of step 2", "Van", server.driver(NEW_EMAIL).get("vehicleType").getAsString());
        TextView success = ShadowDialog.getLatestDialog().findViewById(R.id.tv_success_msg);
        assertEquals(signUp.getString(R.string.signup_upload_successful), success.getText().toString());
        // Advances the main looper clock by five seconds so the delayed move to LoginActivity
        // runs. The screen also finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(LoginActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void signUpStepOneNamesEachMissingFieldAndAWeakPassword() {
        StubServer server = TestSupport.server();
        SignupUplaodDocs signUp = Robolectric.buildActivity(SignupUplaodDocs.class).setup().get();
        signUp.findViewById(R.id.btn_submit).performClick();
        assertError(signUp, R.id.til_firstname, R.string.common_fname_required);
        assertError(signUp, R.id.til_email, R.string.common_email_required);
        assertError(signUp, R.id.til_phone, R.string.common_phone_required);
        assertError(signUp, R.id.til_orgno, R.string.common_organization_required);
        assertError(signUp, R.id.til_hno, R.string.common_hno_required);
        assertError(signUp, R.id.til_street, R.string.common_street_required);
        assertError(signUp, R.id.til_city, R.string.common_city_required);
        assertError(signUp, R.id.til_state, R.string.common_state_required);
        assertError(signUp, R.id.til_country, R.string.common_country_required);
        assertError(signUp, R.id.til_pin, R.string.common_pin_required);
        assertError(signUp, R.id.til_pswd, R.string.common_pswd_required);
        assertEquals(signUp.getString(R.string.common_please_fill_the_above), ShadowToast.getTextOfLatestToast());

        // Waits for the job types first, because without them step 1 fails anyway (see the next
        // test), and the password rule would go untested.
        TestSupport.waitFor(() -> ((Spinner) signUp.findViewById(R.id.spinner_jobfor)).getAdapter() != null);
        fillPersonalDetails(signUp, NEW_EMAIL, "abcdef");
        signUp.findViewById(R.id.btn_submit).performClick();
        assertError(signUp, R.id.til_pswd, R.string.signup_password_contain_this);
        // Errors from the empty submit are cleared once the fields are filled.
        assertNull(((TextInputLayout) signUp.findViewById(R.id.til_firstname)).getError());
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.lv_one).getVisibility());
        // The weak password stops the submit before anything reaches the server.
        assertNull(server.driver(NEW_EMAIL));
    }

    @Test
    public void signUpWithoutJobTypesStaysOnStepOne() {
        // The failure is set before the activity is built, so the job-type request fails. A fully
        // filled form then gets the same "please fill" toast, which shows that the job type counts
        // as a required field.
        TestSupport.server().failWith(500);              // the job type list does not load
        SignupUplaodDocs signUp = Robolectric.buildActivity(SignupUplaodDocs.class).setup().get();
        fillPersonalDetails(signUp, NEW_EMAIL, "Abc@12");
        signUp.findViewById(R.id.btn_submit).performClick();
        assertEquals(signUp.getString(R.string.common_please_fill_the_above), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.lv_one).getVisibility());
    }

    @Test
    public void signUpWithAKnownEmailFillsTheFormFromTheServerAndLocksIt() {
        StubServer server = TestSupport.server();
        SignupUplaodDocs signUp = Robolectric.buildActivity(SignupUplaodDocs.class).setup().get();
        TestSupport.waitFor(() -> ((Spinner) signUp.findViewById(R.id.spinner_jobfor)).getAdapter() != null);
        fillPersonalDetails(signUp, TestSupport.EMAIL, "Abc@12");
        signUp.findViewById(R.id.btn_submit).performClick();
        // The first name changing to the stored value is the sign that the server reply has been
        // applied.
        TestSupport.waitFor(() -> "Ola".equals(text(signUp, R.id.et_firstname)));
        assertEquals("Already exists, Please wait for admin verification.", ShadowToast.getTextOfLatestToast());
        assertEquals("Nordmann", text(signUp, R.id.et_lastname));
        assertEquals("40000001", text(signUp, R.id.et_phone));
        assertEquals("Storgata", text(signUp, R.id.et_street));
        assertEquals("912345678", text(signUp, R.id.et_orgno));
        for (int id : new int[]{R.id.et_firstname, R.id.et_email, R.id.et_phone, R.id.et_pswd, R.id.et_city, R.id.spinner_jobfor}) {
            assertFalse(signUp.findViewById(id).isEnabled());
        }
        signUp.findViewById(R.id.btn_submit).performClick();
        // This time the move to step 2 is checked right after the click with no wait, and step 2
        // comes filled with the stored licence number.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.lv_two).getVisibility());
        assertEquals("L-1001", text(signUp, R.id.et_licenseno));
        // The documents then go to the known driver.
        signUp.findViewById(R.id.btn_submit).performClick();
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.lv_three).getVisibility());
        signUp.findViewById(R.id.cv_choose_image).performClick();
        // The default column is DATA, a gallery row with a file path, unlike the DISPLAY_NAME rows
        // of the first test.
        pick(signUp, "doc0");
        signUp.findViewById(R.id.cv_doctype).performClick();
        TestSupport.waitFor(() -> server.driver(TestSupport.EMAIL).getAsJsonObject("documents").has("vehicleInsurance"));

        // Both the close button and the log-in link start LoginActivity. getNextStartedActivity
        // takes each Intent off the queue, so the second assertion sees the second start.
        signUp.findViewById(R.id.btn_close).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        signUp.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationDocumentsUploadForTheSignedInDriverAndRemoveClearsOne() {
        StubServer server = TestSupport.server();
        TestSupport.signIn(server);
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        registration.findViewById(R.id.cv_driver).performClick();
        Intent started = shadowOf(registration).getNextStartedActivity();
        assertEquals("Register As Driver", started.getStringExtra("REGISTRATION_TYPE"));
        UploadRegistrationDocumentsActivity upload = open(UploadRegistrationDocumentsActivity.class, started);

        // Each pair is the card that opens the picker and the card shown once that document is
        // uploaded. The first is hidden and the second shown after success.
        int[][] cards = {
                {R.id.cv_vehicle_insurance, R.id.cv_veh_insurance}, {R.id.cv_vehicle_permit, R.id.cv_veh_permit},
                {R.id.cv_vehicle_rc, R.id.cv_veh_rc}, {R.id.cv_driver_licence, R.id.cv_dri_licence}};
        String[] types = {"vehicleInsurance", "vehiclePermit", "vehicleRC", "driverLicence"};
        for (int i = 0; i < cards.length; i++) {
            upload.findViewById(cards[i][0]).performClick();
            // Document picker links carry no file-path column.
            pick(upload, "reg" + i, MediaStore.MediaColumns.DISPLAY_NAME);
            int shown = cards[i][1];
            TestSupport.waitFor(() -> upload.findViewById(shown).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, upload.findViewById(cards[i][0]).getVisibility());
            assertEquals("Successfully Uploaded " + types[i], ShadowToast.getTextOfLatestToast());
            JsonObject stored = server.driver(TestSupport.EMAIL).getAsJsonObject("documents").getAsJsonObject(types[i]);
            // The stored name comes from the driver id and the document type, e.g. DRIVER_ID
            // followed by "vehicleInsurance.jpg", not from the picked name "reg0" or its .png
            // ending.
            assertEquals(TestSupport.DRIVER_ID + types[i] + ".jpg", stored.get("name").getAsString());
        }

        // Only the views are checked after removal. Nothing is asserted about the server record.
        upload.findViewById(R.id.remove_driver_licence).performClick();
        assertEquals(View.GONE, upload.findViewById(R.id.cv_dri_licence).getVisibility());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.cv_driver_licence).getVisibility());
    }

    @Test
    public void spokenSignUpGreetsAndCongratulatesAFilledForm() {
        SignupActivity form = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(voice.getLastSpokenText().startsWith("Hi i am Tara"));

        // This form is addressed through its TextInputLayout ids, which type resolves to their
        // EditTexts. til_orgno holds the address text here.
        type(form, R.id.til_firstname, "Nora");
        type(form, R.id.til_lastname, "Berg");
        type(form, R.id.til_orgno, "Strandgaten 5, Bergen");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Congratulations! Your form has been submitted successfully.", voice.getLastSpokenText());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Congratulations! Form Submitted"));
    }

    @Test
    public void spokenSignUpSaysWhichFieldIsEmpty() {
        SignupActivity form = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        int[] fields = {R.id.til_firstname, R.id.til_lastname, R.id.til_orgno};
        String[] spoken = {"First name is empty. Please fill it.", "Last name is empty. Please fill it.",
                "Address details are empty. Please fill them."};
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.btn_submit).performClick();
            assertEquals("Required", String.valueOf(((TextInputLayout) form.findViewById(fields[i])).getError()));
            assertEquals(spoken[i], voice.getLastSpokenText());
            type(form, fields[i], "x");
        }
        // The form is never complete when submit is pressed, so the congratulation toast must not
        // appear.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aNotificationMessagePostsOneNotificationThatOpensMainWithItsText() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("orderId", "o3001");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New order");
        push.putString("gcm.n.body", "Pick up at Karl Johans gate 1");
        service.onMessageReceived(new RemoteMessage(push));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // A non-null channel lookup shows that the service registered the channel the notification
        // names.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        assertEquals("New order", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pick up at Karl Johans gate 1", shown.extras.getString(Notification.EXTRA_TEXT));
        // The shadow of the PendingIntent returns the Intent it wraps, so the test can check that
        // a tap opens MainActivity with the title and body as extras.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("New order", tap.getStringExtra("title"));
        assertEquals("Pick up at Karl Johans gate 1", tap.getStringExtra("message"));
    }

    @Test
    public void gpsSocketIsOneSharedConnectionToTheServer() {
        TestSupport.server();
        Socket socket = SocketManager.getSocket();
        TestSupport.waitFor(socket::connected);
        assertSame(socket, SocketManager.getSocket());
    }

    /**
     * Checks that the Intent targets the expected class, then builds the activity with that Intent
     * so its extras reach onCreate, and idles the main looper so work posted during setup has run
     * before the caller asserts.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fills every step-1 field with valid values except the password, which the caller picks:
     * "Abc@12" passes the rule, and "abcdef" fails it.
     */
    private static void fillPersonalDetails(Activity a, String email, String password) {
        type(a, R.id.et_firstname, "Nora");
        type(a, R.id.et_lastname, "Berg");
        type(a, R.id.et_email, email);
        type(a, R.id.et_phone, "40000009");
        type(a, R.id.et_pswd, password);
        type(a, R.id.et_orgno, "998877665");
        type(a, R.id.et_hno, "5");
        type(a, R.id.et_street, "Strandgaten");
        type(a, R.id.et_city, "Bergen");
        type(a, R.id.et_state, "Vestland");
        type(a, R.id.et_country, "Norway");
        type(a, R.id.et_pin, "5013");
    }

    /** Types into an EditText, or into the EditText of a TextInputLayout. */
    private static void type(Activity a, int id, String text) {
        View view = a.findViewById(id);
        // Any view that is neither a TextInputLayout nor an EditText fails the cast and throws
        // ClassCastException.
        EditText field = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        field.setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertError(Activity a, int layout, int message) {
        // getError may return null. String.valueOf turns that into "null", so a missing error
        // shows as a plain mismatch and not as a NullPointerException.
        assertEquals(a.getString(message), String.valueOf(((TextInputLayout) a.findViewById(layout)).getError()));
    }

    /** Answers the screen's image chooser with a small PNG behind a content Uri, as a gallery would. */
    private static void pick(Activity a, String name) {
        // DATA is the file-path column that a gallery row carries.
        pick(a, name, MediaStore.Images.Media.DATA);
    }

    /** The same, with the one column the picker's row has. */
    private static void pick(Activity a, String name, String column) {
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent request = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertEquals("image/*", request.getType());
        // The name keeps each pick's Uri distinct, so every upload gets its own stream and cursor.
        Uri uri = Uri.parse("content://com.selreto.driver.test/images/" + name);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 bitmap compressed to PNG gives a small, non-empty byte stream. PNG compression is
        // lossless, so the quality of 100 has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        // Registering the stream lets the screen read the image bytes through its ContentResolver
        // for this Uri.
        resolver.registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(column));
        // One row with one path-like value. Under DISPLAY_NAME the same string serves as the
        // display name.
        cursor.setResults(new Object[][]{{"/storage/emulated/0/Pictures/" + name + ".png"}});
        resolver.setCursor(uri, cursor);
        // Delivers RESULT_OK with the Uri as data to the screen's result handler, then idles so
        // the screen's follow-up work runs before the caller asserts.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
