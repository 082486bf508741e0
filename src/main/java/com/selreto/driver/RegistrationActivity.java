/*
 * Registration landing screen: it greets the user with the "firstname" stored in shared
 * preferences and, when the driver card is tapped, opens UploadRegistrationDocumentsActivity with
 * a REGISTRATION_TYPE extra.
 */
package com.selreto.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.selreto.driver.HelperClasses.Const;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {
    CardView cv_driver;
    SharedPreferences sharedPreferences;
    TextView tv_username;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_registration);
        sharedPreferences= Const.getSharedPreferences(this);
        cv_driver=findViewById(R.id.cv_driver);
        tv_username=findViewById(R.id.tv_username);
        // Shows an empty string when no first name has been stored.
        tv_username.setText(sharedPreferences.getString("firstname",""));
        cv_driver.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The activity is itself the click listener, so the view id picks the action; only the
        // driver card is wired and other views are ignored.
        if (view.getId() == R.id.cv_driver) {
            Intent intent=new Intent(this,UploadRegistrationDocumentsActivity.class);
            intent.putExtra("REGISTRATION_TYPE","Register As Driver");
            startActivity(intent);
        }
    }
}
