/*
 * Ties the activity_signup_vehical layout to typed references. inflate builds the view tree from
 * that layout and hands it to bind, which looks up each required child by ID and passes them all
 * to the private constructor. The final fields are set once there, so a binding always refers to
 * the one tree it was built from. Callers read the input fields, their TextInputLayout wrappers
 * and the two buttons straight from the public fields, and use getRoot for the view to display.
 */
package com.selreto.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.driver.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySignupVehicalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText etLicenseno;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputEditText etVehicalcolor;

  @NonNull
  public final TextInputEditText etVehicalno;

  @NonNull
  public final TextInputEditText etVehicaltype;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextInputLayout tilLicenseno;

  @NonNull
  public final TextInputLayout tilNote;

  @NonNull
  public final TextInputLayout tilVehicalcolor;

  @NonNull
  public final TextInputLayout tilVehicalno;

  @NonNull
  public final TextInputLayout tilVehicaltype;

  private ActivitySignupVehicalBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSubmit, @NonNull TextInputEditText etLicenseno,
      @NonNull TextInputEditText etNote, @NonNull TextInputEditText etVehicalcolor,
      @NonNull TextInputEditText etVehicalno, @NonNull TextInputEditText etVehicaltype,
      @NonNull LinearLayout main, @NonNull TextInputLayout tilLicenseno,
      @NonNull TextInputLayout tilNote, @NonNull TextInputLayout tilVehicalcolor,
      @NonNull TextInputLayout tilVehicalno, @NonNull TextInputLayout tilVehicaltype) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etLicenseno = etLicenseno;
    this.etNote = etNote;
    this.etVehicalcolor = etVehicalcolor;
    this.etVehicalno = etVehicalno;
    this.etVehicaltype = etVehicaltype;
    this.main = main;
    this.tilLicenseno = tilLicenseno;
    this.tilNote = tilNote;
    this.tilVehicalcolor = tilVehicalcolor;
    this.tilVehicalno = tilVehicalno;
    this.tilVehicaltype = tilVehicaltype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupVehicalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupVehicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the parent only supplies layout params.
    // Attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup_vehical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupVehicalBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on null, which skips the return and falls
    // through to the exception. Lookups run in the order listed, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches the root's descendants, not the root itself.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_licenseno;
      TextInputEditText etLicenseno = ViewBindings.findChildViewById(rootView, id);
      if (etLicenseno == null) {
        break missingId;
      }

      id = R.id.et_note;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_vehicalcolor;
      TextInputEditText etVehicalcolor = ViewBindings.findChildViewById(rootView, id);
      if (etVehicalcolor == null) {
        break missingId;
      }

      id = R.id.et_vehicalno;
      TextInputEditText etVehicalno = ViewBindings.findChildViewById(rootView, id);
      if (etVehicalno == null) {
        break missingId;
      }

      id = R.id.et_vehicaltype;
      TextInputEditText etVehicaltype = ViewBindings.findChildViewById(rootView, id);
      if (etVehicaltype == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, and any other view type
      // throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.til_licenseno;
      TextInputLayout tilLicenseno = ViewBindings.findChildViewById(rootView, id);
      if (tilLicenseno == null) {
        break missingId;
      }

      id = R.id.til_note;
      TextInputLayout tilNote = ViewBindings.findChildViewById(rootView, id);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.til_vehicalcolor;
      TextInputLayout tilVehicalcolor = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicalcolor == null) {
        break missingId;
      }

      id = R.id.til_vehicalno;
      TextInputLayout tilVehicalno = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicalno == null) {
        break missingId;
      }

      id = R.id.til_vehicaltype;
      TextInputLayout tilVehicaltype = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicaltype == null) {
        break missingId;
      }

      return new ActivitySignupVehicalBinding((LinearLayout) rootView, btnClose, btnSubmit,
          etLicenseno, etNote, etVehicalcolor, etVehicalno, etVehicaltype, main, tilLicenseno,
          tilNote, tilVehicalcolor, tilVehicalno, tilVehicaltype);
    }
    // Turns the numeric ID into its resource name, so a missing et_note yields a message ending in
    // id/et_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
