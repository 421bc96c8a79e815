/*
 * Binds the activity_record_video_detail layout, exposing its single required child, a VideoView
 * player widget, as videoPlayer. bind looks up vv_player and throws with that id's name if it is
 * absent; inflate builds the tree and delegates to bind.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dueeeke.videoplayer.player.VideoView;
import com.elbevio.teacher.live.R;

@SuppressWarnings("unused")
public final class ActivityRecordVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final VideoView videoPlayer;

  private ActivityRecordVideoDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull VideoView videoPlayer) {
    this.rootLayout = rootLayout;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRecordVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure here always reports vv_player.
    missingId: {
      id = R.id.vv_player;
      VideoView videoPlayer = (VideoView) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another top-level type throws ClassCastException.
      return new ActivityRecordVideoDetailBinding((ConstraintLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityRecordVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_video_detail, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
