/*
 * Keeps typed references to the children of the dialog_comm layout: title, message, left and right
 * button texts, a divider, their containers, and the root exposed again as rootLayout. Both
 * inflate overloads create the layout and pass its root to bind. bind resolves seven children in a
 * fixed order, stopping at the first absent one, and builds the holder only when all are found.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class DialogCommBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout commButtonsLayout;

  @NonNull
  public final LinearLayout commDialogContent;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  private DialogCommBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout commButtonsLayout, @NonNull LinearLayout commDialogContent,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvLeft, @NonNull TextView tvMessage,
      @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.root = root;
    this.commButtonsLayout = commButtonsLayout;
    this.commDialogContent = commDialogContent;
    this.rootLayout = rootLayout;
    this.tvLeft = tvLeft;
    this.tvMessage = tvMessage;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, the inflater returns the RelativeLayout root that bind expects. The root
    // is added to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so the exception names the first absent view. For
      // example, if tv_left is found but tv_message is not, the message names tv_message and
      // tv_right is never searched.
      id = R.id.comm_buttons_layout;
      LinearLayout commButtonsLayout = rootView.findViewById(id);
      if (commButtonsLayout == null) {
        break missingId;
      }

      id = R.id.comm_dialog_content;
      LinearLayout commDialogContent = rootView.findViewById(id);
      if (commDialogContent == null) {
        break missingId;
      }

      // rootLayout is rootView itself, cast to RelativeLayout, so it is the same object as root.
      // No id is involved, and if the root is of another type the cast throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewDivider is kept as a plain View, so any view type under this id is accepted.
      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new DialogCommBinding((RelativeLayout) rootView, commButtonsLayout, commDialogContent,
          rootLayout, tvLeft, tvMessage, tvRight, tvTitle, viewDivider);
    }
    // The resource name of the unresolved id goes into the NullPointerException message, so no
    // binding with null fields is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
