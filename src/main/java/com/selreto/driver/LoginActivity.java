/*
 * Shows the driver sign-in screen and hands the signed-in driver on to PassCodeActivity. When a
 * remembered session already exists in shared preferences, onCreate skips the form and goes
 * straight to PassCodeActivity, forwarding any notification order extras it was launched with.
 * Otherwise it inflates the layout, asks Firebase Messaging for a device token in the background,
 * and wires the form, language and sign-up controls. Login posts the credentials through Retrofit
 * and, on a valid reply, saves the token and driver details to the same preferences. Those saved
 * keys, "remember", "driver_id" and "TOKEN", are what let the next launch take the skip path.
 */
package com.selreto.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.HelperClasses.CustomProgressDialog;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.Allmodelparameter;
import com.selreto.driver.model.LoginModel.LoginResponseModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity  {
    TextView tv_signUp,tv_title;
    EditText username, password;
    CheckBox rememberme;
    Button login;
    /**
     * Set in onCreate before setupDynamicViews or Login can run; the Login callback writes the
     * keys that onCreate reads on the next launch.
     */
    SharedPreferences sharedPreferences;
    /**
     * Replaced on every Login call, and the Retrofit callbacks dismiss whichever instance the
     * field holds when they run.
     */
    CustomProgressDialog customProgressDialog;
    ImageView img_language,iv_logo;
    /**
     * Filled only when the Firebase token task succeeds, so it stays null until then and for good
     * if the task fails.
     */
    String deviceID;
    TextView forgetpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for the process whatever the system setting is, before any layout
        // is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // ────────────────────────────────────────────────
        // Runtime notification and location permissions (Android 13+)
        // ────────────────────────────────────────────────
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both permissions go into one request, and that request is made only when at least
            // one of them is missing.
            String[] permissions = {
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            boolean allGranted = true;
            // Stops at the first permission not granted. For example, notifications granted but
            // location denied sets allGranted to false, and both permissions are then requested
            // again.
            for (String perm : permissions) {
                if (ContextCompat.checkSelfPermission(this, perm)
                        != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                // The request is asynchronous, so onCreate carries on and the login flow proceeds
                // whether or not the user grants anything.
                ActivityCompat.requestPermissions(this,permissions, 101);
            }
        }

        // Initialises Firebase here because FirebaseMessaging.getInstance() is called further
        // down.
        FirebaseApp.initializeApp(this);

        Intent intent = getIntent();
        // getExtras can be null when the activity starts without extras, which is why bundle is
        // null-checked before any key is read.
        Bundle bundle = intent.getExtras();
        if (intent != null && intent.hasExtra("title") && intent.hasExtra("message")) {
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
        }
        sharedPreferences = Const.getSharedPreferences(getApplicationContext());
        boolean isRemember = sharedPreferences.getBoolean("remember", false);
        // Trimmed, with an empty default, so a missing key and a blank value both count as no
        // session.
        String driverId = sharedPreferences.getString("driver_id", "").trim();
        String token      = sharedPreferences.getString("TOKEN", "").trim();

        // All three conditions must hold. For example, "remember" true with an empty "TOKEN" falls
        // through to the login form.
        if (isRemember && !driverId.isEmpty() && !token.isEmpty()) {
            Intent goToPassCode = new Intent(this, PassCodeActivity.class);

            // Pass driver_id for PassCode verification
            goToPassCode.putExtra("driver_id", driverId);

            // Check if we have notification data and pass it properly
            if (bundle != null) {
                // The presence of "orderId" marks a notification payload. The other keys are
                // copied as they are, and each becomes null if the bundle lacks it.
                if (bundle.containsKey("orderId")) {
                    // Mark that notification data is attached
                    goToPassCode.putExtra("receivedBundle", "notification_data");
                    goToPassCode.putExtra("orderId", bundle.getString("orderId"));
                    goToPassCode.putExtra("branchId", bundle.getString("branchId"));
                    goToPassCode.putExtra("tdDistance", bundle.getString("tdDistance"));
                    goToPassCode.putExtra("branchLongitude", bundle.getString("branchLongitude"));
                    goToPassCode.putExtra("branchLatitude", bundle.getString("branchLatitude"));
                    goToPassCode.putExtra("branchName", bundle.getString("branchName"));
                    goToPassCode.putExtra("TimeTakenByRestaurant", bundle.getString("TimeTakenByRestaurant"));
                    goToPassCode.putExtra("branchAddress", bundle.getString("branchAddress"));
                    goToPassCode.putExtra("userAddress", bundle.getString("userAddress"));
                } else {
                    // No notification data, just pass null
                    goToPassCode.putExtra("receivedBundle", "null");
                }
            } else {
                // No intent bundle, just pass null
                goToPassCode.putExtra("receivedBundle", "null");
            }

            startActivity(goToPassCode);
            // finish removes the login screen from the back stack. The return then stops the
            // layout and listeners from being set up on an activity that is closing.
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        // The token arrives through the listener after onCreate has returned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    deviceID = task.getResult();
                }

            }
        });

        username = findViewById(R.id.tv_username );
        password = findViewById(R.id.tv_password);
        forgetpassword=findViewById(R.id.tv_frgetpassword);
        rememberme= findViewById(R.id.chk_rememberme);
        login = findViewById(R.id.btn_login);
        tv_signUp=findViewById(R.id.tv_signUp);
        img_language=findViewById(R.id.img_language);
        tv_title = findViewById(R.id.tv_title);
        iv_logo    = findViewById(R.id.iv_logo);
        // Runs after the findViewById calls because it uses tv_title and iv_logo as well as
        // sharedPreferences.
        setupDynamicViews();

        forgetpassword.setOnClickListener(v -> {
            Intent intent1 = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
            startActivity(intent1);
        });

        img_language.setOnClickListener(v -> {
            final String[] languages = {"English", "Norwegian"};
            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
            builder.setTitle(getString(R.string.home_choose_lang))
                    .setItems(languages, (dialog, which) -> {
                        // Index 0 in the dialog list selects "en", and any other index selects
                        // "no".
                        if (which == 0) {
                            setLocale("en");
                        } else {
                            setLocale("no");
                        }
                    });
            builder.create().show();
        });

        // Reaching this point with "remember" true means "driver_id" or "TOKEN" was blank, so the
        // saved credentials are pre-filled for the user to sign in again.
        if (isRemember) {
            username.setText(sharedPreferences.getString("mail", ""));
            password.setText(sharedPreferences.getString("psd", ""));
            rememberme.setChecked(true);
        } else {
            username.setText("");
            password.setText("");
            rememberme.setChecked(false);
        }

        login.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Input is trimmed, so text made only of spaces counts as empty, and the trimmed
                // password is what gets sent.
                String mail = username.getText().toString().trim();
                String psd = password.getText().toString().trim();
                if (mail.isEmpty()) {
                    username.setError(getString(R.string.login_mandatory));
                    username.requestFocus();
                } else if (psd.isEmpty()) {
                    password.setError(getString(R.string.login_mandatory));
                    password.requestFocus();
                } else {
                    Login(mail, psd);
                }
            }
        });

        tv_signUp.setOnClickListener(view -> {
            // Clearing the flag means the next launch shows the empty form and never takes the
            // skip path, even if a token is still stored.
            sharedPreferences.edit().putBoolean("remember", false).apply();
            Intent intent2 = new Intent(getApplicationContext(), SignupUplaodDocs.class);
            startActivity(intent2);
        });

    }
    private void setupDynamicViews() {
        // Returns early when preferences are not yet set, leaving the layout's default title.
        if (sharedPreferences == null) return;

        // Dynamic title
        String orgName = sharedPreferences.getString("organizationName", "");
        // Overrides the title only when a non-blank organization name was saved by a previous
        // Login.
        if (tv_title != null && orgName != null && !orgName.trim().isEmpty()) {
            tv_title.setText(orgName);
        }

        // Dynamic profile pic
        String profileUrl = sharedPreferences.getString("profile_pic", "");
        if ( iv_logo != null && profileUrl != null && !profileUrl.trim().isEmpty()) {

        }
    }
    /**
     * Changes the process default locale and the resources configuration, then restarts
     * LoginActivity so its strings are loaded again. Nothing here writes the chosen language to
     * preferences.
     */
    private void setLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP with NEW_TASK, together with the finish below, replaces the current login
        // instance instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @SuppressLint("CommitPrefEdits")
    private void Login(String mail, String psd) {
        // A new dialog is created for each attempt and is shown until one of the callbacks runs.
        customProgressDialog =new CustomProgressDialog(this);
        customProgressDialog.show();
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        allmodelparameter.setEmail(mail);
        allmodelparameter.setPassword(psd);
        Call<LoginResponseModel> call = RetrofitService.RetrofitService().LogIn(allmodelparameter);
        // The request is queued asynchronously, and Retrofit on Android delivers these callbacks
        // on the main thread, so touching the UI here is allowed.
        call.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                // Dismisses first so that every branch below, including the early return, hides
                // the dialog.
                customProgressDialog.dismissDialog();
                Log.e("TAG", "onResponse: "+response.code());
                if (response.isSuccessful() && response.body() != null) {
                    LoginResponseModel loginResponseModel = response.body();

                    // Both the success flag and a status code of 200 are required. For example,
                    // success true with a status code of 201 only shows the message and stays on
                    // this screen.
                    if (loginResponseModel.isSuccess() && loginResponseModel.getStatusCode() == 200) {
                        String token = loginResponseModel.getData().getToken();
                        LoginResponseModel.Driver driver = loginResponseModel.getData().getDriver();

                        // A missing or blank driver id stops the flow before anything is written,
                        // so the previous session values stay unchanged.
                        if (driver == null || driver.getId() == null || driver.getId().trim().isEmpty()) {
                            Toast.makeText(LoginActivity.this, "Invalid Driver ID received from server", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String driverId     = driver.getId().trim();
                        String driverName   = driver.getDriverName();
                        String phone        = driver.getMobile();
                        String email        = driver.getEmail();
                        String clientId     = driver.getClientId();
                        String organizationName = driver.getOrganizationName();
                        String routeNumber  = driver.getRouteNumber();
                        String profilePic   = driver.getProfilePic();

                        // All fields go into one editor, and apply() writes them asynchronously.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("TOKEN", token);
                        editor.putString("profile_pic",profilePic);
                        editor.putString("driver_id", driverId);
                        editor.putString("organizationName", organizationName);
                        editor.putString("client_Id", clientId);
                        editor.putString("driver_name", driverName);
                        editor.putString("PHONE", phone);
                        editor.putString("EMAIL", email);
                        editor.putString("route_no", routeNumber);

                        // This branch decides whether the next launch can skip the form, because
                        // it sets "remember" to true or false alongside the saved mail and psd.
                        if (rememberme.isChecked()) {
                            editor.putString("mail", mail);
                            editor.putString("psd", psd);
                            editor.putBoolean("remember", true);
                        } else {
                            editor.remove("mail");
                            editor.remove("psd");
                            editor.putBoolean("remember", false);
                        }

                        editor.apply();

                        Toast.makeText(LoginActivity.this, loginResponseModel.getMessage(), Toast.LENGTH_SHORT).show();

                        // Only "driver_id" is passed here, with no "receivedBundle" extra, unlike
                        // the skip path in onCreate.
                        Intent intent2 = new Intent(LoginActivity.this, PassCodeActivity.class);
                        intent2.putExtra("driver_id", driverId);
                        startActivity(intent2);
                        finish();

                    } else {
                        Toast.makeText(LoginActivity.this, loginResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Covers responses that are not 2xx, as well as a 2xx response with an empty
                    // body.
                    Toast.makeText(LoginActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                customProgressDialog.dismissDialog();
                // Reached on network or conversion errors, and shows the throwable's message to
                // the user.
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
