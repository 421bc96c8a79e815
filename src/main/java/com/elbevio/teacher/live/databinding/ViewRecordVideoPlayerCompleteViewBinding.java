/*
 * Wraps one inflated player-completion layout in an object whose fields point straight at its root
 * FrameLayout and two ImageViews, so callers skip repeated lookups. Both inflate paths inflate the
 * layout and hand the root to bind. bind looks up each required child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The fields never
 * change after construction, and the class keeps no other state.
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

public final class ViewRecordVideoPlayerCompleteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView replayIcon;

  @NonNull
  public final ImageView stopFullscreenIcon;

  private ViewRecordVideoPlayerCompleteViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull ImageView replayIcon,
      @NonNull ImageView stopFullscreenIcon) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.replayIcon = replayIcon;
    this.stopFullscreenIcon = stopFullscreenIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ViewRecordVideoPlayerCompleteViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordVideoPlayerCompleteViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; the add happens below only on request. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_record_video_player_complete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordVideoPlayerCompleteViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Casts the root itself rather than searching for a child, so bind throws ClassCastException
      // here before any lookup when the root is not a FrameLayout.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.iv_replay;
      ImageView replayIcon = rootView.findViewById(id);
      if (replayIcon == null) {
        break missingId;
      }

      id = R.id.stop_fullscreen;
      ImageView stopFullscreenIcon = rootView.findViewById(id);
      if (stopFullscreenIcon == null) {
        break missingId;
      }

      return new ViewRecordVideoPlayerCompleteViewBinding((FrameLayout) rootView, containerLayout,
          replayIcon, stopFullscreenIcon);
    }
    // getResourceName returns the full package:type/entry form, so a missing replay icon is
    // reported as a message ending in ":id/iv_replay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
