/*
 * Wraps the activity_scheme_for_ward layout, exposing only its root FrameLayout. bind requires no
 * children, so it looks nothing up and only wraps the root; inflate builds the tree and delegates
 * to it.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

@SuppressWarnings("unused")
public final class ActivitySchemeForWardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  private ActivitySchemeForWardBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySchemeForWardBinding bind(@NonNull View rootView) {
    // With no ids to check, the only failure handled here is a null root, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a FrameLayout throws ClassCastException.
    return new ActivitySchemeForWardBinding((FrameLayout) rootView);
  }

  @NonNull
  public static ActivitySchemeForWardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchemeForWardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scheme_for_ward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
