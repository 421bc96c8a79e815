/*
 * Binds activity_course_record: a LinearLayout root with a FrameLayout content area and an
 * included title bar wrapped in its own binding. inflate calls bind, which looks up fl_content and
 * then titleBar, and throws naming the first one that is missing.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ActivityCourseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Binding of the included title bar layout; its own views are reached through it.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  private ActivityCourseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ViewCommonTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The included view is passed in as the root of the nested binding.
      ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);

      return new ActivityCourseRecordBinding((LinearLayout) rootView, flContent, binding_titleBar);
    }
    // Reached only through a break; id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
