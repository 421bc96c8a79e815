/*
 * Inflates or binds the view_common_base_empty_view layout, whose root is a LinearLayoutCompat
 * holding a required text view. inflate passes the new root to bind, which finds tv_empty, casts
 * the root and stores both in final fields. When tv_empty is absent, bind throws with its resource
 * name and returns nothing.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ViewCommonBaseEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private ViewCommonBaseEmptyViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonBaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonBaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached first and adding later lets one code path serve both attach choices;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_common_base_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonBaseEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; another root type ends in ClassCastException here,
      // not in the missing-view message.
      return new ViewCommonBaseEmptyViewBinding((LinearLayoutCompat) rootView, tvEmpty);
    }
    // Reached only after the break, with id still set to tv_empty, whose full name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
