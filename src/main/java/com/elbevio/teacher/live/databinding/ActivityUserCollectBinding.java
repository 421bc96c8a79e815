/*
 * Keeps typed references to the children of the activity_user_collect layout, so callers reach
 * them without repeated lookups. Both inflate overloads create the layout and pass its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind finds each required child,
 * wraps the title bar view in its own binding, and builds the holder, whose fields are all final.
 * If any required child is absent, bind throws instead of returning.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ActivityUserCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flEmptyContent;

  @NonNull
  public final ViewCommonTitleBarBinding titleBar;

  private ActivityUserCollectBinding(@NonNull LinearLayoutCompat root,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flEmptyContent,
      @NonNull ViewCommonTitleBarBinding titleBar) {
    this.root = root;
    this.flContent = flContent;
    this.flEmptyContent = flEmptyContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while still
    // returning the layout root, not parent. The root is added by hand only when asked, so a
    // caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCollectBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the absent view. For example,
    // if fl_empty_content is absent, the message names it and title_bar is never searched.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_empty_content;
      FrameLayout flEmptyContent = rootView.findViewById(id);
      if (flEmptyContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ViewCommonTitleBarBinding binding_titleBar = ViewCommonTitleBarBinding.bind(titleBar);

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityUserCollectBinding((LinearLayoutCompat) rootView, flContent,
          flEmptyContent, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
