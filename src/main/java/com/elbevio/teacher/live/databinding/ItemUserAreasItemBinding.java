/*
 * Binds the item_user_areas_item layout, a ConstraintLayout root with a single AppCompatTextView,
 * tv_areas_name. inflate creates the tree and calls bind; bind either wraps the root and that text
 * view or throws naming the missing ID.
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

public final class ItemUserAreasItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view at this ID must be that class or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvAreasName;

  private ItemUserAreasItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAreasName) {
    this.rootView = rootView;
    this.tvAreasName = tvAreasName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAreasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAreasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_areas_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAreasItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_areas_name;
      AppCompatTextView tvAreasName = (AppCompatTextView) rootView.findViewById(id);
      if (tvAreasName == null) {
        break missingId;
      }

      return new ItemUserAreasItemBinding((ConstraintLayout) rootView, tvAreasName);
    }
    // getResourceName turns the numeric ID back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
