/*
 * Binds the player error layout: a FrameLayout root with a back ImageView, a message TextView and
 * a status TextView. The inflate methods inflate the layout and pass the root to bind. bind looks
 * up the three children in a fixed order and returns a holder whose fields are fixed at
 * construction. If any child is missing, it throws a NullPointerException naming the first missing
 * id.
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

public final class ViewRecordVideoPlayerErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView messageText;

  /**
   * Typed as a TextView although it acts as a button, so only TextView members are reachable
   * through this field.
   */
  @NonNull
  public final TextView statusButton;

  private ViewRecordVideoPlayerErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView messageText, @NonNull TextView statusButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.messageText = messageText;
    this.statusButton = statusButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static ViewRecordVideoPlayerErrorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordVideoPlayerErrorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches the view itself; attaching is
    // done below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_record_video_player_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordVideoPlayerErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order is iv_back, message, status_btn; for example, a layout lacking both message and
      // status_btn reports message.
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusButton = rootView.findViewById(id);
      if (statusButton == null) {
        break missingId;
      }

      // Casts the root only after all three lookups succeed, so a wrong root type shows up as
      // ClassCastException only when no child is missing.
      return new ViewRecordVideoPlayerErrorViewBinding((FrameLayout) rootView, backIcon,
          messageText, statusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
