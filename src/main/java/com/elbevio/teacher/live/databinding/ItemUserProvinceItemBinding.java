/*
 * Inflates or binds the province list item layout and holds its views. Both inflate overloads end
 * in bind, which finds the one required text view under the given root and stores it with the root
 * in final fields. Callers then read tvProvinceName directly instead of calling findViewById
 * again.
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

public final class ItemUserProvinceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvProvinceName;

  private ItemUserProvinceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvProvinceName) {
    this.rootView = rootView;
    this.tvProvinceName = tvProvinceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProvinceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProvinceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params;
    // attaching happens below, and only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_user_province_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProvinceItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // findViewById searches the root and all its descendants, so tv_province_name may sit at any
    // depth of the layout.
    missingId: {
      id = R.id.tv_province_name;
      AppCompatTextView tvProvinceName = rootView.findViewById(id);
      if (tvProvinceName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-view message.
      return new ItemUserProvinceItemBinding((ConstraintLayout) rootView, tvProvinceName);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
