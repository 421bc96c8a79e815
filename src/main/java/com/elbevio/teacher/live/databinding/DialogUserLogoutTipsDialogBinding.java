/*
 * Binds the logout tips dialog layout and exposes its cancel and confirm TextViews under a
 * FrameLayout root. inflate builds the view tree from R.layout.dialog_user_logout_tips_dialog and
 * passes the root to bind. bind finds each child by id and either returns a complete binding or
 * throws naming the missing view.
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

public final class DialogUserLogoutTipsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  private DialogUserLogoutTipsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserLogoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLogoutTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching happens just below, and when
    // attachToParent is true a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_user_logout_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLogoutTipsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The order is tvCancel, then tvConfirm. Because id is overwritten before each lookup, after a
    // break it holds the id of the view that was not found.
    missingId: {
      id = R.id.tvCancel;
      // findViewById searches rootView itself and all its descendants; a view of another type at
      // this id throws ClassCastException on assignment rather than breaking out.
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; otherwise the cast throws.
      return new DialogUserLogoutTipsDialogBinding((FrameLayout) rootView, cancelText, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
