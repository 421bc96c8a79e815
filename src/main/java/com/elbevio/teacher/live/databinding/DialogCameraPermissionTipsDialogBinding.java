/*
 * Keeps typed references to the cancel and confirm texts of the
 * dialog_camera_permission_tips_dialog layout. inflate creates the layout and hands its root to
 * bind. bind finds both texts by id and throws, naming the first one missing, if either is absent.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class DialogCameraPermissionTipsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogCameraPermissionTipsDialogBinding(@NonNull FrameLayout root,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCameraPermissionTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraPermissionTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent. Attaching happens afterwards only
    // on request, so true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_camera_permission_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraPermissionTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvCancel is checked before tvConfirm. If both are absent, only tvCancel is named, because
      // the first break skips the second lookup.
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root view must be a FrameLayout or this cast throws.
      return new DialogCameraPermissionTipsDialogBinding((FrameLayout) rootView, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
