/*
 * Keeps typed references to the children of the dialog_bottom_share_dialog layout: a plain
 * blurring view, a cancel text, a horizontal scroller of the project's own
 * ObservableHorizontalScrollView type, and a linear container. inflate creates the layout and
 * passes its root to bind. bind resolves each child in turn and throws with the resource name of
 * the first one missing.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.share.view.ObservableHorizontalScrollView;

public final class DialogBottomShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final View blurringView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final ObservableHorizontalScrollView hsv;

  @NonNull
  public final LinearLayout lin;

  private DialogBottomShareDialogBinding(@NonNull LinearLayoutCompat root,
      @NonNull View blurringView, @NonNull TextView cancelView,
      @NonNull ObservableHorizontalScrollView hsv, @NonNull LinearLayout lin) {
    this.root = root;
    this.blurringView = blurringView;
    this.cancelView = cancelView;
    this.hsv = hsv;
    this.lin = lin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static DialogBottomShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself. It joins parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order: blurring_view, cancel, hsv, lin. The first absent one ends the
      // block and is the only one reported.
      id = R.id.blurring_view;
      View blurringView = rootView.findViewById(id);
      if (blurringView == null) {
        break missingId;
      }

      // The TextView is looked up under the id cancel but kept in the field cancelView.
      id = R.id.cancel;
      TextView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.hsv;
      // Because hsv is typed as ObservableHorizontalScrollView, the view under this id must be of
      // that class. Otherwise the implicit cast at assignment throws ClassCastException rather
      // than giving null.
      ObservableHorizontalScrollView hsv = rootView.findViewById(id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      return new DialogBottomShareDialogBinding((LinearLayoutCompat) rootView, blurringView,
          cancelView, hsv, lin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
