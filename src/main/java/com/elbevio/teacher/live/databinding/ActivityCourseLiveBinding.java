/*
 * Binds the activity_course_live layout: a LinearLayout root holding a SlidingTabLayout, an
 * included title bar and a ViewPager. inflate builds the tree and calls bind, which finds each
 * child in a fixed order. It throws on the first id it can't find, so one failure reports only one
 * missing view.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.elbevio.teacher.live.R;

public final class ActivityCourseLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Not a raw view: the included title bar is wrapped in its own binding, which bind builds.
   */
  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCourseLiveBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewCommonTitleBarBinding titleBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseLiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View and handed to ViewCommonTitleBarBinding.bind, which treats it as
      // its own root, so the title bar's children are reached through that binding.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);

      // Found by id viewPage, though the field is named viewPager.
      id = R.id.viewPage;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here instead of returning.
      return new ActivityCourseLiveBinding((LinearLayout) rootView, tabLayout, binding_titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
