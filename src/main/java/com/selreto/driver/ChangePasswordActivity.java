/*
 * Collects the verification code and a new password, checks that both are filled, then sends them
 * to the reset endpoint with the phone number from the starting intent. A progress dialog blocks
 * the screen while the request runs. A successful answer shows the server's message and starts
 * LoginActivity in a fresh task, removing this screen and those behind it. A refused answer shows
 * the server's message and leaves the form for another try.
 */
package com.selreto.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selreto.driver.HelperClasses.CustomProgressDialog;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.Allmodelparameter;
import com.selreto.driver.model.OtpModel.EmailOtpResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of the password reset: the code the server sent to the number and the new password
 * go to the reset endpoint, and a success returns to the login screen.
 */
public class ChangePasswordActivity extends AppCompatActivity {
    EditText verificationcode, newpassword;
    Button reset;
    String phoneno;
    /**
     * A new dialog is created for each reset attempt, and that attempt's callbacks close the one
     * it showed.
     */
    CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // The key is ForgetPasswordActivity's, colons and trailing space included.
        phoneno = getIntent().getStringExtra("Phone No::: ");

        verificationcode = (EditText) findViewById(R.id.tv_verificationcode);
        newpassword = (EditText) findViewById(R.id.tv_newpassword);

        reset = (Button) findViewById(R.id.btn_reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so only the first empty field is flagged and focused. A
                // code of only spaces passes this check and is then sent trimmed to an empty
                // string.
                if (verificationcode.getText().toString().length() == 0) {
                    verificationcode.setError(getString(R.string.login_mandatory));
                    verificationcode.requestFocus();
                } else if (newpassword.getText().toString().length() == 0) {
                    newpassword.setError(getString(R.string.login_mandatory));
                    newpassword.requestFocus();
                } else {
                    ResetPassword();
                }
            }
        });
    }

    private void ResetPassword() {
        customProgressDialog = new CustomProgressDialog(ChangePasswordActivity.this);
        customProgressDialog.show();
        Allmodelparameter allmodelparameter = new Allmodelparameter();
        // The number goes in the e-mail field, as ForgetPassword sent it.
        allmodelparameter.setEmail(phoneno.trim());
        allmodelparameter.setOtp(verificationcode.getText().toString().trim());
        // Unlike the number and the code, the password is sent untrimmed, so leading or trailing
        // spaces become part of it.
        allmodelparameter.setPassword(newpassword.getText().toString());
        RetrofitService.RetrofitService().ResetPassword(allmodelparameter).enqueue(new Callback<EmailOtpResponseModel>() {
            @Override
            public void onResponse(Call<EmailOtpResponseModel> call, Response<EmailOtpResponseModel> response) {
                customProgressDialog.dismissDialog();
                // Retrofit leaves body() null for a non-2xx status, so in that case neither branch
                // runs and only the dialog closes.
                if (response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(ChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login
                    // screen cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (response.body() != null) {
                    // A wrong or expired code keeps the user here to retry.
                    Toast.makeText(ChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmailOtpResponseModel> call, Throwable t) {
                // A network failure only closes the dialog; no message is shown and the fields
                // keep their text.
                customProgressDialog.dismissDialog();
            }
        });
    }
}
