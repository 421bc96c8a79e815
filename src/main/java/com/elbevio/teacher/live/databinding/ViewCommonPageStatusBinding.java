/*
 * Inflates or binds the view_common_page_status layout, whose whole content is its FrameLayout
 * root. bind looks up no child; the same root fills both rootView and pageStatusLayout, so the
 * missing-view error used in other layouts cannot occur here. Only a null root or a root that is
 * not a FrameLayout makes bind fail.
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

import java.util.Objects;

public final class ViewCommonPageStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView and getRoot(), not a child found by id.
   */
  @NonNull
  public final FrameLayout pageStatusLayout;

  private ViewCommonPageStatusBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout statusLayout) {
    this.rootView = rootView;
    this.pageStatusLayout = statusLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView below attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_common_page_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPageStatusBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException whose message is just rootView, since no child
    // lookup would otherwise touch the argument.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout statusLayout = (FrameLayout) rootView;

    return new ViewCommonPageStatusBinding((FrameLayout) rootView, statusLayout);
  }
}
