/*
 * Binds the gesture-control overlay: a FrameLayout root whose centre LinearLayout holds an icon, a
 * ProgressBar and a percentage TextView. Both inflate paths inflate the layout and hand the root
 * to bind. bind finds each of the four children by id in a fixed order. It returns an immutable
 * holder, or throws naming the first id that is absent, so a caller never receives a binding with
 * a null field.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ViewRecordVideoPlayerGestureControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById searches the root and all its descendants, so the icon, bar and text need not sit
   * directly under the root.
   */
  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  private ViewRecordVideoPlayerGestureControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout centerContainer, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar, @NonNull TextView percentText) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.icon = icon;
    this.progressBar = progressBar;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root carries no container layout params.
   */
  @NonNull
  public static ViewRecordVideoPlayerGestureControlViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordVideoPlayerGestureControlViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflater is told not to attach, and the optional add
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_record_video_player_gesture_control_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordVideoPlayerGestureControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checks run center_container, iv_icon, pro_percent, tv_percent; a layout lacking only
      // tv_percent makes three successful finds and then reports tv_percent.
      id = R.id.center_container;
      LinearLayout centerContainer = rootView.findViewById(id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pro_percent;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView percentText = rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after every lookup, so a root of another type throws
      // ClassCastException only once all four children are found.
      return new ViewRecordVideoPlayerGestureControlViewBinding((FrameLayout) rootView,
          centerContainer, icon, progressBar, percentText);
    }
    // getResourceName turns the saved int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
