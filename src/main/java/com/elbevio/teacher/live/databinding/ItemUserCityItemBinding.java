/*
 * Binds the item_user_city_item layout: a ConstraintLayout root and one AppCompatTextView with ID
 * tv_city_name. Call inflate to create and optionally attach the tree, or bind on an existing
 * view; both paths end in the same single lookup.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ItemUserCityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCityName;

  private ItemUserCityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCityName) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemUserCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_city_name;
      // A plain TextView under this ID would fail this cast with ClassCastException instead of the
      // missing-view exception.
      AppCompatTextView tvCityName = (AppCompatTextView) rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      return new ItemUserCityItemBinding((ConstraintLayout) rootView, tvCityName);
    }
    // Example: a root lacking tv_city_name leaves id at R.id.tv_city_name, giving a message like
    // Missing required view with ID: <package>:id/tv_city_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
