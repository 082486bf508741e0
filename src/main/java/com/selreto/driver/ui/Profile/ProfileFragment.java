/*
 * Shows the driver's profile in an editable form and sends edits to the server. onCreateView fills
 * the fields from stored preference keys. Tapping update runs onClick, which checks the required
 * fields in a fixed order, and then UpdateProfile. UpdateProfile builds a request from the trimmed
 * field texts plus the stored driver id, coordinates and token. When the server answers with
 * status 200, the stored profile keys and the name header are updated and MainActivity is started.
 * onViewCreated adds a back handler that pops this fragment manager's back stack before letting
 * the activity handle back.
 */
package com.selreto.driver.ui.Profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selreto.driver.HelperClasses.Const;
import com.selreto.driver.MainActivity;
import com.selreto.driver.R;
import com.selreto.driver.Retrofit.RetrofitService;
import com.selreto.driver.model.CommonModel;
import com.selreto.driver.model.MyJsonModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Phone and email are filled in for display, but onClick does not check them and UpdateProfile
     * does not send them.
     */
    TextInputEditText et_firstName, et_lastName, tv_phoneNo, tv_email, et_licence_no, et_houseNo, et_street, et_city,
            et_state, et_country, et_pincode;
    TextView tv_username;
    MaterialButton btn_update;


    /**
     * Set in onCreateView. UpdateProfile and its callback use it without the null check that
     * onCreateView applies.
     */
    SharedPreferences sharedPreferences;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        sharedPreferences = Const.getSharedPreferences(getActivity());
        tv_username = view.findViewById(R.id.tv_username);
        et_firstName = view.findViewById(R.id.et_firstName);
        et_lastName = view.findViewById(R.id.et_lastName);
        tv_phoneNo = view.findViewById(R.id.tv_phoneNo);
        tv_email = view.findViewById(R.id.tv_email);
        et_licence_no = view.findViewById(R.id.et_licence_no);
        et_houseNo = view.findViewById(R.id.et_houseNo);
        et_street = view.findViewById(R.id.et_street);
        et_city = view.findViewById(R.id.et_city);
        et_state = view.findViewById(R.id.et_state);
        et_country = view.findViewById(R.id.et_country);
        et_pincode = view.findViewById(R.id.et_pincode);
        btn_update = view.findViewById(R.id.btn_update);
        btn_update.setOnClickListener(this);
        if (sharedPreferences != null) {
            // Missing names read as empty strings, so a stored first name "Ana" with no last name
            // shows as "Ana " with a trailing space.
            tv_username.setText(sharedPreferences.getString("firstname", "") + " " + sharedPreferences.getString("lastname", ""));
            et_firstName.setText(sharedPreferences.getString("firstname", ""));
            et_lastName.setText(sharedPreferences.getString("lastname", ""));
            // The keys mix upper and lower case. They must match the keys written back after a
            // successful update, and phone and email are not among those written back.
            tv_phoneNo.setText(sharedPreferences.getString("PHONE", ""));
            tv_email.setText(sharedPreferences.getString("EMAIL", ""));
            et_licence_no.setText(sharedPreferences.getString("licenceno", ""));
            et_houseNo.setText(sharedPreferences.getString("HOUSE_NO", ""));
            et_street.setText(sharedPreferences.getString("STREET", ""));
            et_city.setText(sharedPreferences.getString("CITY", ""));
            et_state.setText(sharedPreferences.getString("STATE", ""));
            et_country.setText(sharedPreferences.getString("COUNTRY", ""));
            et_pincode.setText(sharedPreferences.getString("PINCODE", ""));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The update button is the only view that gets this listener, so other clicks fall
        // through.
        if (v.getId() == R.id.btn_update) {
            // Checks run top to bottom and stop at the first empty field. Only that field gets an
            // error, and errors set on other fields by earlier taps are not cleared here.
            if (isFieldEmpty(et_firstName)) {
                et_firstName.setError("Fill Credentials");
            } else if (isFieldEmpty(et_lastName)) {
                et_lastName.setError("Fill Credentials");
            } else if (isFieldEmpty(et_licence_no)) {
                et_licence_no.setError("Fill Credentials");
            } else if (isFieldEmpty(et_houseNo)) {
                et_houseNo.setError("Fill Credentials");
            } else if (isFieldEmpty(et_street)) {
                et_street.setError("Fill Credentials");
            } else if (isFieldEmpty(et_city)) {
                et_city.setError("Fill Credentials");
            } else if (isFieldEmpty(et_state)) {
                et_state.setError("Fill Credentials");
            } else if (isFieldEmpty(et_country)) {
                et_country.setError("Fill Credentials");
            } else if (isFieldEmpty(et_pincode)) {
                et_pincode.setError("Fill Credentials");
            } else {
                UpdateProfile();
            }
        }
    }

    private boolean isFieldEmpty(TextInputEditText et_field) {
        // Whitespace counts as empty: "  " trims to "" and fails the check.
        return et_field.getText() == null || et_field.getText().toString().trim().isEmpty();
    }

    /**
     * Runs only after onClick has passed every field check, so each text read below is non-null
     * and non-blank.
     */
    private void UpdateProfile() {
        MyJsonModel myJsonModel = new MyJsonModel();
        // A missing id, latitude or longitude is sent as an empty string rather than blocking the
        // request.
        myJsonModel.setDriverId(sharedPreferences.getString("driver_id", ""));
        myJsonModel.setFirstName(et_firstName.getText().toString().trim());
        myJsonModel.setLastName(et_lastName.getText().toString().trim());
        myJsonModel.setLicenseNumber(et_licence_no.getText().toString().trim());
        myJsonModel.setHouseNumber(et_houseNo.getText().toString().trim());
        myJsonModel.setStreet(et_street.getText().toString().trim());
        myJsonModel.setCity(et_city.getText().toString().trim());
        myJsonModel.setState(et_state.getText().toString().trim());
        myJsonModel.setCountry(et_country.getText().toString().trim());
        myJsonModel.setPinCode(et_pincode.getText().toString().trim());
        myJsonModel.setLatitude(sharedPreferences.getString("DRIVER_LAT", ""));
        myJsonModel.setLongitude(sharedPreferences.getString("DRIVER_LONG", ""));
        // The stored token is passed as the first argument and is an empty string if none is
        // stored.
        Call<CommonModel> call = RetrofitService.RetrofitService().UpdateProfile(sharedPreferences.getString("TOKEN", ""),
                myJsonModel);
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // Exceptions thrown while handling the response are caught and printed. An example
                // is getString being called after the fragment has detached. This keeps the
                // exception from reaching Retrofit's callback thread.
                try {
                    if (response.body() != null) {
                        // A null body or any status other than 200 ends here silently, with no
                        // message to the user and no preferences changed.
                        if (response.body().getStatus() == 200) {
                            Toast.makeText(getContext(),
                                    getString(R.string.order_profile_updated),
                                    Toast.LENGTH_LONG).show();
                            // The sent values are written back under the keys the form reads.
                            sharedPreferences.edit().putString("firstname", et_firstName.getText().toString().trim()).apply();
                            sharedPreferences.edit().putString("lastname", et_lastName.getText().toString().trim()).apply();
                            sharedPreferences.edit().putString("licenceno", et_licence_no.getText().toString().trim()).apply();
                            sharedPreferences.edit().putString("HOUSE_NO", et_houseNo.getText().toString().trim()).apply();
                            sharedPreferences.edit().putString("STREET", et_street.getText().toString().trim()).apply();
                            sharedPreferences.edit().putString("CITY", et_city.getText().toString().trim()).apply();
                            sharedPreferences.edit().putString("STATE", et_state.getText().toString().trim()).apply();
                            sharedPreferences.edit().putString("COUNTRY", et_country.getText().toString().trim()).apply();
                            sharedPreferences.edit().putString("PINCODE", et_pincode.getText().toString().trim()).apply();
                            // The header is rebuilt from the form fields, not from preferences, so
                            // it matches the values just saved.
                            tv_username.setText(et_firstName.getText().toString().trim() + " " + et_lastName.getText().toString().trim());
                            // Starts a fresh MainActivity with no intent flags, on top of the
                            // current task.
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // The isAdded check avoids showing a toast with a null context once the fragment
                // is gone.
                if (isAdded()) Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tying the callback to the view lifecycle removes it when this view is destroyed, so it
        // never acts for a destroyed view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // If the parent manager has back stack entries, back pops the top one
                        // instead of leaving the activity.
                        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                            getParentFragmentManager().popBackStack();
                        } else {
                            // The callback disables itself before re-dispatching. Otherwise the
                            // dispatcher would route the press back to this same enabled callback.
                            setEnabled(false);
                            requireActivity().onBackPressed();
                        }
                    }
                });
    }
}
