/*
 * Binds the player controller layout: a FrameLayout root holding a PageLoadingView and a lock
 * ImageView. Both inflate paths inflate the layout and pass the root to bind, which checks each
 * required child in turn. bind either returns an immutable holder of the three views or throws,
 * naming the first id it did not find.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.view.page.loading.PageLoadingView;

public final class ViewRecordVideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageLoadingView loadingView;

  @NonNull
  public final ImageView lockIcon;

  private ViewRecordVideoPlayerControllerBinding(@NonNull FrameLayout rootView,
      @NonNull PageLoadingView loadingView, @NonNull ImageView lockIcon) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.lockIcon = lockIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so no container layout params are applied.
   */
  @NonNull
  public static ViewRecordVideoPlayerControllerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordVideoPlayerControllerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; it is added to below, and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_record_video_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordVideoPlayerControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // loading is checked before lock, so when both are absent the exception names loading.
      id = R.id.loading;
      PageLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-FrameLayout root that also lacks a child
      // fails with the missing-id exception, not ClassCastException.
      return new ViewRecordVideoPlayerControllerBinding((FrameLayout) rootView, loadingView,
          lockIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
