/*
 * Binds the activity_task_assignments layout: a RelativeLayout root holding a progress bar, a
 * RecyclerView, a toolbar and a text view. inflate builds the tree and calls bind, which finds the
 * four children by ID. It constructs the binding only when all four are present; otherwise it
 * throws, naming the first missing ID.
 */
package com.selreto.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selreto.driver.R;

public final class ActivityTaskAssignmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoTasks;

  private ActivityTaskAssignmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvTasks, @NonNull Toolbar toolbar,
      @NonNull TextView tvNoTasks) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvTasks = rvTasks;
    this.toolbar = toolbar;
    this.tvNoTasks = tvNoTasks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskAssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskAssignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. addView below performs the attach and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task_assignments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskAssignmentsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and skips the return below, and id still holds the ID
    // of the failed lookup.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AndroidX appcompat Toolbar, so the layout's element with this ID must be that
      // class or a subclass, or the assignment throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoTasks;
      TextView tvNoTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTasks == null) {
        break missingId;
      }

      return new ActivityTaskAssignmentsBinding((RelativeLayout) rootView, progressBar, rvTasks,
          toolbar, tvNoTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example id/rvTasks when the RecyclerView is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
