/*
 * Binds the activity_upload_registration_documents layout and exposes eight cards, four image
 * views, four text views and two LinearLayouts as final fields. inflate creates the tree and hands
 * it to bind, which fetches every child by ID in declaration order. bind stops at the first child
 * that is absent and throws with its resource name. The root itself fills both rootView and
 * llAddressToolbar, so it must be a LinearLayout. Fields are set once in the private constructor,
 * and the object holds no other state.
 */
package com.selreto.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.driver.R;

public final class ActivityUploadRegistrationDocumentsBinding implements ViewBinding {
  /**
   * Same object as llAddressToolbar, because bind casts the root once for each.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under an ID distinct from cvDriverLicence; both IDs must exist in the layout, and
   * each is bound on its own.
   */
  @NonNull
  public final CardView cvDriLicence;

  @NonNull
  public final CardView cvDriverLicence;

  @NonNull
  public final CardView cvVehInsurance;

  @NonNull
  public final CardView cvVehPermit;

  @NonNull
  public final CardView cvVehRc;

  @NonNull
  public final CardView cvVehicleInsurance;

  @NonNull
  public final CardView cvVehiclePermit;

  @NonNull
  public final CardView cvVehicleRc;

  @NonNull
  public final ImageView ivDriverLicence;

  @NonNull
  public final ImageView ivVehicleInsurance;

  @NonNull
  public final ImageView ivVehiclePermit;

  @NonNull
  public final ImageView ivVehicleRc;

  @NonNull
  public final LinearLayout llAddressToolbar;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final TextView removeDriverLicence;

  @NonNull
  public final TextView removeVehicleInsurance;

  @NonNull
  public final TextView removeVehiclePermit;

  @NonNull
  public final TextView removeVehicleRc;

  private ActivityUploadRegistrationDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvDriLicence, @NonNull CardView cvDriverLicence,
      @NonNull CardView cvVehInsurance, @NonNull CardView cvVehPermit, @NonNull CardView cvVehRc,
      @NonNull CardView cvVehicleInsurance, @NonNull CardView cvVehiclePermit,
      @NonNull CardView cvVehicleRc, @NonNull ImageView ivDriverLicence,
      @NonNull ImageView ivVehicleInsurance, @NonNull ImageView ivVehiclePermit,
      @NonNull ImageView ivVehicleRc, @NonNull LinearLayout llAddressToolbar,
      @NonNull LinearLayout llSubmit, @NonNull TextView removeDriverLicence,
      @NonNull TextView removeVehicleInsurance, @NonNull TextView removeVehiclePermit,
      @NonNull TextView removeVehicleRc) {
    this.rootView = rootView;
    this.cvDriLicence = cvDriLicence;
    this.cvDriverLicence = cvDriverLicence;
    this.cvVehInsurance = cvVehInsurance;
    this.cvVehPermit = cvVehPermit;
    this.cvVehRc = cvVehRc;
    this.cvVehicleInsurance = cvVehicleInsurance;
    this.cvVehiclePermit = cvVehiclePermit;
    this.cvVehicleRc = cvVehicleRc;
    this.ivDriverLicence = ivDriverLicence;
    this.ivVehicleInsurance = ivVehicleInsurance;
    this.ivVehiclePermit = ivVehiclePermit;
    this.ivVehicleRc = ivVehicleRc;
    this.llAddressToolbar = llAddressToolbar;
    this.llSubmit = llSubmit;
    this.removeDriverLicence = removeDriverLicence;
    this.removeVehicleInsurance = removeVehicleInsurance;
    this.removeVehiclePermit = removeVehiclePermit;
    this.removeVehicleRc = removeVehicleRc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadRegistrationDocumentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates unparented, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadRegistrationDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching. When attaching is requested it happens
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_registration_documents, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadRegistrationDocumentsBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Seventeen lookups run by ID in field order, and any null breaks out of this block to the
    // exception. The return is reached only when every lookup succeeds.
    missingId: {
      id = R.id.cv_dri_licence;
      // findChildViewById searches below the root only, so each of these IDs must belong to a
      // descendant.
      CardView cvDriLicence = ViewBindings.findChildViewById(rootView, id);
      if (cvDriLicence == null) {
        break missingId;
      }

      id = R.id.cv_driver_licence;
      CardView cvDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (cvDriverLicence == null) {
        break missingId;
      }

      id = R.id.cv_veh_insurance;
      CardView cvVehInsurance = ViewBindings.findChildViewById(rootView, id);
      if (cvVehInsurance == null) {
        break missingId;
      }

      id = R.id.cv_veh_permit;
      CardView cvVehPermit = ViewBindings.findChildViewById(rootView, id);
      if (cvVehPermit == null) {
        break missingId;
      }

      id = R.id.cv_veh_rc;
      CardView cvVehRc = ViewBindings.findChildViewById(rootView, id);
      if (cvVehRc == null) {
        break missingId;
      }

      id = R.id.cv_vehicle_insurance;
      CardView cvVehicleInsurance = ViewBindings.findChildViewById(rootView, id);
      if (cvVehicleInsurance == null) {
        break missingId;
      }

      id = R.id.cv_vehicle_permit;
      CardView cvVehiclePermit = ViewBindings.findChildViewById(rootView, id);
      if (cvVehiclePermit == null) {
        break missingId;
      }

      id = R.id.cv_vehicle_rc;
      CardView cvVehicleRc = ViewBindings.findChildViewById(rootView, id);
      if (cvVehicleRc == null) {
        break missingId;
      }

      id = R.id.iv_driver_licence;
      ImageView ivDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverLicence == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_insurance;
      ImageView ivVehicleInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleInsurance == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_permit;
      ImageView ivVehiclePermit = ViewBindings.findChildViewById(rootView, id);
      if (ivVehiclePermit == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_rc;
      ImageView ivVehicleRc = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleRc == null) {
        break missingId;
      }

      // The root is cast directly with no null check. A root that is not a LinearLayout throws
      // ClassCastException here, before llSubmit is searched.
      LinearLayout llAddressToolbar = (LinearLayout) rootView;

      id = R.id.ll_submit;
      // llSubmit is a descendant located by ID, unlike llAddressToolbar.
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.remove_driver_licence;
      TextView removeDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (removeDriverLicence == null) {
        break missingId;
      }

      id = R.id.remove_vehicle_insurance;
      TextView removeVehicleInsurance = ViewBindings.findChildViewById(rootView, id);
      if (removeVehicleInsurance == null) {
        break missingId;
      }

      id = R.id.remove_vehicle_permit;
      TextView removeVehiclePermit = ViewBindings.findChildViewById(rootView, id);
      if (removeVehiclePermit == null) {
        break missingId;
      }

      id = R.id.remove_vehicle_rc;
      TextView removeVehicleRc = ViewBindings.findChildViewById(rootView, id);
      if (removeVehicleRc == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and rootView and llAddressToolbar receive the
      // same view.
      return new ActivityUploadRegistrationDocumentsBinding((LinearLayout) rootView, cvDriLicence,
          cvDriverLicence, cvVehInsurance, cvVehPermit, cvVehRc, cvVehicleInsurance, cvVehiclePermit,
          cvVehicleRc, ivDriverLicence, ivVehicleInsurance, ivVehiclePermit, ivVehicleRc,
          llAddressToolbar, llSubmit, removeDriverLicence, removeVehicleInsurance, removeVehiclePermit,
          removeVehicleRc);
    }
    // Maps the remembered ID to its resource name, so a missing remove_vehicle_rc view gives a
    // message ending in id/remove_vehicle_rc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
