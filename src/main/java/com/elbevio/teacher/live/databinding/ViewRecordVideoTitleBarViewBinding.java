/*
 * Binds the video title bar layout: a FrameLayout root containing a back icon, a battery icon, a
 * system-time text, a title text and a title LinearLayout. Both inflate paths inflate the layout
 * and hand the root to bind. bind looks up the five children in a fixed order and builds a holder
 * whose fields do not change afterwards. If any child is missing, it throws a NullPointerException
 * naming the first missing id, so a caller never receives a binding with a null field.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ViewRecordVideoTitleBarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final TextView systemTimeText;

  @NonNull
  public final TextView titleText;

  /**
   * Found by its own id and stored alongside titleText; whether the title text sits inside it is
   * decided by the layout, not checked here.
   */
  @NonNull
  public final LinearLayout titleContainer;

  private ViewRecordVideoTitleBarViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView batteryIcon,
      @NonNull TextView systemTimeText, @NonNull TextView titleText,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.batteryIcon = batteryIcon;
    this.systemTimeText = systemTimeText;
    this.titleText = titleText;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach.
   */
  @NonNull
  public static ViewRecordVideoTitleBarViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordVideoTitleBarViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and the add below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_record_video_title_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordVideoTitleBarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order is back, iv_battery, sys_time, title, title_container; for example, a layout missing
      // only title_container passes four checks and then reports title_container.
      id = R.id.back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView batteryIcon = rootView.findViewById(id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.sys_time;
      TextView systemTimeText = rootView.findViewById(id);
      if (systemTimeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // Casting after all lookups means a non-FrameLayout root throws ClassCastException only when
      // all five children are present.
      return new ViewRecordVideoTitleBarViewBinding((FrameLayout) rootView, backIcon, batteryIcon,
          systemTimeText, titleText, titleContainer);
    }
    // The message carries the full package:type/entry name of the saved id, for example ending in
    // ":id/sys_time" when the time text is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
