/*
 * Wraps the header_refresh layout: a RelativeLayout root holding two image views found by
 * R.id.iv_anim and R.id.iv_pull. Both inflate overloads pass through bind, which checks iv_anim
 * first and then iv_pull, and throws a NullPointerException with the resource name of the first
 * one missing; otherwise it casts the root and builds the binding.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class HeaderRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivPull;

  /**
   * Both parameters are ImageViews, so ivAnim must come first to match the call in bind.
   */
  private HeaderRefreshBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnim,
      @NonNull ImageView ivPull) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivPull = ivPull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root rather than parent. Attaching is
    // done by addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRefreshBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_pull;
      ImageView ivPull = rootView.findViewById(id);
      if (ivPull == null) {
        break missingId;
      }

      return new HeaderRefreshBinding((RelativeLayout) rootView, ivAnim, ivPull);
    }
    // For example, if iv_anim is present but iv_pull is not, id still holds R.id.iv_pull, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
