/*
 * Inflates or binds the school list item layout and keeps its root and its one text view in final
 * fields. inflate builds the tree from R.layout.item_user_school_item and passes the root to bind,
 * which checks that tv_school_name exists before building the holder. If the view is absent, bind
 * reports that id and builds nothing.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ItemUserSchoolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvSchoolName;

  private ItemUserSchoolItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvSchoolName) {
    this.rootView = rootView;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSchoolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is left to the flag below, so a true
    // attachToParent with a null parent cannot work.
    View root = inflater.inflate(R.layout.item_user_school_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSchoolItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.tv_school_name;
      AppCompatTextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // Casting the root to LinearLayoutCompat ties this holder to that root type; a layout with
      // another root would throw ClassCastException here.
      return new ItemUserSchoolItemBinding((LinearLayoutCompat) rootView, tvSchoolName);
    }
    // Only reached through the break above, so id still holds tv_school_name, and getResourceName
    // turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
