/*
 * Wraps the select-photo dialog layout, whose LinearLayoutCompat root is the only view this
 * binding exposes. It keeps no child references, so bind performs no id lookups.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class DialogUserSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private DialogUserSelectPhotoBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, this fails at addView; otherwise the view is
    // returned unattached.
    View root = inflater.inflate(R.layout.dialog_user_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSelectPhotoBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, the only checks are this explicit null test and the
    // cast below, which requires a LinearLayoutCompat root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogUserSelectPhotoBinding((LinearLayoutCompat) rootView);
  }
}
