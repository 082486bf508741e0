/*
 * Binds the root LinearLayout of the get_allorderhistorylist layout and its twelve TextView
 * children to final fields. inflate builds the layout and passes its root to bind. bind finds each
 * child by id in a fixed order and builds the object only when all twelve are present; otherwise
 * it throws with the name of the first id not found. Each field points at the live view in the
 * tree, so text set through it is what the layout shows.
 */
package com.selreto.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.driver.R;

public final class GetAllorderhistorylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass such as
   * Button; any other class fails with ClassCastException during bind.
   */
  @NonNull
  public final TextView btnOrderstatusshow;

  @NonNull
  public final TextView tvCustomeraddress;

  @NonNull
  public final TextView tvCustomername;

  @NonNull
  public final TextView tvCustomerphoneno;

  @NonNull
  public final TextView tvEarningfromorder;

  @NonNull
  public final TextView tvNoofitems;

  @NonNull
  public final TextView tvOrderid;

  @NonNull
  public final TextView tvRestaurantaddress;

  @NonNull
  public final TextView tvRestaurantname;

  @NonNull
  public final TextView tvRestaurantphoneno;

  @NonNull
  public final TextView tvShowdate;

  @NonNull
  public final TextView tvShowdelivertime;

  /**
   * Private; only bind calls it, after confirming every reference is non-null.
   */
  private GetAllorderhistorylistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOrderstatusshow, @NonNull TextView tvCustomeraddress,
      @NonNull TextView tvCustomername, @NonNull TextView tvCustomerphoneno,
      @NonNull TextView tvEarningfromorder, @NonNull TextView tvNoofitems,
      @NonNull TextView tvOrderid, @NonNull TextView tvRestaurantaddress,
      @NonNull TextView tvRestaurantname, @NonNull TextView tvRestaurantphoneno,
      @NonNull TextView tvShowdate, @NonNull TextView tvShowdelivertime) {
    this.rootView = rootView;
    this.btnOrderstatusshow = btnOrderstatusshow;
    this.tvCustomeraddress = tvCustomeraddress;
    this.tvCustomername = tvCustomername;
    this.tvCustomerphoneno = tvCustomerphoneno;
    this.tvEarningfromorder = tvEarningfromorder;
    this.tvNoofitems = tvNoofitems;
    this.tvOrderid = tvOrderid;
    this.tvRestaurantaddress = tvRestaurantaddress;
    this.tvRestaurantname = tvRestaurantname;
    this.tvRestaurantphoneno = tvRestaurantphoneno;
    this.tvShowdate = tvShowdate;
    this.tvShowdelivertime = tvShowdelivertime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params, and attaching it is left to the
   * caller.
   */
  @NonNull
  public static GetAllorderhistorylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetAllorderhistorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind, while parent still
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.get_allorderhistorylist, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view whose root is a LinearLayout; the cast in the return throws ClassCastException
   * otherwise, but only after all twelve child lookups have passed.
   */
  @NonNull
  public static GetAllorderhistorylistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Lookup order decides which id is reported when several are missing: with both
    // tv_customername and tv_orderid absent, the message names tv_customername.
    missingId: {
      id = R.id.btn_orderstatusshow;
      TextView btnOrderstatusshow = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderstatusshow == null) {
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

      id = R.id.tv_earningfromorder;
      TextView tvEarningfromorder = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningfromorder == null) {
        break missingId;
      }

      id = R.id.tv_noofitems;
      TextView tvNoofitems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoofitems == null) {
        break missingId;
      }

      id = R.id.tv_orderid;
      TextView tvOrderid = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderid == null) {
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

      id = R.id.tv_showdelivertime;
      TextView tvShowdelivertime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowdelivertime == null) {
        break missingId;
      }

      return new GetAllorderhistorylistBinding((LinearLayout) rootView, btnOrderstatusshow,
          tvCustomeraddress, tvCustomername, tvCustomerphoneno, tvEarningfromorder, tvNoofitems,
          tvOrderid, tvRestaurantaddress, tvRestaurantname, tvRestaurantphoneno, tvShowdate,
          tvShowdelivertime);
    }
    // getResourceName yields the full name of the id, so the message points to the missing entry
    // and not to a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
