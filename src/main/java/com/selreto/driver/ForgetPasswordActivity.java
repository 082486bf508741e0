/*
 * Starts a password reset: a tap on the send button checks that the phone field is not empty, then
 * posts its trimmed text as the email field of an Allmodelparameter through the RetrofitService
 * ForgetPassword call. A CustomProgressDialog stays up while the call runs and is dismissed on any
 * response or failure. Only a body whose isSuccess() is true moves on to ChangePasswordActivity,
 * carrying the entered text as an extra.
 */
package com.selreto.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.selreto.driver.HelperClasses.CustomProgressDialog;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.Allmodelparameter;
import com.selreto.driver.model.OtpModel.EmailOtpResponseModel;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    CountryCodePicker ccp;
    EditText phoneno;
    Button send;
    CustomProgressDialog customProgressDialog;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultNightMode is process-wide in AppCompat, so this forces light mode on every
        // AppCompat screen, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_forget_password);

        ccp = (CountryCodePicker) findViewById(R.id.ccp);
        phoneno = (EditText) findViewById(R.id.tv_phoneno);

        send = (Button) findViewById(R.id.btn_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a fully empty field is rejected; text made only of spaces passes and is
                // then sent trimmed to an empty string.
                if (phoneno.getText().toString().length() == 0) {
                    phoneno.setError(getString(R.string.login_mandatory));
                    phoneno.requestFocus();
                } else {
                    ForgetPassword();
                }

            }

            // Declared inside the anonymous click listener, so this request can only be started by
            // the send button.
            private void ForgetPassword() {
                // A new dialog is made for each tap; the callbacks dismiss whichever dialog the
                // field holds when they run.
                customProgressDialog = new CustomProgressDialog(ForgetPasswordActivity.this);
                customProgressDialog.show();
                Allmodelparameter allmodelparameter = new Allmodelparameter();
                allmodelparameter.setEmail(phoneno.getText().toString().trim());
                RetrofitService.RetrofitService().ForgetPassword(allmodelparameter).enqueue(new Callback<EmailOtpResponseModel>() {
                    @Override
                    public void onResponse(Call<EmailOtpResponseModel> call, Response<EmailOtpResponseModel> response) {
                        customProgressDialog.dismissDialog();
                        // A null body (error status or unparsable reply) or isSuccess() false
                        // leaves the user on this screen with no message.
                        if (response.body() != null && response.body().isSuccess()) {
                            Intent intent = new Intent(ForgetPasswordActivity.this, ChangePasswordActivity.class);
                            // The receiving screen must read the extra with this exact key string,
                            // including its colons and trailing space.
                            intent.putExtra("Phone No::: ", phoneno.getText().toString());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<EmailOtpResponseModel> call, Throwable t) {
                        // A network failure only hides the dialog, so the user can tap send again.
                        customProgressDialog.dismissDialog();
                    }
                });
            }

        });
    }

    @Override
    public void onClick(View v) {

    }

}
