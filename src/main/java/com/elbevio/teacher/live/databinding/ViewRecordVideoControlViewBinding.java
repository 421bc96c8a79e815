/*
 * Inflates or binds the view_record_video_control_view layout, a FrameLayout root with seven
 * required children: a LinearLayout, a ProgressBar, an ImageView, a SeekBar and three TextViews.
 * bind looks them up in field order and leaves the labeled block at the first absent one, throwing
 * with that id's resource name. When all are present, the holder keeps each one in a final field
 * next to the root.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ViewRecordVideoControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvPlayerSpeed;

  private ViewRecordVideoControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ProgressBar bottomProgress,
      @NonNull TextView currTime, @NonNull ImageView ivPlay, @NonNull SeekBar seekBar,
      @NonNull TextView totalTime, @NonNull TextView tvPlayerSpeed) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.currTime = currTime;
    this.ivPlay = ivPlay;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.tvPlayerSpeed = tvPlayerSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordVideoControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordVideoControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params; addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.view_record_video_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordVideoControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Checks are sequential: if bottom_progress is absent, bottom_container passed, id is set to
      // bottom_progress and the other five ids are never searched.
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = rootView.findViewById(id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the others, and the field keeps the same name.
      id = R.id.seekBar;
      // A view with this id that is not a SeekBar fails with ClassCastException, not with the
      // missing-view message.
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_player_speed;
      TextView tvPlayerSpeed = rootView.findViewById(id);
      if (tvPlayerSpeed == null) {
        break missingId;
      }

      // The arguments follow the lookup order, which also matches the constructor's parameters.
      return new ViewRecordVideoControlViewBinding((FrameLayout) rootView, bottomContainer,
          bottomProgress, currTime, ivPlay, seekBar, totalTime, tvPlayerSpeed);
    }
    // id holds the id assigned just before the break, so the message always names the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
