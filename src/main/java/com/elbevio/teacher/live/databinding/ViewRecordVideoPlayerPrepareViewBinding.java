/*
 * Binds the player prepare layout, the richest of these views: a FrameLayout root with a loading
 * view, a message text, a network-warning FrameLayout, a start-play icon, a status text and a
 * thumbnail image. Both inflate paths inflate the layout and pass the root to bind. bind checks
 * the six children by id in a fixed order and either returns a holder with fixed fields or throws,
 * naming the first missing id. Ids such as loading, message and status_btn also appear in other
 * bindings; each lookup searches only this root's subtree, so they do not clash.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.view.page.loading.PageLoadingView;

public final class ViewRecordVideoPlayerPrepareViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageLoadingView loadingView;

  @NonNull
  public final TextView messageText;

  /**
   * A child FrameLayout found by its own id, distinct from the root even though both share the
   * type.
   */
  @NonNull
  public final FrameLayout netWarningLayout;

  @NonNull
  public final ImageView startPlayIcon;

  @NonNull
  public final TextView statusButton;

  @NonNull
  public final ImageView thumbImage;

  private ViewRecordVideoPlayerPrepareViewBinding(@NonNull FrameLayout rootView,
      @NonNull PageLoadingView loadingView, @NonNull TextView messageText,
      @NonNull FrameLayout netWarningLayout, @NonNull ImageView startPlayIcon,
      @NonNull TextView statusButton, @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.messageText = messageText;
    this.netWarningLayout = netWarningLayout;
    this.startPlayIcon = startPlayIcon;
    this.statusButton = statusButton;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the view is neither attached nor given container
   * layout params.
   */
  @NonNull
  public static ViewRecordVideoPlayerPrepareViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordVideoPlayerPrepareViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the layout params; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_record_video_player_prepare_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordVideoPlayerPrepareViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookup order is loading, message, net_warning_layout, start_play, status_btn, thumb; for
      // example, if start_play and thumb are both missing, start_play is reported and thumb is
      // never searched.
      id = R.id.loading;
      // PageLoadingView must be a View subclass for findViewById to return it; if the view under
      // this id has another type, the assignment throws ClassCastException instead of hitting the
      // null check.
      PageLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.net_warning_layout;
      FrameLayout netWarningLayout = rootView.findViewById(id);
      if (netWarningLayout == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlayIcon = rootView.findViewById(id);
      if (startPlayIcon == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusButton = rootView.findViewById(id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumbImage = rootView.findViewById(id);
      if (thumbImage == null) {
        break missingId;
      }

      // The root cast comes after all six checks, so a missing child is reported before any wrong
      // root type.
      return new ViewRecordVideoPlayerPrepareViewBinding((FrameLayout) rootView, loadingView,
          messageText, netWarningLayout, startPlayIcon, statusButton, thumbImage);
    }
    // Only the single id held in the id variable is named, even when several children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
