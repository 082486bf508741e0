/*
 * Holds direct references to the views of the fragment_profile layout, so callers can read and
 * change them without repeated lookups. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or from bind directly on a view tree that already exists.
 * bind looks up all twenty-four child views in a fixed order and calls the private constructor
 * only when every one is found; the first missing one ends the lookup with an exception naming its
 * resource id. Every field is final and points at the live view in the tree, so changes made
 * through a field show in the layout.
 */
package com.selreto.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.driver.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot; bind casts the view it is given to
   * ScrollView, so a layout whose top element is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etCountry;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etHouseNo;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etLicenceNo;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etState;

  @NonNull
  public final TextInputEditText etStreet;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilHouseNo;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilLicenceNo;

  @NonNull
  public final TextInputLayout tilPhoneNo;

  @NonNull
  public final TextInputLayout tilPincode;

  @NonNull
  public final TextInputLayout tilState;

  @NonNull
  public final TextInputLayout tilStreet;

  /**
   * Typed as TextInputEditText; bind assigns the looked-up view to this type, so if the layout's
   * view with this id is another class, the assignment throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final TextInputEditText tvEmail;

  @NonNull
  public final TextInputEditText tvPhoneNo;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so an instance only comes from bind, which has already checked every argument for
   * null; the constructor only stores the references and checks nothing itself.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnUpdate,
      @NonNull TextInputEditText etCity, @NonNull TextInputEditText etCountry,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etHouseNo,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etLicenceNo,
      @NonNull TextInputEditText etPincode, @NonNull TextInputEditText etState,
      @NonNull TextInputEditText etStreet, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilCountry, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilHouseNo,
      @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilLicenceNo,
      @NonNull TextInputLayout tilPhoneNo, @NonNull TextInputLayout tilPincode,
      @NonNull TextInputLayout tilState, @NonNull TextInputLayout tilStreet,
      @NonNull TextInputEditText tvEmail, @NonNull TextInputEditText tvPhoneNo,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etFirstName = etFirstName;
    this.etHouseNo = etHouseNo;
    this.etLastName = etLastName;
    this.etLicenceNo = etLicenceNo;
    this.etPincode = etPincode;
    this.etState = etState;
    this.etStreet = etStreet;
    this.tilCity = tilCity;
    this.tilCountry = tilCountry;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilHouseNo = tilHouseNo;
    this.tilLastName = tilLastName;
    this.tilLicenceNo = tilLicenceNo;
    this.tilPhoneNo = tilPhoneNo;
    this.tilPincode = tilPincode;
    this.tilState = tilState;
    this.tilStreet = tilStreet;
    this.tvEmail = tvEmail;
    this.tvPhoneNo = tvPhoneNo;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the same view that bind was given, narrowed to ScrollView, so callers can use
   * ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which is what bind needs; passing parent still gives the root layout params
    // that suit it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required id throws here with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ScrollView and that holds every required id below it,
   * whether inflate built it or it came from elsewhere.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Each lookup sets id before it searches, so when the break lands, the code after the block
    // sees the failing id. Example: et_city present and et_country absent leaves id at
    // R.id.et_country, and the message names et_country.
    missingId: {
      id = R.id.btn_update;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; the result is cast to the declared variable type on assignment.
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_city;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_country;
      TextInputEditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_firstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_houseNo;
      TextInputEditText etHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNo == null) {
        break missingId;
      }

      id = R.id.et_lastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_licence_no;
      TextInputEditText etLicenceNo = ViewBindings.findChildViewById(rootView, id);
      if (etLicenceNo == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.et_state;
      TextInputEditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.et_street;
      TextInputEditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.til_city;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.til_country;
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_firstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.til_houseNo;
      TextInputLayout tilHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (tilHouseNo == null) {
        break missingId;
      }

      id = R.id.til_lastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.til_licenceNo;
      TextInputLayout tilLicenceNo = ViewBindings.findChildViewById(rootView, id);
      if (tilLicenceNo == null) {
        break missingId;
      }

      id = R.id.til_phoneNo;
      TextInputLayout tilPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNo == null) {
        break missingId;
      }

      id = R.id.til_pincode;
      TextInputLayout tilPincode = ViewBindings.findChildViewById(rootView, id);
      if (tilPincode == null) {
        break missingId;
      }

      id = R.id.til_state;
      TextInputLayout tilState = ViewBindings.findChildViewById(rootView, id);
      if (tilState == null) {
        break missingId;
      }

      id = R.id.til_street;
      TextInputLayout tilStreet = ViewBindings.findChildViewById(rootView, id);
      if (tilStreet == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextInputEditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phoneNo;
      TextInputEditText tvPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNo == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view; the ScrollView cast is the one
      // check not done by a lookup, and it runs last.
      return new FragmentProfileBinding((ScrollView) rootView, btnUpdate, etCity, etCountry,
          etFirstName, etHouseNo, etLastName, etLicenceNo, etPincode, etState, etStreet, tilCity,
          tilCountry, tilEmail, tilFirstName, tilHouseNo, tilLastName, tilLicenceNo, tilPhoneNo,
          tilPincode, tilState, tilStreet, tvEmail, tvPhoneNo, tvUsername);
    }
    // Turns the numeric id into its resource name so the message shows a readable id. Only the
    // first missing view is reported, so adding it to the layout may reveal the next missing one
    // on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
