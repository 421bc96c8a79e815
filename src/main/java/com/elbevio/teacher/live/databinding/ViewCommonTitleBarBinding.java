/*
 * Inflates or binds the view_common_title_bar layout, a ConstraintLayout root with one image view
 * and two text views. bind finds iv_back, tv_right_name and tv_title in that order and stops at
 * the first absent one, throwing with its resource name. The fields don't follow the ids: iv_back
 * is stored as backButton and tv_title as titleText, while tv_right_name keeps its own name.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ViewCommonTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under iv_back.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView tvRightName;

  /**
   * Holds the view found under tv_title.
   */
  @NonNull
  public final AppCompatTextView titleText;

  private ViewCommonTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvRightName,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.backButton = ivBack;
    this.tvRightName = tvRightName;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Reached only when iv_back exists; if tv_right_name is then absent, tv_title is never
      // checked and the error names tv_right_name.
      id = R.id.tv_right_name;
      AppCompatTextView tvRightName = rootView.findViewById(id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor takes the views in lookup order and moves ivBack and tvTitle into the
      // renamed fields.
      return new ViewCommonTitleBarBinding((ConstraintLayout) rootView, ivBack, tvRightName,
          tvTitle);
    }
    // id holds the last id assigned before the break, the first missing view of the three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
