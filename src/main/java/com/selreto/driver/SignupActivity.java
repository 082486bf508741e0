/*
 * Voice-guided signup form: once the text-to-speech engine starts, it speaks instructions, and
 * each validation message is also spoken while an animated image is shown. Validation checks first
 * name, last name and the address field in that order and stops at the first empty one. A complete
 * form only triggers a spoken confirmation and a toast; nothing is sent or stored.
 */
package com.selreto.driver;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

public class SignupActivity extends AppCompatActivity {

    private TextInputLayout firstName, lastName, address;
    private Button submit;
    private ImageView ivAnimation;

    private TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // Views
        firstName = findViewById(R.id.til_firstname);
        lastName = findViewById(R.id.til_lastname);
        address = findViewById(R.id.til_orgno);
        submit = findViewById(R.id.btn_submit);
        ivAnimation = findViewById(R.id.iv_animation);

        ivAnimation.setVisibility(View.GONE);

        // Init TTS
        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.US);

                speak("Hi i am Tara Your AI Agent ....Please fill the form for Example Company... Enter your first name, last name, and address... Then upload your C V.");
            }
        });

        submit.setOnClickListener(v -> validateAndSubmit());
    }

    private void speak(String text) {

        // The animation is shown before speaking starts, so it appears even if the utterance
        // fails, and onError then hides it.
        startAnimation();  // Start animation while speaking

        // QUEUE_FLUSH drops any utterance still playing, so a new validation message cuts off the
        // previous one.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");

        // The listener is replaced on every call; its callbacks come from the speech engine rather
        // than the UI thread, which is why each view change goes through runOnUiThread.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                runOnUiThread(() -> ivAnimation.setVisibility(View.VISIBLE));
            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(() -> stopAnimation());
            }

            @Override
            public void onError(String utteranceId) {
                runOnUiThread(() -> stopAnimation());
            }
        });
    }

    private void validateAndSubmit() {

        String fName = firstName.getEditText().getText().toString().trim();
        String lName = lastName.getEditText().getText().toString().trim();
        String orgno = address.getEditText().getText().toString().trim();

        if (fName.isEmpty()) {
            firstName.setError("Required");
            speak("First name is empty. Please fill it.");
            return;
        }

        // An error is cleared only once validation gets past its field, so errors on later fields
        // remain until those fields are checked again.
        firstName.setError(null);

        if (lName.isEmpty()) {
            lastName.setError("Required");
            speak("Last name is empty. Please fill it.");
            return;
        }

        lastName.setError(null);

        if (orgno.isEmpty()) {
            address.setError("Required");
            speak("Address details are empty. Please fill them.");
            return;
        }

        address.setError(null);

        // All good, form submitted
        speak("Congratulations! Your form has been submitted successfully.");

        // Shown right after speech starts, not when it ends.
        showSuccessAnimation();
    }

    private void startAnimation() {
        // Glide loads voice_animation into the view again on every call to speak.
        ivAnimation.setVisibility(View.VISIBLE);

        // Load voice animation
        Glide.with(this)
                .load(R.drawable.voice_animation)
                .into(ivAnimation);
    }

    private void stopAnimation() {
        ivAnimation.setVisibility(View.GONE);
    }

    private void showSuccessAnimation() {

        Toast.makeText(this,
                "\ud83c\udf89 Congratulations! Form Submitted \ud83c\udf89",
                Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // stop and shutdown release the engine before the activity goes away; the null check
        // covers destruction before onCreate assigned it.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
