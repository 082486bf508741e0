/*
 * Binds the complete_progress_bar_dialog layout, a LinearLayout root containing one Lottie
 * animation view. inflate creates the tree and calls bind, which looks up that single child by ID.
 * If the child is absent, bind throws with its ID; otherwise it wraps both views in the binding.
 */
package com.selreto.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.driver.R;
import com.airbnb.lottie.LottieAnimationView;

public final class CompleteProgressBarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private CompleteProgressBarDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteProgressBarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteProgressBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here. addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.complete_progress_bar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteProgressBarDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required, so a failed lookup can only report the ID of
      // lottieAnimationView.
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CompleteProgressBarDialogBinding((LinearLayout) rootView, lottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
