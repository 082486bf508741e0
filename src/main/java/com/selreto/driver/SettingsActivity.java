/*
 * Lets the user choose which active SIM slot the app uses and stores that slot through
 * Const.saveSim. onCreate first gathers any missing phone permissions, and loadSimCards fills the
 * radio group with one button per active subscription only once all are granted, either already or
 * via onRequestPermissionsResult. Each button carries its slot index as a string tag, which
 * saveSelectedSim reads back and saves before closing the screen.
 */
package com.selreto.driver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selreto.driver.HelperClasses.Const;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    private RadioGroup radioGroupSim;
    private Button btnSave;
    private List<SubscriptionInfo> simList = new ArrayList<>();
    /**
     * Request code that ties the permission result back to checkAllPermissions.
     */
    private static final int PERMISSION_REQ = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        radioGroupSim = findViewById(R.id.radioGroupSim);
        btnSave = findViewById(R.id.btnSave);

        checkAllPermissions();

        btnSave.setOnClickListener(v -> saveSelectedSim());
    }

    private void checkAllPermissions() {

        List<String> req = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED)
            req.add(Manifest.permission.READ_PHONE_STATE);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG)
                != PackageManager.PERMISSION_GRANTED)
            req.add(Manifest.permission.READ_CALL_LOG);

        // READ_PHONE_NUMBERS is requested only on API 26 (O) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS)
                        != PackageManager.PERMISSION_GRANTED)
            req.add(Manifest.permission.READ_PHONE_NUMBERS);

        // With nothing missing the SIMs load at once; otherwise loading waits for the permission
        // result.
        if (!req.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    req.toArray(new String[0]),
                    PERMISSION_REQ);
        } else {
            loadSimCards();
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] per, int[] res) {
        super.onRequestPermissionsResult(code, per, res);

        if (code == PERMISSION_REQ) {
            boolean ok = true;
            // Any denied entry blocks loading. An empty result array, which the system can deliver
            // when the request is interrupted, leaves ok true; loadSimCards then checks
            // READ_PHONE_STATE itself.
            for (int r : res) if (r != PackageManager.PERMISSION_GRANTED) ok = false;

            if (ok) loadSimCards();
            else Toast.makeText(this, "All permissions required!", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void loadSimCards() {

        // Clearing first keeps repeated loads from adding duplicate buttons.
        radioGroupSim.removeAllViews();

        try {
            SubscriptionManager manager = (SubscriptionManager)
                    getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE);

            // Returns silently, leaving the group empty, when phone-state permission is absent.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                return;

            simList = manager.getActiveSubscriptionInfoList();

            // getActiveSubscriptionInfoList can return null when no SIM is active, so null and
            // empty are both treated as no SIM.
            if (simList == null || simList.size() == 0) {
                Toast.makeText(this, "No SIM detected", Toast.LENGTH_SHORT).show();
                return;
            }

            // Load saved SIM
            String savedSim = Const.getSim(this); // "0", "1" ...

            for (SubscriptionInfo sim : simList) {

                RadioButton rb = new RadioButton(this);

                String company = safeText(sim.getCarrierName());
                String number = safeText(sim.getNumber());

                int index = sim.getSimSlotIndex();  // real slot: 0 or 1

                if (!TextUtils.isEmpty(number))
                    company += " (" + number + ")";

                // Example: carrier "CarrierA", number "555" and slot 0 give "CarrierA (555) - SIM
                // 1"; without a number the parentheses are left out.
                rb.setText(company + " - SIM " + (index + 1));

                // The tag holds the slot index rather than the list position, so a saved value
                // stays tied to the physical slot.
                rb.setTag(String.valueOf(index)); // store real slot 0/1

                // Set checked SIM
                if (savedSim != null && savedSim.equals(String.valueOf(index)))
                    rb.setChecked(true);

                radioGroupSim.addView(rb);
            }

        } catch (Exception e) {
            // Any exception while reading subscriptions, such as a SecurityException, ends loading
            // with a toast; buttons added before the failure stay in the group.
            e.printStackTrace();
            Toast.makeText(this, "SIM load error", Toast.LENGTH_SHORT).show();
        }
    }
    private void saveSelectedSim() {

        int id = radioGroupSim.getCheckedRadioButtonId();

        // -1 means no button is checked, for example when none matched the saved slot.
        if (id == -1) {
            Toast.makeText(this, "Select SIM first", Toast.LENGTH_SHORT).show();
            return;
        }

        RadioButton rb = findViewById(id);
        String slot = (String) rb.getTag(); // real SIM slot "0" or "1"

        // A null tag counts as invalid and nothing is saved.
        if (slot == null) {
            Toast.makeText(this, "Invalid SIM", Toast.LENGTH_SHORT).show();
            return;
        }

        // Save selected slot
        Const.saveSim(this, slot);

        Toast.makeText(this,
                "SIM Saved: " + rb.getText(),
                Toast.LENGTH_LONG).show();

        // The screen closes only after a successful save.
        finish();
    }

    private String safeText(CharSequence s) {
        return s == null ? "" : s.toString();
    }
}
