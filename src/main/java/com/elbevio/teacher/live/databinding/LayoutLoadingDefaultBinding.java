/*
 * Binds the layout_loading_default layout, whose root is a SmartRefreshLayout, to an image view
 * and two text views found beneath it. The root fills two fields, rootView and smartRefreshLayout,
 * so both point to the same object. bind checks the children one by one and stops at the first
 * absent one, throwing with that id's resource name. Otherwise it returns a holder with all five
 * references set.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbevio.teacher.live.R;

public final class LayoutLoadingDefaultBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView ivDefaultIcon;

  /**
   * Same object as rootView; it is taken from the root by a cast, not looked up by id.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvDefaultAction;

  @NonNull
  public final TextView tvDefaultDesc;

  private LayoutLoadingDefaultBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView ivDefaultIcon, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvDefaultAction, @NonNull TextView tvDefaultDesc) {
    this.rootView = rootView;
    this.ivDefaultIcon = ivDefaultIcon;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvDefaultAction = tvDefaultAction;
    this.tvDefaultDesc = tvDefaultDesc;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.iv_default_icon;
      ImageView ivDefaultIcon = rootView.findViewById(id);
      if (ivDefaultIcon == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the refresh layout, so this step can never
      // break out; it throws ClassCastException if the root is of another type.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      // Checks run in declaration order: if tv_default_action is absent, id holds it when the
      // block is left, and tv_default_desc is never looked up.
      id = R.id.tv_default_action;
      TextView tvDefaultAction = rootView.findViewById(id);
      if (tvDefaultAction == null) {
        break missingId;
      }

      id = R.id.tv_default_desc;
      TextView tvDefaultDesc = rootView.findViewById(id);
      if (tvDefaultDesc == null) {
        break missingId;
      }

      // Passing the cast root twice makes getRoot() and smartRefreshLayout return the same
      // instance.
      return new LayoutLoadingDefaultBinding((SmartRefreshLayout) rootView, ivDefaultIcon,
          smartRefreshLayout, tvDefaultAction, tvDefaultDesc);
    }
    // id keeps the last id assigned before the break, which is the first missing view, shown as
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
