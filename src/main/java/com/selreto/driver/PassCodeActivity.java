/*
 * Passcode login screen for the driver app: it applies the saved language before any view exists,
 * registers for push messaging, and checks the entered passcode with the server together with the
 * stored driver_id. attachBaseContext reads the "app_lang" value that setLocale writes, so a
 * language change takes effect only by restarting this activity. After a successful check, the
 * pickup and drop locations from the response are cached in the same preferences and MainActivity
 * replaces this screen. Any failure keeps the user here and shows a toast.
 */
package com.selreto.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.selreto.driver.model.VerifyPasscodeRequestModel;
import com.selreto.driver.model.VerifyPasscodeResponseModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("CustomSplashScreen")
public class PassCodeActivity extends AppCompatActivity {
    EditText username, password;
    TextView forgetpassword;
    CheckBox rememberme;
    Button login;
    /**
     * Filled asynchronously by getFCMToken once the messaging token arrives; stays empty until
     * then, or for good if the token request fails.
     */
    String deviceID = "";
    TextView tv_signUp;
    SharedPreferences sharedPreferences;
    CustomProgressDialog customProgressDialog;
    ImageView img_language;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so preferences are read through the raw base context; any stored
        // value other than "no", including a missing key, selects US English.
        SharedPreferences prefs = Const.getSharedPreferences(newBase);
        String lang = prefs.getString("app_lang", "en"); // Default to English

        Locale locale;
        if (lang.equals("no")) {
            locale = new Locale("no");  // Norwegian
        } else {
            locale = Locale.US; // English
        }

        Locale.setDefault(locale);

        // Update configuration
        Resources resources = newBase.getResources();
        // The configuration is copied rather than changed in place, and a new context is built
        // from it so every resource lookup in this activity, layout inflation included, uses the
        // chosen locale.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLocales(new android.os.LocaleList(locale)); // Android N+ support

        Context ctx = newBase.createConfigurationContext(config);
        super.attachBaseContext(ctx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light mode for the whole app process before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_pass_code);

        sharedPreferences = Const.getSharedPreferences(getApplicationContext());
        // The permission prompt is asynchronous; setup continues at once without waiting for the
        // user's answer.
        askNotificationPermission();

        // Initialize Firebase
        try {
            // A failure here is only logged, so the screen still loads.
            FirebaseApp.initializeApp(this);
            Log.e("FIREBASE_STATUS", "Firebase Initialized");
        } catch (Exception e) {
            Log.e("FIREBASE_ERROR", String.valueOf(e.getMessage()));
        }

        // Get FCM TOKEN
        getFCMToken();

        // Get notification data (if opened from background push)
        Intent intent = getIntent();
        // Extras from a tapped notification are only logged; they do not change what the screen
        // shows.
        if (intent != null && intent.hasExtra("title") && intent.hasExtra("message")) {
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            Log.e("NOTIFICATION_TITLE", String.valueOf(title));
            Log.e("NOTIFICATION_MESSAGE", String.valueOf(message));
        }

        username = findViewById(R.id.tv_username);
        password = findViewById(R.id.tv_password);
        forgetpassword = findViewById(R.id.tv_frgetpassword);
        rememberme = findViewById(R.id.chk_rememberme);
        login = findViewById(R.id.btn_login);
        tv_signUp = findViewById(R.id.tv_signUp);
        img_language = findViewById(R.id.img_language);

        forgetpassword.setOnClickListener(view -> startActivity(new Intent(PassCodeActivity.this, ForgetPasswordActivity.class)));

        // Index 0 maps to "en" and any other index to "no"; setLocale then restarts this activity
        // so attachBaseContext applies the choice.
        img_language.setOnClickListener(view -> {
            String[] languages = {"English", "Norwegian"};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.home_choose_lang))
                    .setItems(languages, (dialog, which) -> {
                        if (which == 0) setLocale("en");
                        else setLocale("no");
                    });

