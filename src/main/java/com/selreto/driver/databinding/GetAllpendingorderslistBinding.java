/*
 * Binds the root LinearLayout of the get_allpendingorderslist layout and nineteen child views to
 * final fields: sixteen TextViews, one ImageView and two nested LinearLayouts. inflate builds the
 * tree and calls bind. bind looks up each child by id in a fixed order and constructs the object
 * only if all are found; the first missing id ends the lookup with an exception naming it. The
 * fields point into the live tree, so text or visibility changed through them shows in the
 * inflated layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.driver.R;

public final class GetAllpendingorderslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetdirection;

  @NonNull
  public final TextView btnPickup;

  /**
   * Must be an ImageView or a subclass in the layout, otherwise the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView imgCallbutton;

  /**
   * Holding the container lets a caller change the whole group at once, for example its visibility
   * or click handling, rather than each child separately.
   */
  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llOrderPrepared;

  @NonNull
  public final TextView tvCustomeraddress;

  @NonNull
  public final TextView tvCustomername;

  @NonNull
  public final TextView tvCustomerphoneno;

  @NonNull
  public final TextView tvNoofitems;

  @NonNull
  public final TextView tvOrderotp;

  @NonNull
  public final TextView tvOrderpreparedin;

  @NonNull
  public final TextView tvOrderstatus;

  @NonNull
  public final TextView tvPaymentmode;

  @NonNull
  public final TextView tvPaymentstatus;

  @NonNull
  public final TextView tvRestaurantaddress;

  @NonNull
  public final TextView tvRestaurantname;

  @NonNull
  public final TextView tvRestaurantphoneno;

  @NonNull
  public final TextView tvShowdate;

  @NonNull
  public final TextView tvTotalamount;

  /**
   * Private; bind is the only caller, and it passes only references it has checked for null.
   */
  private GetAllpendingorderslistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetdirection, @NonNull TextView btnPickup,
      @NonNull ImageView imgCallbutton, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llOrderPrepared, @NonNull TextView tvCustomeraddress,
      @NonNull TextView tvCustomername, @NonNull TextView tvCustomerphoneno,
      @NonNull TextView tvNoofitems, @NonNull TextView tvOrderotp,
      @NonNull TextView tvOrderpreparedin, @NonNull TextView tvOrderstatus,
      @NonNull TextView tvPaymentmode, @NonNull TextView tvPaymentstatus,
      @NonNull TextView tvRestaurantaddress, @NonNull TextView tvRestaurantname,
      @NonNull TextView tvRestaurantphoneno, @NonNull TextView tvShowdate,
      @NonNull TextView tvTotalamount) {
    this.rootView = rootView;
    this.btnGetdirection = btnGetdirection;
    this.btnPickup = btnPickup;
    this.imgCallbutton = imgCallbutton;
    this.llCall = llCall;
    this.llOrderPrepared = llOrderPrepared;
    this.tvCustomeraddress = tvCustomeraddress;
    this.tvCustomername = tvCustomername;
    this.tvCustomerphoneno = tvCustomerphoneno;
    this.tvNoofitems = tvNoofitems;
    this.tvOrderotp = tvOrderotp;
    this.tvOrderpreparedin = tvOrderpreparedin;
    this.tvOrderstatus = tvOrderstatus;
    this.tvPaymentmode = tvPaymentmode;
    this.tvPaymentstatus = tvPaymentstatus;
    this.tvRestaurantaddress = tvRestaurantaddress;
    this.tvRestaurantname = tvRestaurantname;
    this.tvRestaurantphoneno = tvRestaurantphoneno;
    this.tvShowdate = tvShowdate;
    this.tvTotalamount = tvTotalamount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the root and it gets no container layout
   * params.
   */
  @NonNull
  public static GetAllpendingorderslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetAllpendingorderslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs; parent is
    // still passed so the root receives layout params that suit it.
    View root = inflater.inflate(R.layout.get_allpendingorderslist, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id throws from bind here, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and that contains all nineteen ids below
   * it.
   */
  @NonNull
  public static GetAllpendingorderslistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Lookup order fixes which id is reported when several are missing. Example: with
    // img_callbutton and tv_orderotp both absent, id is R.id.img_callbutton when the break lands,
    // and tv_orderotp is never searched.
    missingId: {
      id = R.id.btn_getdirection;
      TextView btnGetdirection = ViewBindings.findChildViewById(rootView, id);
      if (btnGetdirection == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      TextView btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.img_callbutton;
      // The result is cast to ImageView on assignment, so a view of another class under this id
      // throws ClassCastException here rather than breaking out.
      ImageView imgCallbutton = ViewBindings.findChildViewById(rootView, id);
      if (imgCallbutton == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_order_prepared;
      LinearLayout llOrderPrepared = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPrepared == null) {
        break missingId;
      }

      id = R.id.tv_customeraddress;
      TextView tvCustomeraddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomeraddress == null) {
        break missingId;
      }

      id = R.id.tv_customername;
      TextView tvCustomername = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomername == null) {
        break missingId;
      }

      id = R.id.tv_customerphoneno;
      TextView tvCustomerphoneno = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerphoneno == null) {
        break missingId;
      }

      id = R.id.tv_noofitems;
      TextView tvNoofitems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoofitems == null) {
        break missingId;
      }

      id = R.id.tv_orderotp;
      TextView tvOrderotp = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderotp == null) {
        break missingId;
      }

      id = R.id.tv_orderpreparedin;
      TextView tvOrderpreparedin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderpreparedin == null) {
        break missingId;
      }

      id = R.id.tv_orderstatus;
      TextView tvOrderstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderstatus == null) {
        break missingId;
      }

      id = R.id.tv_paymentmode;
      TextView tvPaymentmode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentmode == null) {
        break missingId;
      }

      // The id is spelled tv_Paymentstatus with a capital P while the field is tvPaymentstatus;
      // the lookup uses the id exactly as written, so the layout must keep that spelling.
      id = R.id.tv_Paymentstatus;
      TextView tvPaymentstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentstatus == null) {
        break missingId;
      }

      id = R.id.tv_restaurantaddress;
      TextView tvRestaurantaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantaddress == null) {
        break missingId;
      }

      id = R.id.tv_restaurantname;
      TextView tvRestaurantname = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantname == null) {
        break missingId;
      }

      id = R.id.tv_restaurantphoneno;
      TextView tvRestaurantphoneno = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantphoneno == null) {
        break missingId;
      }

      id = R.id.tv_showdate;
      TextView tvShowdate = ViewBindings.findChildViewById(rootView, id);
      if (tvShowdate == null) {
        break missingId;
      }

      id = R.id.tv_totalamount;
      TextView tvTotalamount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalamount == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nineteen lookups have passed, so a wrong root
      // class is reported after any missing-view error.
      return new GetAllpendingorderslistBinding((LinearLayout) rootView, btnGetdirection, btnPickup,
          imgCallbutton, llCall, llOrderPrepared, tvCustomeraddress, tvCustomername,
          tvCustomerphoneno, tvNoofitems, tvOrderotp, tvOrderpreparedin, tvOrderstatus,
          tvPaymentmode, tvPaymentstatus, tvRestaurantaddress, tvRestaurantname,
          tvRestaurantphoneno, tvShowdate, tvTotalamount);
    }
    // Converts the numeric id to its resource name for the message; only the first missing view is
    // named, even if more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
