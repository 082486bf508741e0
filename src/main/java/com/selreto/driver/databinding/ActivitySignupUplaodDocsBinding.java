/*
 * Turns the inflated activity_signup_uplaod_docs layout into one object with a typed, final field
 * for each view that the layout must contain. The inflate overloads build the view tree from the
 * layout resource and then pass its root to bind. bind finds each required view by ID, one after
 * another, and hands all of them to the private constructor, which only stores them. If any view
 * is missing, bind stops at the first one and throws an exception naming that ID, so a half-filled
 * binding is never returned. Callers then read views through the fields and getRoot instead of
 * calling findViewById themselves.
 */
package com.selreto.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.driver.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the set of views a binding refers to never changes after it is built.
 */
public final class ActivitySignupUplaodDocsBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated tree, which getRoot returns; the public field main
   * holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled from the view whose ID is its name in snake_case: btnClose comes
   * from R.id.btn_close and etVehicalcolor from R.id.et_vehicalcolor.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  /**
   * bind gets this CountryCodePicker through the generic lookup, so the type is checked when the
   * result is assigned; a view of another type at R.id.ccp causes a ClassCastException there
   * rather than a null.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CardView cvChooseImage;

  @NonNull
  public final CardView cvDoctype;

  @NonNull
  public final TextView doctype;

  /**
   * Each et* edit field has a til* TextInputLayout with the same suffix further down; bind finds
   * the two separately by their own IDs, so moving one within the tree does not affect the other.
   */
  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etCountry;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstname;

  @NonNull
  public final TextInputEditText etHno;

  @NonNull
  public final TextInputEditText etLastname;

  @NonNull
  public final TextInputEditText etLicenseno;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputEditText etOrgno;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etPin;

  @NonNull
  public final TextInputEditText etPswd;

  @NonNull
  public final TextInputEditText etState;

  @NonNull
  public final TextInputEditText etStreet;

  @NonNull
  public final TextInputEditText etVehicalcolor;

  @NonNull
  public final TextInputEditText etVehicalno;

  @NonNull
  public final TextInputEditText etVehicaltype;

  @NonNull
  public final ImageView imgView;

  /**
   * The ll* and lv* containers are looked up like any other view, so each one must be present in
   * the layout even if no caller reads it.
   */
  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llForth;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout lvBottom;

  @NonNull
  public final LinearLayout lvOne;

  @NonNull
  public final LinearLayout lvThree;

  @NonNull
  public final LinearLayout lvTwo;

  /**
   * Unlike the other fields, main is not a looked-up child; bind sets it by casting rootView, so
   * main == getRoot().
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Spinner typed field, found by R.id.spinner_jobfor after the containers and before the til*
   * layouts.
   */
  @NonNull
  public final Spinner spinnerJobfor;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstname;

  @NonNull
  public final TextInputLayout tilHno;

  @NonNull
  public final TextInputLayout tilLastname;

  @NonNull
  public final TextInputLayout tilLicenseno;

  @NonNull
  public final TextInputLayout tilNote;

  @NonNull
  public final TextInputLayout tilOrgno;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPin;

  @NonNull
  public final TextInputLayout tilPswd;

  @NonNull
  public final TextInputLayout tilState;

  @NonNull
  public final TextInputLayout tilStreet;

  @NonNull
  public final TextInputLayout tilVehicalcolor;

  @NonNull
  public final TextInputLayout tilVehicalno;

  @NonNull
  public final TextInputLayout tilVehicaltype;

  /**
   * The tv* text views are the last group bind checks, so one of them is reported missing only if
   * every earlier ID was found.
   */
  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvLicence;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPermit;

  @NonNull
  public final TextView tvRc;

  @NonNull
  public final TextView tvUpload;

  /**
   * Takes one argument per field, in the order bind passes them. Many parameters share a type,
   * such as seventeen TextInputEditText and seventeen TextInputLayout, so swapping two of the same
   * type in either list still compiles but wires a field to the wrong view.
   */
  private ActivitySignupUplaodDocsBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSubmit, @NonNull CountryCodePicker ccp, @NonNull CardView cvChooseImage,
      @NonNull CardView cvDoctype, @NonNull TextView doctype, @NonNull TextInputEditText etCity,
      @NonNull TextInputEditText etCountry, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFirstname, @NonNull TextInputEditText etHno,
      @NonNull TextInputEditText etLastname, @NonNull TextInputEditText etLicenseno,
      @NonNull TextInputEditText etNote, @NonNull TextInputEditText etOrgno,
      @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etPin,
      @NonNull TextInputEditText etPswd, @NonNull TextInputEditText etState,
      @NonNull TextInputEditText etStreet, @NonNull TextInputEditText etVehicalcolor,
      @NonNull TextInputEditText etVehicalno, @NonNull TextInputEditText etVehicaltype,
      @NonNull ImageView imgView, @NonNull LinearLayout llFirst, @NonNull LinearLayout llForth,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llThird, @NonNull LinearLayout lvBottom,
      @NonNull LinearLayout lvOne, @NonNull LinearLayout lvThree, @NonNull LinearLayout lvTwo,
      @NonNull LinearLayout main, @NonNull Spinner spinnerJobfor, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilCountry, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstname, @NonNull TextInputLayout tilHno,
      @NonNull TextInputLayout tilLastname, @NonNull TextInputLayout tilLicenseno,
      @NonNull TextInputLayout tilNote, @NonNull TextInputLayout tilOrgno,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilPin,
      @NonNull TextInputLayout tilPswd, @NonNull TextInputLayout tilState,
      @NonNull TextInputLayout tilStreet, @NonNull TextInputLayout tilVehicalcolor,
      @NonNull TextInputLayout tilVehicalno, @NonNull TextInputLayout tilVehicaltype,
      @NonNull TextView tvChoose, @NonNull TextView tvInsurance, @NonNull TextView tvLicence,
      @NonNull TextView tvLogin, @NonNull TextView tvPermit, @NonNull TextView tvRc,
      @NonNull TextView tvUpload) {
    // The constructor only copies references. It does no checks of its own and relies on bind
    // having already rejected any null view.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.ccp = ccp;
    this.cvChooseImage = cvChooseImage;
    this.cvDoctype = cvDoctype;
    this.doctype = doctype;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etEmail = etEmail;
    this.etFirstname = etFirstname;
    this.etHno = etHno;
    this.etLastname = etLastname;
    this.etLicenseno = etLicenseno;
    this.etNote = etNote;
    this.etOrgno = etOrgno;
    this.etPhone = etPhone;
    this.etPin = etPin;
    this.etPswd = etPswd;
    this.etState = etState;
    this.etStreet = etStreet;
    this.etVehicalcolor = etVehicalcolor;
    this.etVehicalno = etVehicalno;
    this.etVehicaltype = etVehicaltype;
    this.imgView = imgView;
    this.llFirst = llFirst;
    this.llForth = llForth;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.lvBottom = lvBottom;
    this.lvOne = lvOne;
    this.lvThree = lvThree;
    this.lvTwo = lvTwo;
    this.main = main;
    this.spinnerJobfor = spinnerJobfor;
    this.tilCity = tilCity;
    this.tilCountry = tilCountry;
    this.tilEmail = tilEmail;
    this.tilFirstname = tilFirstname;
    this.tilHno = tilHno;
    this.tilLastname = tilLastname;
    this.tilLicenseno = tilLicenseno;
    this.tilNote = tilNote;
    this.tilOrgno = tilOrgno;
    this.tilPhone = tilPhone;
    this.tilPin = tilPin;
    this.tilPswd = tilPswd;
    this.tilState = tilState;
    this.tilStreet = tilStreet;
    this.tilVehicalcolor = tilVehicalcolor;
    this.tilVehicalno = tilVehicalno;
    this.tilVehicaltype = tilVehicaltype;
    this.tvChoose = tvChoose;
    this.tvInsurance = tvInsurance;
    this.tvLicence = tvLicence;
    this.tvLogin = tvLogin;
    this.tvPermit = tvPermit;
    this.tvRc = tvRc;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the stored root so a caller can pass it to setContentView or add it to a container; no
   * lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, which suits an activity that sets the returned root
   * as its content view.
   */
  @NonNull
  public static ActivitySignupUplaodDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root element's XML layout parameters into
    // LayoutParams; they are set only when the root is later added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller give a parent whose layout parameters should apply to the root, and choose
   * whether the root is added to that parent right away.
   */
  @NonNull
  public static ActivitySignupUplaodDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true. Inflating with attach set to true would
    // return the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_signup_uplaod_docs, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails with a
    // NullPointerException on parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that is missing a required ID fails the same
    // way whether it was inflated or bound directly.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast twice below, and it must contain every
   * required ID. The lookups run in a fixed order, and the first one that fails ends the method
   * with an exception.
   */
  @NonNull
  public static ActivitySignupUplaodDocsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Every lookup writes its ID into id before searching. After a break, id therefore still holds
    // the ID that failed, and the code after the block can read it.
    missingId: {
      // Example: if the layout has btn_close but lacks btn_submit, this lookup succeeds, the next
      // one sets id to R.id.btn_submit and gets null, and control jumps past the block with that
      // ID.
      id = R.id.btn_close;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
      // which is why the root is bound separately as main further down.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        // The break skips the rest of the block, including the constructor call, so the views
        // already found are dropped.
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.cv_choose_image;
      CardView cvChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (cvChooseImage == null) {
        break missingId;
      }

      id = R.id.cv_doctype;
      CardView cvDoctype = ViewBindings.findChildViewById(rootView, id);
      if (cvDoctype == null) {
        break missingId;
      }

      id = R.id.doctype;
      TextView doctype = ViewBindings.findChildViewById(rootView, id);
      if (doctype == null) {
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

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_firstname;
      TextInputEditText etFirstname = ViewBindings.findChildViewById(rootView, id);
      if (etFirstname == null) {
        break missingId;
      }

      id = R.id.et_hno;
      TextInputEditText etHno = ViewBindings.findChildViewById(rootView, id);
      if (etHno == null) {
        break missingId;
      }

      id = R.id.et_lastname;
      TextInputEditText etLastname = ViewBindings.findChildViewById(rootView, id);
      if (etLastname == null) {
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

      id = R.id.et_orgno;
      TextInputEditText etOrgno = ViewBindings.findChildViewById(rootView, id);
      if (etOrgno == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pin;
      TextInputEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.et_pswd;
      TextInputEditText etPswd = ViewBindings.findChildViewById(rootView, id);
      if (etPswd == null) {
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

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The four ll* containers are checked in alphabetical order of their IDs (first, forth,
      // second, third), so a missing one is reported in that order.
      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_forth;
      LinearLayout llForth = ViewBindings.findChildViewById(rootView, id);
      if (llForth == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.lv_bottom;
      LinearLayout lvBottom = ViewBindings.findChildViewById(rootView, id);
      if (lvBottom == null) {
        break missingId;
      }

      id = R.id.lv_one;
      LinearLayout lvOne = ViewBindings.findChildViewById(rootView, id);
      if (lvOne == null) {
        break missingId;
      }

      id = R.id.lv_three;
      LinearLayout lvThree = ViewBindings.findChildViewById(rootView, id);
      if (lvThree == null) {
        break missingId;
      }

      id = R.id.lv_two;
      LinearLayout lvTwo = ViewBindings.findChildViewById(rootView, id);
      if (lvTwo == null) {
        break missingId;
      }

      // This line does not assign id and does no null check, because rootView is the method's own
      // non-null argument. A root that is not a LinearLayout throws ClassCastException here before
      // any later view is looked up.
      LinearLayout main = (LinearLayout) rootView;

      // The lookups continue after the root cast, so a layout missing both a later view and the
      // LinearLayout root reports the ClassCastException first.
      id = R.id.spinner_jobfor;
      Spinner spinnerJobfor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerJobfor == null) {
        break missingId;
      }

      // The til* layouts are looked up independently of their et* edit fields above, so a layout
      // could hold one without the other only if bind throws for the missing one.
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

      id = R.id.til_firstname;
      TextInputLayout tilFirstname = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstname == null) {
        break missingId;
      }

      id = R.id.til_hno;
      TextInputLayout tilHno = ViewBindings.findChildViewById(rootView, id);
      if (tilHno == null) {
        break missingId;
      }

      id = R.id.til_lastname;
      TextInputLayout tilLastname = ViewBindings.findChildViewById(rootView, id);
      if (tilLastname == null) {
        break missingId;
      }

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

      id = R.id.til_orgno;
      TextInputLayout tilOrgno = ViewBindings.findChildViewById(rootView, id);
      if (tilOrgno == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.til_pin;
      TextInputLayout tilPin = ViewBindings.findChildViewById(rootView, id);
      if (tilPin == null) {
        break missingId;
      }

      id = R.id.til_pswd;
      TextInputLayout tilPswd = ViewBindings.findChildViewById(rootView, id);
      if (tilPswd == null) {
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

      // Last of the til* lookups; after it, only the seven tv* text views are left before the
      // binding is built.
      id = R.id.til_vehicaltype;
      TextInputLayout tilVehicaltype = ViewBindings.findChildViewById(rootView, id);
      if (tilVehicaltype == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_insurance;
      TextView tvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvInsurance == null) {
        break missingId;
      }

      id = R.id.tv_licence;
      TextView tvLicence = ViewBindings.findChildViewById(rootView, id);
      if (tvLicence == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_permit;
      TextView tvPermit = ViewBindings.findChildViewById(rootView, id);
      if (tvPermit == null) {
        break missingId;
      }

      id = R.id.tv_rc;
      TextView tvRc = ViewBindings.findChildViewById(rootView, id);
      if (tvRc == null) {
        break missingId;
      }

      // If this final lookup succeeds, every required view is known to be non-null, so the
      // constructor below can be called.
      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The return inside the labelled block is the only way out of bind without an exception. The
      // argument order matches the constructor's parameter list exactly, and rootView is cast
      // again to give it its LinearLayout type.
      return new ActivitySignupUplaodDocsBinding((LinearLayout) rootView, btnClose, btnSubmit, ccp,
          cvChooseImage, cvDoctype, doctype, etCity, etCountry, etEmail, etFirstname, etHno,
          etLastname, etLicenseno, etNote, etOrgno, etPhone, etPin, etPswd, etState, etStreet,
          etVehicalcolor, etVehicalno, etVehicaltype, imgView, llFirst, llForth, llSecond, llThird,
          lvBottom, lvOne, lvThree, lvTwo, main, spinnerJobfor, tilCity, tilCountry, tilEmail,
          tilFirstname, tilHno, tilLastname, tilLicenseno, tilNote, tilOrgno, tilPhone, tilPin,
          tilPswd, tilState, tilStreet, tilVehicalcolor, tilVehicalno, tilVehicaltype, tvChoose,
          tvInsurance, tvLicence, tvLogin, tvPermit, tvRc, tvUpload);
    }
    // Reached only after a break. getResourceName turns the saved numeric ID into a readable name
    // such as "package:id/btn_submit", and it throws Resources.NotFoundException if the ID is not
    // in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with that resource
    // name, so the failing ID appears in the stack trace of whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
