/*
 * Keeps a typed reference to the single content container of the dialog_action_list layout.
 * inflate creates the layout and passes its root to bind, which finds linContent or throws with
 * that id's resource name.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class DialogActionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout linContent;

  private DialogActionListBinding(@NonNull LinearLayout root, @NonNull LinearLayout linContent) {
    this.root = root;
    this.linContent = linContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // linContent is the only required child. If it is absent, the loop exits with id still set
      // to it, so the message names linContent.
      id = R.id.linContent;
      LinearLayout linContent = rootView.findViewById(id);
      if (linContent == null) {
        break missingId;
      }

      // Both fields come from the layout: root is rootView cast to LinearLayout, and the cast
      // throws if the root is of another type.
      return new DialogActionListBinding((LinearLayout) rootView, linContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
