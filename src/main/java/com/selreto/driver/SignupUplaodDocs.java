/*
 * Runs a three-step driver signup screen: personal details, then vehicle details, then one photo
 * for each of four documents, all sent to the same multipart SignUp endpoint. The integer Step
 * picks which panel is visible and which request UploadDocuments builds. Each reply is read in its
 * callback, which advances Step and, for documents, DocumentStep to show the next panel or the
 * next missing document. Form values are copied into SharedPreferences before every request, and
 * the vehicle and document requests send those saved values. The picked image passes from the
 * gallery result to a bitmap field, then to a cache file at upload time.
 */
package com.selreto.driver;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.HelperClasses.CustomProgressDialog;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.JobTypeModel.JobTypeModel;
import com.selreto.driver.model.SignUpallModel.Datum;
import com.selreto.driver.model.SignUpallModel.SignUpModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the submit, close, login, image-picker and upload
 * views, so every tap on those goes through onClick until a reply swaps the submit button's
 * listener.
 */
public class SignupUplaodDocs extends AppCompatActivity implements View.OnClickListener {
    ImageView img_view;
    CardView cv_doctype;
    CustomProgressDialog customProgressDialog;
    SharedPreferences sharedPreferences;
    TextView tv_insurance, tv_permit, tv_rc, tv_licence;
    private AlertDialog loadingDialog;
    /**
     * Server-side id of the driver being registered; it is read from preferences at start,
     * replaced from each successful reply, and sent in the vehicle and document requests.
     */
    String Driverid = "";
    String Phone_no = "";
    /**
     * Raw job type values from the API, before "Driver" is swapped for its display label.
     */
    List<String> Jobtype;
    String documentType;
    /**
     * Signup stage: 0 sends personal info, 1 sends vehicle info, 2 uploads a document. Both this
     * and DocumentStep start at 0 through the chained assignment on the next line.
     */
    Integer Step;
    /**
     * Index of the document to upload next: 0 insurance, 1 permit, 2 RC, 3 licence; any value
     * above 3 after a reply means all four are present and the success dialog is shown.
     */
    Integer DocumentStep = Step = 0;
    /**
     * Gate for OpenGallery: the picker opens only while this equals "Enabled", and OpenGallery
     * clears it after launching.
     */
    String ImageEditting = "";
    TextView doctype, tv_login;
    LinearLayout ll_first, ll_second, ll_third, ll_forth, lv_three;
    /**
     * Last image picked from the gallery; it stays null until a pick succeeds and is what the
     * document upload compresses.
     */
    Bitmap bitmap = null;
    LinearLayout lv_second, lv_one, lv_bottom;
    /**
     * Request code that ties the picker launch in OpenGallery to the check in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 9544;
    TextInputLayout til_pin, til_firstname, til_lastname, til_email, til_hno, til_street, til_city,
            til_state, til_country, til_vehicalno, til_licenseno, til_note, til_orgno, til_phone, til_pswd, til_vehicaltype, til_vehicalcolor;
    EditText
            et_pin, et_firstname, et_lastname, et_email, et_licenseno, et_hno, et_street, et_city,
            et_state, et_country, et_phone, et_pswd, et_vehicalcolor, et_vehicaltype, et_vehicalno, et_note, et_orgno;

    String countryCode;

    CountryCodePicker ccp;
    /**
     * Built only once the job type call succeeds, so it is null until then; the existing-driver
     * branch of the reply looks positions up in it.
     */
    ArrayAdapter<String> jobTypeAdapter;
    Button btn_signup, btn_close, btn_submit;
    Spinner spinner_jobfor;
    /**
     * Value sent as the job type: the API's own string, with the localized display label mapped
     * back to "Driver". It stays null until the spinner reports a selection.
     */
    String selectedJobType;
    String part_image;
    Uri selectedImage;
    /**
     * Document key sent as vehicledoctype and used in the cache file name; it is set from
     * DocumentStep here and in the reply handler.
     */
    String document_type;
    CardView cv_choose_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_signup_uplaod_docs);
        sharedPreferences = Const.getSharedPreferences(SignupUplaodDocs.this);


        tv_insurance=findViewById(R.id.tv_insurance);
        tv_permit=findViewById(R.id.tv_permit);
        tv_rc=findViewById(R.id.tv_rc);
        tv_licence=findViewById(R.id.tv_licence);

        lv_one = findViewById(R.id.lv_one);
        lv_bottom = findViewById(R.id.lv_bottom);
        til_firstname = findViewById(R.id.til_firstname);
        til_lastname = findViewById(R.id.til_lastname);
        til_email = findViewById(R.id.til_email);
        til_phone = findViewById(R.id.til_phone);
        til_orgno = findViewById(R.id.til_orgno);
        til_pswd = findViewById(R.id.til_pswd);
        til_pin = findViewById(R.id.til_pin);
        til_country = findViewById(R.id.til_country);
        til_state = findViewById(R.id.til_state);
        til_city = findViewById(R.id.til_city);
        til_street = findViewById(R.id.til_street);
        til_hno = findViewById(R.id.til_hno);

        et_pin = findViewById(R.id.et_pin);
        et_country = findViewById(R.id.et_country);
        et_state = findViewById(R.id.et_state);
        et_city = findViewById(R.id.et_city);
        et_street = findViewById(R.id.et_street);
        et_hno = findViewById(R.id.et_hno);
        et_firstname = findViewById(R.id.et_firstname);
        et_lastname = findViewById(R.id.et_lastname);
        et_email = findViewById(R.id.et_email);
        et_phone = findViewById(R.id.et_phone);
        et_orgno = findViewById(R.id.et_orgno);
        et_pswd = findViewById(R.id.et_pswd);
        ccp = findViewById(R.id.ccp);
        btn_close = findViewById(R.id.btn_close);
        // Sets a default country for the picker before any saved code is applied below.
        ccp.setDefaultCountryUsingPhoneCode(47);
        ccp.resetToDefaultCountry();
        spinner_jobfor = findViewById(R.id.spinner_jobfor);
        btn_submit = findViewById(R.id.btn_submit);
        tv_login = findViewById(R.id.tv_login);

        lv_second = findViewById(R.id.lv_two);
        til_note = findViewById(R.id.til_note);
        til_vehicaltype = findViewById(R.id.til_vehicaltype);
        til_vehicalcolor = findViewById(R.id.til_vehicalcolor);
        til_vehicalno = findViewById(R.id.til_vehicalno);
        til_licenseno = findViewById(R.id.til_licenseno);
        et_note = findViewById(R.id.et_note);
        et_vehicaltype = findViewById(R.id.et_vehicaltype);
        et_vehicalcolor = findViewById(R.id.et_vehicalcolor);
        et_vehicalno = findViewById(R.id.et_vehicalno);
        et_licenseno = findViewById(R.id.et_licenseno);
        cv_choose_image = findViewById(R.id.cv_choose_image);
        lv_three = findViewById(R.id.lv_three);
        ll_first = findViewById(R.id.ll_first);
        ll_second = findViewById(R.id.ll_second);
        ll_third = findViewById(R.id.ll_third);
        ll_forth = findViewById(R.id.ll_forth);
        doctype = findViewById(R.id.doctype);
        img_view = findViewById(R.id.img_view);
        cv_doctype = findViewById(R.id.cv_doctype);
        // Step is still at its field value of 0 on a new instance, so the personal-details panel
        // is the one made visible here.
        if (Step == 0) {
            lv_one.setVisibility(View.VISIBLE);

        } else if (Step == 1) {
            lv_second.setVisibility(View.VISIBLE);
        } else if (Step == 2) {
            lv_three.setVisibility(View.VISIBLE);

        }


        // Fetches the same preferences store again through the application context; everything
        // below uses this instance.
        sharedPreferences = Const.getSharedPreferences(getApplicationContext());
        btn_submit.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        // Asynchronous: the spinner stays empty, and selectedJobType null, until the reply arrives
        // on the main thread.
        getjobtypes();
        // The code saved by an earlier UploadDocuments call; empty means none was saved. A value
        // that does not parse as an integer falls back to the same default as the empty case.
        countryCode = sharedPreferences.getString("country_code", "");
        if (!countryCode.isEmpty()) {
            try {
                int countryCode1 = Integer.parseInt(countryCode);
                ccp.setCountryForPhoneCode(countryCode1);
            } catch (NumberFormatException e) {

                e.printStackTrace();
                ccp.setCountryForPhoneCode(47);

            }
        } else {
            ccp.setCountryForPhoneCode(47);

        }
        // Empty until a previous signup reply has stored an id; the personal-info request sends an
        // empty id regardless of this value.
        Driverid = sharedPreferences.getString("driverid", "");

        cv_choose_image.setOnClickListener(this);
        cv_doctype.setOnClickListener(this);
        // These writes copy whatever the fields hold right after inflation; UploadDocuments
        // overwrites all of these keys except jobtype and driverid with the live form before every
        // request.
        sharedPreferences.edit().putString("firstname", et_firstname.getText().toString()).apply();
        sharedPreferences.edit().putString("lastname", et_lastname.getText().toString()).apply();
        sharedPreferences.edit().putString("EMAIL", et_email.getText().toString()).apply();
        sharedPreferences.edit().putString("PHONE", et_phone.getText().toString()).apply();
        sharedPreferences.edit().putString("password", et_pswd.getText().toString()).apply();
        sharedPreferences.edit().putString("orgno", et_orgno.getText().toString()).apply();
        // selectedJobType is still null here because the job type call has not answered; putString
        // with a null value removes the key.
        sharedPreferences.edit().putString("jobtype", selectedJobType).apply();
        // Writes back the value just read, so the stored driver id is unchanged.
        sharedPreferences.edit().putString("driverid", sharedPreferences.getString("driverid", "")).apply();
        sharedPreferences.edit().putString("vehicaltype", et_vehicaltype.getText().toString()).apply();
        sharedPreferences.edit().putString("vehicalcolor", et_vehicalcolor.getText().toString()).apply();
        sharedPreferences.edit().putString("vehicalno", et_vehicalno.getText().toString()).apply();
        sharedPreferences.edit().putString("licenceno", et_licenseno.getText().toString()).apply();
        sharedPreferences.edit().putString("desp", et_note.getText().toString()).apply();

        // DocumentStep is 0 on a new instance, so this highlights the insurance step and sets
        // document_type to "vehicleInsurance"; the same mapping is repeated in the reply handler
        // with localized labels.
        if (DocumentStep == 0) {
            document_type = "vehicleInsurance";
            doctype.setText("Vehicle  Insurance");
            ll_first.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_insurance.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_insurance.setTextColor(getColor(R.color.white));

        } else if (DocumentStep == 1) {
            document_type = "vehiclePermit";
            doctype.setText("Vehicle Permit");
            ll_second.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_permit.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_permit.setTextColor(getColor(R.color.white));
        } else if (DocumentStep == 2) {
            document_type = "vehicleRC";
            doctype.setText("Vehicle RC");
            ll_third.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_rc.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_rc.setTextColor(getColor(R.color.white));
        } else if (DocumentStep == 3) {
            document_type = "driverLicence";
            doctype.setText("Driver Licence");
            ll_forth.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_licence.setBackgroundColor(getColor(R.color.blue_0463ef));
            tv_licence.setTextColor(getColor(R.color.white));

        }

        // Reads the phone value written a few lines above; apply updates the in-memory preferences
        // at once, so this is the field text at creation. It becomes the prefix of the cache file
        // name.
        Phone_no = sharedPreferences.getString("PHONE", "");
    }

    @Override
    public void onClick(View v) {
        // Choosing an image forces the document stage, so the next reply is treated as a document
        // reply whatever Step was before.
        if (v.getId() == R.id.cv_choose_image) {
            Step = 2;
            ImageEditting = "Enabled";
            OpenGallery();
            // documentType is set here and in the next block, but the requests use document_type
            // instead.
            documentType = "driverLicence";
        }
        // The upload card is made visible only after a successful pick, so a bitmap is normally
        // present; if not, convertBitmapToFile returns null and the upload stops with an error
        // toast.
        if (v.getId() == R.id.cv_doctype) {
            Step = 2;
            ImageEditting = "Enabled";
            UploadDocuments(bitmap);
            documentType = "driverLicence";
        }
        // Submit validates only the fields of the current stage; at Step 2 it does nothing,
        // because documents are sent from the upload card.
        if (v.getId() == R.id.btn_submit) {
            // Every field is checked before deciding, so all errors show at once instead of
            // stopping at the first; a field that passes has its old error cleared.
            if (Step == 0) {
                boolean valid = true;

                if (et_firstname.getText().toString().trim().isEmpty()) {
                    til_firstname.setError(getString(R.string.common_fname_required));
                    valid = false;
                } else {
                    til_firstname.setError(null);
                }
                if (et_email.getText().toString().trim().isEmpty()) {
                    til_email.setError(getString(R.string.common_email_required));
                    valid = false;
                } else {
                    til_email.setError(null);
                }
                if (et_phone.getText().toString().trim().isEmpty()) {
                    til_phone.setError(getString(R.string.common_phone_required));
                    valid = false;
                } else {
                    til_phone.setError(null);
                }
                if (et_orgno.getText().toString().trim().isEmpty()) {
                    til_orgno.setError(getString(R.string.common_organization_required));
                    valid = false;
                } else {
                    til_orgno.setError(null);
                }
                if (et_hno.getText().toString().trim().isEmpty()) {
                    til_hno.setError(getString(R.string.common_hno_required));
                    valid = false;
                } else {
                    til_hno.setError(null);
                }
                if (et_street.getText().toString().trim().isEmpty()) {
                    til_street.setError(getString(R.string.common_street_required));
                    valid = false;
                } else {
                    til_street.setError(null);
                }
                if (et_city.getText().toString().trim().isEmpty()) {
                    til_city.setError(getString(R.string.common_city_required));
                    valid = false;
                } else {
                    til_city.setError(null);
                }
                if (et_state.getText().toString().trim().isEmpty()) {
                    til_state.setError(getString(R.string.common_state_required));
                    valid = false;
                } else {
                    til_state.setError(null);
                }
                if (et_country.getText().toString().trim().isEmpty()) {
                    til_country.setError(getString(R.string.common_country_required));
                    valid = false;
                } else {
                    til_country.setError(null);
                }
                if (et_pin.getText().toString().trim().isEmpty()) {
                    til_pin.setError(getString(R.string.common_pin_required));
                    valid = false;
                } else {
                    til_pin.setError(null);
                }
                String logPassword = et_pswd.getText().toString().trim();

                if (logPassword.isEmpty()) {
                    til_pswd.setError(getString(R.string.common_pswd_required));
                    valid = false;
                } else if (!logPassword.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!]).{6,}$")) {

                    til_pswd.setError(getString(R.string.signup_password_contain_this));
                    valid = false;
                } else {
                    til_pswd.setError(null);
                }


                // No error label exists for the spinner, so only the general toast below tells the
                // user why submit did nothing.
                if (selectedJobType == null) {
                    // Nothing to send as JobType until the job types have loaded.
                    valid = false;
                }

                // The personal-info request is therefore sent only with all required fields filled
                // and a job type chosen.
                if (valid == true) {
                    UploadDocuments(bitmap);
                } else {
                    Toast.makeText(
                            getApplicationContext()
                            , getString(R.string.common_please_fill_the_above)
                            , Toast.LENGTH_LONG
                    ).show();
                }

            } else if (Step == 1) {
                // Vehicle colour and note are optional; only type, registration number and licence
                // number are required.
                boolean valid = true;

                if (et_vehicaltype.getText().toString().trim().isEmpty()) {
                    til_vehicaltype.setError(getString(R.string.common_vehical_type_required));
                    valid = false;
                } else {
                    til_vehicaltype.setError(null);
                }
                if (et_vehicalno.getText().toString().trim().isEmpty()) {
                    til_vehicalno.setError(getString(R.string.common_vehical_no_required));
                    valid = false;
                } else {
                    til_vehicalno.setError(null);
                }

                if (et_licenseno.getText().toString().trim().isEmpty()) {
                    til_licenseno.setError(getString(R.string.common_license_required));
                    valid = false;
                } else {
                    til_licenseno.setError(null);
                }

                if (valid == true) {
                    UploadDocuments(bitmap);
                } else {
                    Toast.makeText(
                            getApplicationContext()
                            , getString(R.string.common_please_fill_the_above)
                            , Toast.LENGTH_LONG
                    ).show();
                }
            }
        } else if (v.getId() == R.id.btn_close) {
            // Both the close button and the login link open the login screen without finishing
            // this activity.
            startActivity(new Intent(SignupUplaodDocs.this, LoginActivity.class));
        } else if (v.getId() == R.id.tv_login) {

            startActivity(new Intent(SignupUplaodDocs.this, LoginActivity.class));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            // The Uri of the chosen image; it is used again below to load the bitmap, since the
            // path column may be missing.
            selectedImage = resultData.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // If the resolver returns no cursor, the whole block is skipped and no bitmap is
            // loaded, even though the Uri itself may be readable.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                // Document picker links usually have no file-path column; the image is read
                // through the Uri.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // part_image gets the file path only when a first row exists and the column is
                // present; otherwise it is null.
                part_image = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                try {
                    // Loads the full-size image into memory; it is compressed to JPEG only later,
                    // in convertBitmapToFile, when the upload card is tapped.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    img_view.setImageBitmap(bitmap);
                    // Showing the upload card is what lets the user send this image; the card is
                    // hidden again after each document reply.
                    cv_doctype.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getString(R.string.signup_error) + " " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Launches the system document picker filtered to images, so the result comes back as a
     * content Uri to onActivityResult.
     */
    public void OpenGallery() {

        if (ImageEditting.equalsIgnoreCase("Enabled")) {
            Intent in = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            in.addCategory(Intent.CATEGORY_OPENABLE);
            in.setType("image/*");
            startActivityForResult(Intent.createChooser(in, "Open Gallery"), PICK_IMAGE_REQUEST);
            // Clearing the flag means each call needs "Enabled" set first; the image card's click
            // handler sets it every time before calling.
            ImageEditting = "";
        }
    }

    /**
     * Saves the form to preferences, shows a progress dialog, builds the SignUp call for the
     * current Step and handles its reply in the callback. Each branch fills the same eighteen
     * multipart fields, with empty values for the parts that stage does not send.
     */
    private void UploadDocuments(Bitmap bitmap) {
        // The form as it stands now; the later steps send these saved values.
        sharedPreferences.edit().putString("firstname", et_firstname.getText().toString())
                .putString("lastname", et_lastname.getText().toString())
                .putString("EMAIL", et_email.getText().toString())
                .putString("PHONE", et_phone.getText().toString())
                .putString("password", et_pswd.getText().toString())
                .putString("orgno", et_orgno.getText().toString())
                .putString("country_code", ccp.getSelectedCountryCode())
                .putString("vehicaltype", et_vehicaltype.getText().toString())
                .putString("vehicalcolor", et_vehicalcolor.getText().toString())
                .putString("vehicalno", et_vehicalno.getText().toString())
                .putString("licenceno", et_licenseno.getText().toString())
                .putString("desp", et_note.getText().toString()).apply();
        // A new dialog is created per call; every exit path below, including the null-file return
        // and both callbacks, dismisses it.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        Call<SignUpModel> call = null;
        Log.e("My Document Type", "====" + document_type);
        // Step 0 is reached only after the submit check passed, so every value here comes straight
        // from the trimmed form fields and selectedJobType is non-null.
        if (Step == 0) {
            RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "PersonalInfo");

            RequestBody firstname = RequestBody.create(MediaType.parse("text/plain"), et_firstname.getText().toString().trim());
            RequestBody lastname = RequestBody.create(MediaType.parse("text/plain"), et_lastname.getText().toString().trim());

            RequestBody countrycode = RequestBody.create(MediaType.parse("text/plain"), ccp.getSelectedCountryCode());
            RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), et_phone.getText().toString().trim());
            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), et_email.getText().toString().trim());
            RequestBody pswd = RequestBody.create(MediaType.parse("text/plain"), et_pswd.getText().toString().trim());
            // The address travels as one JSON string in an application/json part, not as separate
            // fields; a JSONException only leaves out the keys not yet added.
            JSONObject addressJson = new JSONObject();

            try {
                addressJson.put("houseNumber", et_hno.getText().toString().trim());
                addressJson.put("street", et_street.getText().toString().trim());
                addressJson.put("city", et_city.getText().toString().trim());
                addressJson.put("state", et_state.getText().toString().trim());
                addressJson.put("country", et_country.getText().toString().trim());
                addressJson.put("pinCode", et_pin.getText().toString().trim());

            } catch (JSONException e) {
                e.printStackTrace();
            }


            RequestBody address = RequestBody.create(MediaType.parse("application/json"), addressJson.toString());

            RequestBody orgno = RequestBody.create(MediaType.parse("text/plain"), et_orgno.getText().toString().trim());
            RequestBody jobfor = RequestBody.create(MediaType.parse("text/plain"), selectedJobType);
            // Empty driver id and vehicle fields: the personal stage does not send them, and the
            // server reply supplies the id.
            RequestBody driverid = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody vehicletype = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody vehiclecolor = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody vehicleno = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody licenceno = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody desp = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody vehicledoctype = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody emptybody = RequestBody.create(MediaType.parse("text/plain"), "");
            // An empty body part stands in for the file so the same SignUp method can be called
            // without an image.
            MultipartBody.Part imagepart = MultipartBody.Part.create(emptybody);


            call = RetrofitService.RetrofitService().SignUp(
                    type,
                    firstname,
                    lastname,
                    countrycode,
                    phone,
                    email,
                    pswd,
                    address,
                    orgno,
                    jobfor,
                    driverid,
                    vehicletype,
                    vehiclecolor,
                    vehicleno,
                    licenceno,
                    desp,
                    vehicledoctype,

                    imagepart);

            // Logs the Call object itself, not the request body.
            Log.e("================", "RequestBody" + call.toString());
        } else if (Step == 1) {
            // The vehicle stage resends the personal details from preferences; they were written
            // at the top of this method, so they match the current form but are not trimmed,
            // unlike the values in Step 0.
            RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "vehicleInfo");


            RequestBody firstname1 = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("firstname", ""));
            RequestBody lastname1 = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("lastname", ""));

            RequestBody countrycode = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("country_code", ""));
            RequestBody phone1 = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("PHONE", ""));
            RequestBody email1 = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("EMAIL", ""));
            RequestBody password1 = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("password", ""));
            JSONObject addressJson1 = new JSONObject();
            try {
                // The address is still read from the form fields, which keep their text after the
                // personal panel is hidden.
                addressJson1.put("houseNumber", et_hno.getText().toString().trim());
                addressJson1.put("street", et_street.getText().toString().trim());
                addressJson1.put("city", et_city.getText().toString().trim());
                addressJson1.put("state", et_state.getText().toString().trim());
                addressJson1.put("country", et_country.getText().toString().trim());
                addressJson1.put("pinCode", et_pin.getText().toString().trim());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody address1 = RequestBody.create(MediaType.parse("application/json"), addressJson1.toString());
            RequestBody orgno1 = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("orgno", ""));
            // The job type saved by the spinner listener, already mapped back to the API value.
            RequestBody jobfor1 = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("jobtype", ""));
            // Driverid comes from the personal-info reply, which sets it before advancing Step to
            // 1.
            RequestBody driverid = RequestBody.create(MediaType.parse("text/plain"), Driverid);
            RequestBody vehicletype1 = RequestBody.create(MediaType.parse("text/plain"), et_vehicaltype.getText().toString().trim());
            RequestBody vehiclecolor1 = RequestBody.create(MediaType.parse("text/plain"), et_vehicalcolor.getText().toString().trim());
            RequestBody vehicleno1 = RequestBody.create(MediaType.parse("text/plain"), et_vehicalno.getText().toString().trim());
            RequestBody licenceno1 = RequestBody.create(MediaType.parse("text/plain"), et_licenseno.getText().toString().trim());
            RequestBody desp1 = RequestBody.create(MediaType.parse("text/plain"), et_note.getText().toString().trim());
            RequestBody vehicledoctype1 = RequestBody.create(MediaType.parse("text/plain"), "");
            RequestBody emptybody = RequestBody.create(MediaType.parse("text/plain"), "");
            MultipartBody.Part imagepart = MultipartBody.Part.create(emptybody);

            call = RetrofitService.RetrofitService().SignUp(
                    type,
                    firstname1,
                    lastname1,
                    countrycode,
                    phone1,
                    email1,
                    password1,
                    address1,
                    orgno1,
                    jobfor1,
                    driverid,
                    vehicletype1,
                    vehiclecolor1,
                    vehicleno1,
                    licenceno1,
                    desp1,
                    vehicledoctype1,
                    imagepart);


            Log.e("================", "RequestBody" + call.toString());
        } else if (Step == 2) {
            // Compresses the picked bitmap to a JPEG in the cache; a null bitmap or a write error
            // gives null here.
            File file = convertBitmapToFile(bitmap);
            if (file == null) {
                // Returns before any request is built, so the progress dialog has to be closed
                // here.
                customProgressDialog.dismissDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.signup_error) + " " + document_type, Toast.LENGTH_LONG).show();
                return;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The image goes in the form field "vehicleDocument"; the file name sent is the cache
            // file's name.
            MultipartBody.Part vehicleDocument = MultipartBody.Part.createFormData("vehicleDocument", file.getName(), requestBody);
            RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "UploadDocs");


            RequestBody firstname = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("firstname", ""));
            RequestBody lastname = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("lastname", ""));

            RequestBody countrycode = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("country_code", ""));
            RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("PHONE", ""));
            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("EMAIL", ""));
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("password", ""));
            JSONObject addressJson = new JSONObject();
            try {
                addressJson.put("houseNumber", et_hno.getText().toString().trim());
                addressJson.put("street", et_street.getText().toString().trim());
                addressJson.put("city", et_city.getText().toString().trim());
                addressJson.put("state", et_state.getText().toString().trim());
                addressJson.put("country", et_country.getText().toString().trim());
                addressJson.put("pinCode", et_pin.getText().toString().trim());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody address = RequestBody.create(MediaType.parse("application/json"), addressJson.toString());
            RequestBody orgno = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("orgno", ""));
            RequestBody jobfor = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("jobtype", ""));
            RequestBody driverid = RequestBody.create(MediaType.parse("text/plain"), Driverid);
            // Vehicle values come from preferences, written at the top of this method from the
            // vehicle fields, which keep their text after that panel is hidden.
            RequestBody vehicletype = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("vehicaltype", ""));
            RequestBody vehiclecolor = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("vehicalcolor", ""));
            RequestBody vehicleno = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("vehicalno", ""));
            RequestBody licenceno = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("licenceno", ""));
            RequestBody desp = RequestBody.create(MediaType.parse("text/plain"), sharedPreferences.getString("desp", ""));
            // Tells the server which of the four documents this image is, following DocumentStep.
            RequestBody vehicledoctype = RequestBody.create(MediaType.parse("text/plain"), document_type);
            call = RetrofitService.RetrofitService().SignUp(
                    type,
                    firstname,
                    lastname,
                    countrycode,
                    phone,
                    email,
                    password,
                    address,
                    orgno,
                    jobfor,
                    driverid,
                    vehicletype,
                    vehiclecolor,
                    vehicleno,
                    licenceno,
                    desp,
                    vehicledoctype,
                    vehicleDocument);


            Request request = call.request();
            // Logs the request body serialized with Gson; despite the "URL" label, the URL itself
            // is not logged.
            Log.d("API_FULL_REQUEST", "URL: " + new Gson().toJson(request.body()));
        }
        // Runs asynchronously; the callback runs on the main thread and reads Step and
        // DocumentStep as they are when the reply arrives, not as they were at send time.
        call.enqueue(new Callback<SignUpModel>() {
            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                // Closed first so that every reply, whatever its status, releases the progress
                // dialog.
                customProgressDialog.dismissDialog();
                Log.e("Upload", "Response Code: " + new Gson().toJson(response.body()));
                try {
                    // A 422 status inside the body shows the server message and opens the login
                    // screen; the activity is not finished.
                    if (response.body() != null && response.body().getStatus() == 422) {
                        Toast.makeText(SignupUplaodDocs.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                    if (response.body() != null && response.body().getStatus() == 200) {
                        // This stores the id held before the reply; the write after the data loop
                        // stores the id the reply carries.
                        sharedPreferences.edit().putString("driverid", Driverid).apply();
                        Toast.makeText(SignupUplaodDocs.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        // The existing-driver case is found by matching this exact text in the
                        // message, so a change to the server wording sends the reply into the
                        // normal loop below.
                        if (response.body().getMessage().contains("Already exists, Please wait for admin verification.")) {
                            // Only the first record is used; an empty data list throws here, and
                            // the catch below then ends the handling with just a log line.
                            Datum data = response.body().getData().get(0);
                            Driverid = data.getDriverId();
                            // Set Personal Information
                            et_firstname.setText(data.getFirstName());
                            et_lastname.setText(data.getLastName());
                            et_email.setText(data.getEmail());
                            et_phone.setText(data.getPhoneNumber());
                            et_pswd.setText("123@Abc");

                            // Set Address Info
                            et_hno.setText(data.getAddress().getHouseNumber());
                            et_street.setText(data.getAddress().getStreet());
                            et_city.setText(data.getAddress().getCity());
                            et_state.setText(data.getAddress().getState());
                            et_country.setText(data.getAddress().getCountry());
                            et_pin.setText(data.getAddress().getPinCode());

                            // Set Country Code using CCP
                            ccp.setCountryForPhoneCode(Integer.parseInt(data.getCountryCode()));

                            // Set Organization
                            et_orgno.setText(data.getOrganizationNo());

                            // Set Job Type
                            String jobType = data.getJobType();
                            // The stored "Driver" value is shown under its localized label, so the
                            // lookup maps it the same way getjobtypes does; getPosition returns -1
                            // when the item is absent, leaving the current selection.
                            int position = jobTypeAdapter.getPosition("Driver".equals(jobType) ? getString(R.string.home_deliver_partner) : jobType);
                            if (position >= 0) {
                                spinner_jobfor.setSelection(position);
                            }

                            // Disable all fields
                            spinner_jobfor.setEnabled(false);
                            spinner_jobfor.setClickable(false);
                            et_firstname.setEnabled(false);
                            et_lastname.setEnabled(false);
                            et_email.setEnabled(false);
                            et_phone.setEnabled(false);
                            et_orgno.setEnabled(false);
                            ccp.setEnabled(false);
                            et_pswd.setEnabled(false);
                            et_hno.setEnabled(false);
                            et_street.setEnabled(false);
                            et_city.setEnabled(false);
                            et_state.setEnabled(false);
                            et_country.setEnabled(false);
                            et_pin.setEnabled(false);

                            // Handle next step navigation
                            btn_submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lv_one.setVisibility(View.GONE);
                                    lv_second.setVisibility(View.VISIBLE);
                                    et_vehicalcolor.setText(data.getVehicleColor());
                                    et_licenseno.setText(data.getLicenseNumber());
                                    et_vehicalno.setText(data.getVehicleRegNumber());
                                    et_note.setText(data.getDescription());
                                    // The second tap replaces the listener again and opens the
                                    // document panel directly; later submit taps keep showing that
                                    // panel.
                                    btn_submit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            lv_bottom.setVisibility(View.GONE);
                                            lv_one.setVisibility(View.GONE);
                                            lv_second.setVisibility(View.GONE);
                                            lv_three.setVisibility(View.VISIBLE); // Step 2
                                        }
                                    });
                                }
                            });

                        } else
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                // Driverid takes each record's id, so after the loop it holds the
                                // last one, which the write after the loop saves.
                                Driverid = response.body().getData().get(i).getDriverId();
                                // An empty id sends the flow back to the personal stage, although
                                // the panels currently shown are left as they are.
                                if (TextUtils.isEmpty(response.body().getData().get(i).getDriverId())) {
                                    Step = 0;
                                } else {
                                    // Advancing from the stage that was just sent: a personal
                                    // reply moves 0 to 1, a vehicle reply moves 1 to 2, and a
                                    // document reply moves 2 to 3 or more.
                                    Step++;
                                    if (Step == 1) {
                                        lv_one.setVisibility(View.GONE);
                                        lv_second.setVisibility(View.VISIBLE);
                                    } else if (Step == 2) {
                                        // Entering the document stage always starts with
                                        // insurance, without reading the upload fields of the
                                        // reply.
                                        DocumentStep = 0;

                                        lv_bottom.setVisibility(View.GONE);
                                        lv_one.setVisibility(View.GONE);
                                        lv_second.setVisibility(View.GONE);
                                        lv_three.setVisibility(View.VISIBLE);
                                    } else {
                                        // Document reply: the preview is reset and the upload card
                                        // hidden so the next document needs a fresh pick. The
                                        // checks below then set DocumentStep to the first document
                                        // whose field in the reply is empty.
                                        DocumentStep++;
                                        img_view.setImageResource(R.drawable.driver_logo);
                                        cv_doctype.setVisibility(View.GONE);
                                        // The order is insurance, permit, RC, licence. For
                                        // example, a reply with insurance filled and permit empty
                                        // sets DocumentStep to 1, so the next upload is
                                        // "vehiclePermit". If all four are filled, the incremented
                                        // value stays: 3 becomes 4 and reaches the success dialog.
                                        if (TextUtils.isEmpty(response.body().getData().get(i).getVehicleInsurance())) {
                                            DocumentStep = 0;
                                            tv_insurance.setBackgroundColor(getColor(R.color.white));
                                        } else if (TextUtils.isEmpty(response.body().getData().get(i).getVehiclePermit())) {
                                            DocumentStep = 1;
                                            tv_permit.setBackgroundColor(getColor(R.color.white));
                                        } else if (TextUtils.isEmpty(response.body().getData().get(i).getVehicleRC())) {
                                            DocumentStep = 2;
                                            tv_rc.setBackgroundColor(getColor(R.color.white));
                                        } else if (TextUtils.isEmpty(response.body().getData().get(i).getDriverLicence())) {
                                            DocumentStep = 3;
                                            tv_licence.setBackgroundColor(getColor(R.color.white));
                                        }
                                        Log.e("DocumentStep", DocumentStep + "");
                                        // Turns DocumentStep into the document key and label for
                                        // the next upload and highlights that step in blue.
                                        if (DocumentStep == 0) {
                                            document_type = "vehicleInsurance";
                                            doctype.setText(getString(R.string.signup_upload_vehicle_insurance));
                                            ll_first.setBackgroundColor(getColor(R.color.blue_0463ef));
                                            tv_insurance.setBackgroundColor(getColor(R.color.blue_0463ef));
                                            tv_insurance.setTextColor(getColor(R.color.white));
                                        } else if (DocumentStep == 1) {
                                            document_type = "vehiclePermit";
                                            doctype.setText(getString(R.string.signup_upload_vehicle_permit));
                                            ll_second.setBackgroundColor(getColor(R.color.blue_0463ef));
                                            tv_permit.setBackgroundColor(getColor(R.color.blue_0463ef));
                                            tv_permit.setTextColor(getColor(R.color.white));
                                        } else if (DocumentStep == 2) {
                                            document_type = "vehicleRC";
                                            doctype.setText(getString(R.string.signup_upload_vehicle_rc));
                                            ll_third.setBackgroundColor(getColor(R.color.blue_0463ef));
                                            tv_rc.setBackgroundColor(getColor(R.color.blue_0463ef));
                                            tv_rc.setTextColor(getColor(R.color.white));
                                        } else if (DocumentStep == 3) {
                                            document_type = "driverLicence";
                                            doctype.setText(getString(R.string.signup_upload_driving_licence));
                                            ll_forth.setBackgroundColor(getColor(R.color.blue_0463ef));
                                            tv_licence.setBackgroundColor(getColor(R.color.blue_0463ef));
                                            tv_licence.setTextColor(getColor(R.color.white));
                                        } else {
                                            final Dialog successDialog = new Dialog(SignupUplaodDocs.this);
                                            successDialog.setContentView(R.layout.custom_success_layout);
                                            successDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                            // Not cancellable, so the user cannot close it before
                                            // the delayed move to the login screen.
                                            successDialog.setCancelable(false);
                                            TextView successText = successDialog.findViewById(R.id.tv_success_msg);
                                            successText.setText(getString(R.string.signup_upload_successful));

// Play Lottie animation
                                            LottieAnimationView lottieSuccess = successDialog.findViewById(R.id.lottie_success);
                                            lottieSuccess.playAnimation();

                                            successDialog.show();

// After the delay, dismiss dialog and navigate to LoginActivity
                                            int delayMillis = 5000; // 5 seconds

                                            // After 5000 ms the dialog is closed, the login screen
                                            // opened and this activity finished; the Handler is
                                            // created without a Looper argument, so it posts to
                                            // the main thread's queue.
                                            new Handler().postDelayed(() -> {
                                                successDialog.dismiss(); // Dismiss the success dialog
                                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class); // Navigate to LoginActivity
                                                startActivity(intent);
                                                finish();
                                            }, delayMillis);
                                        }
                                    }
                                }
                                Log.d("Check", "String is not empty");

                            }
                        // The id the reply carries, now that it has been read.
                        sharedPreferences.edit().putString("driverid", Driverid).apply();

                    }
                    // A 413 status code means the image was too large; it is checked separately
                    // because the body is then normally null.
                    if (response.code() == 413) {
                        Toast.makeText(getApplicationContext(), getString(R.string.signup_image_size_large), Toast.LENGTH_LONG).show();

                    } else if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.signup_error) + " " + response.code(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Log.e("CATCH BLOCK", "" + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                // Network or conversion failure: the dialog is closed and Step is not changed, so
                // pressing submit again resends the same stage.
                customProgressDialog.dismissDialog();
                Log.e("Upload Error", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), getString(R.string.signup_error)+" " + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Writes the bitmap as a JPEG into the app cache directory and returns the file, or null if
     * anything fails, including a null bitmap, which throws inside the try.
     */
    private File convertBitmapToFile(Bitmap bitmap) {
        try {
            // Create a temporary file
            File file = new File(getApplicationContext().getCacheDir(), Phone_no + document_type + "ezyGo.jpg");
            // The file is created if absent; an existing file is overwritten by the stream below.
            file.createNewFile();

            // Convert Bitmap to ByteArray
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 80 shrinks the upload compared with the full bitmap; a 413 reply is the
            // server rejecting the size anyway.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] bitmapdata = bos.toByteArray();

            // Write the ByteArray to the file
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bitmapdata);
                fos.flush();
            }

            return file;
        } catch (Exception e) {
            Log.e("File Conversion Error", String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * Fills the job type spinner from the API and keeps selectedJobType, plus the saved "jobtype"
     * key, in step with the chosen item.
     */
    private void getjobtypes() {

        RetrofitService.RetrofitService().getjobtype().enqueue(new Callback<JobTypeModel>() {
            @Override
            public void onResponse(Call<JobTypeModel> call, Response<JobTypeModel> response) {
                Log.e("JobTypeAPI", "Response: " + new Gson().toJson(response.body()));

                // A reply without a body or data leaves the spinner empty and selectedJobType
                // null, so submitting the personal step never passes validation.
                if (response.body() != null && response.body().getData() != null) {
                    Jobtype = response.body().getData();

                    List<String> displayList = new ArrayList<>();
                    for (String job : Jobtype) {
                        // Only "Driver" (ignoring case) gets a localized label; the listener below
                        // maps that label back so the API always receives "Driver".
                        if (job.equalsIgnoreCase("Driver")) {
                            displayList.add(getString(R.string.home_deliver_partner));
                        } else {
                            displayList.add(job); // Keep other job types as is
                        }
                    }

                    // The adapter holds display labels, not API values, which is why the
                    // existing-driver branch maps "Driver" before calling getPosition.
                    jobTypeAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, displayList);
                    jobTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_jobfor.setAdapter(jobTypeAdapter);

                    spinner_jobfor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedJobType = adapterView.getItemAtPosition(i).toString();
                            String displayValue = adapterView.getItemAtPosition(i).toString();

                            // Map the display label back to the value the API expects
                            if (displayValue.equals(getString(R.string.home_deliver_partner))) {
                                selectedJobType = "Driver";
                            } else {
                                selectedJobType = displayValue;
                            }

                            // Saved so the vehicle and document requests, which read "jobtype"
                            // from preferences, send the same value as the personal request.
                            sharedPreferences.edit().putString("jobtype", selectedJobType).apply();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }
            }


            @Override
            public void onFailure(Call<JobTypeModel> call, Throwable t) {
                // Only logged: the spinner stays empty and no retry is made.
                Log.e("JobTypeAPI", "Failed: " + t.getMessage());
            }
        });
    }
}