            builder.create().show();
        });

        // Prefill password if saved
        if (sharedPreferences.getBoolean("remember", false)) {
            // Only the passcode is restored; the username field is never prefilled. The "psd" and
            // "remember" keys are written by the login button handler below.
            password.setText(sharedPreferences.getString("psd", ""));
            rememberme.setChecked(true);
        } else {
            password.setText("");
            rememberme.setChecked(false);
        }

        // LOGIN BUTTON
        login.setOnClickListener(view -> {
            // The username is read but only the passcode is required; an empty passcode stops here
            // with an inline error and no request is made.
            String mail = username.getText().toString().trim();
            String psd = password.getText().toString().trim();
            if (psd.isEmpty()) {
                password.setError(getString(R.string.login_mandatory));
                password.requestFocus();
                return;
            }
            // The remember choice is saved before the network call, so it sticks even if
            // verification fails; unchecking removes both keys.
            if (rememberme.isChecked()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("psd", psd);
                editor.putBoolean("remember", true);
                editor.apply();
            } else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("psd");
                editor.remove("remember");
                editor.apply();
            }
            Login(mail, psd);
        });
    }

    @SuppressLint("CommitPrefEdits")
    private void getFCMToken() {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // Runs when an asynchronous task completes, so deviceID and the stored
                        // Const.FIREBASE_TOKEN are set some time after onCreate returns.
                        if (task.isSuccessful()) {
                            String token = task.getResult();
                            deviceID = token;
                            Log.e("FCM_TOKEN", token);
                            sharedPreferences.edit().putString(Const.FIREBASE_TOKEN, token).apply();
                        } else {
                            Log.e("FCM_TOKEN_ERROR", String.valueOf(task.getException()));
                        }
                    }
                });
    }

    private void askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); older versions
        // are never asked. Request code 101 identifies this request in any result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        101);
            }
        }
    }

    private void setLocale(String lang) {

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the relaunched activity reads the new "app_lang" in attachBaseContext.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_lang", lang);
        editor.apply();

        Intent intent = new Intent(this, PassCodeActivity.class);
        // Clear existing activities
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

        // No animation while recreating
        overridePendingTransition(0, 0);
    }

    private void Login(String mail, String psd) {
        // A new dialog is created for each attempt and dismissed in both callbacks, so every path
        // out of the request closes it.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();

        // The passcode is stored under "passcode" before the server answers, whatever the remember
        // checkbox says.
        sharedPreferences.edit().putString("passcode", psd).apply(); // save passcode

        // The request pairs the passcode with "driver_id" from preferences; if that key was never
        // written, an empty string is sent.
        VerifyPasscodeRequestModel loginRequestModel =
                new VerifyPasscodeRequestModel(psd, sharedPreferences.getString("driver_id", ""));
        Log.e("VerifyCode", "Verifying passcode");
        Call<VerifyPasscodeResponseModel> call = RetrofitService.RetrofitService().verifyPasscode(loginRequestModel);
        call.enqueue(new Callback<VerifyPasscodeResponseModel>() {
            @Override
            public void onResponse(Call<VerifyPasscodeResponseModel> call, Response<VerifyPasscodeResponseModel> response) {
                customProgressDialog.dismiss();
                Log.e("LOGIN_RESPONSE", new Gson().toJson(response.body()));
                // Success needs both a parsed body and its success flag; a non-2xx response gives
                // a null body from Retrofit and falls to the toast branch with the generic
                // message.
                if (response.body() != null && response.body().isSuccess()) {

                    // Save pickup and drop locations
                    sharedPreferences.edit()
                            .putString("pickup_address", response.body().getData().getPickup().getAddress())
                            .putFloat("pickup_lat", (float) response.body().getData().getPickup().getLat())
                            .putFloat("pickup_lng", (float) response.body().getData().getPickup().getLng())
                            .putString("drop_address", response.body().getData().getDrop().getAddress())
                            .putFloat("drop_lat", (float) response.body().getData().getDrop().getLat())
                            .putFloat("drop_lng", (float) response.body().getData().getDrop().getLng())
                            .putBoolean("remember", rememberme.isChecked())
                            .apply();

                    // Navigate to main screen
                    Intent intent = new Intent(PassCodeActivity.this, MainActivity.class);
                    // finish removes this screen from the back stack, so Back from MainActivity
                    // does not return here.
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(PassCodeActivity.this, response.body() != null ? response.body().getMessage() : "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VerifyPasscodeResponseModel> call, Throwable t) {
                // Network and parsing failures end here; the toast shows the throwable's message.
                customProgressDialog.dismiss();
                Log.e("API_ERROR", String.valueOf(t.getMessage()));
                Toast.makeText(PassCodeActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
