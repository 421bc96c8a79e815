/*
 * Wraps the home_grid layout: a LinearLayout root holding a LinearLayout found by R.id.ll_more, a
 * RecyclerView found by R.id.recyclerView and a TextView found by R.id.tv_subject. Both inflate
 * overloads end in bind, which checks those ids in that order and throws a NullPointerException
 * naming the first one missing. Otherwise it casts the root and builds the binding.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class HomeGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubject;

  /**
   * llMore and rootView share the LinearLayout type, so swapping them in the call from bind would
   * compile but make getRoot return the wrong view.
   */
  private HomeGridBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMore,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.llMore = llMore;
    this.recyclerView = recyclerView;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root. addView attaches it only
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.home_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGridBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      // This id is camelCase, recyclerView, unlike the snake_case ids beside it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      return new HomeGridBinding((LinearLayout) rootView, llMore, recyclerView, tvSubject);
    }
    // For example, with ll_more present and recyclerView missing, the break leaves id at
    // R.id.recyclerView, so that name is reported even if tv_subject is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
