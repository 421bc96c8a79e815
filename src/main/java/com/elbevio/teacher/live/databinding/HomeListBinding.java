/*
 * Turns the home_list layout into a typed holder: a LinearLayout root plus a LinearLayout, a
 * RecyclerView and a TextView found by ID beneath it. Both inflate overloads funnel into bind,
 * which either returns a binding with every field set or throws, so no instance exists with an
 * unresolved view.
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

public final class HomeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubject;

  private HomeListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMore,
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
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root stands alone until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root; attachment is left to the
    // branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the ID of the first absent view
    // in the order ll_more, recyclerView, tv_subject.
    missingId: {
      id = R.id.ll_more;
      LinearLayout llMore = (LinearLayout) rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = (TextView) rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      return new HomeListBinding((LinearLayout) rootView, llMore, recyclerView, tvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
