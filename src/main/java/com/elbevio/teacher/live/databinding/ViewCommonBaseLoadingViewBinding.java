/*
 * Inflates or binds the view_common_base_loading_view layout: a FrameLayout root holding one
 * PageLoadingView. inflate hands the root to bind, which looks up pv_loading, checks it is present
 * and stores it with the root in final fields. A missing pv_loading makes bind throw with that
 * id's resource name.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.view.page.loading.PageLoadingView;

public final class ViewCommonBaseLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageLoadingView pvLoading;

  private ViewCommonBaseLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull PageLoadingView pvLoading) {
    this.rootView = rootView;
    this.pvLoading = pvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonBaseLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonBaseLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; the explicit addView below attaches
    // the root when asked.
    View root = inflater.inflate(R.layout.view_common_base_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonBaseLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.pv_loading;
      // findViewById returns the view under the target type, so a view with this id of another
      // class fails with ClassCastException rather than the missing-view message.
      PageLoadingView pvLoading = rootView.findViewById(id);
      if (pvLoading == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewCommonBaseLoadingViewBinding((FrameLayout) rootView, pvLoading);
    }
    // id is still pv_loading here, so the message names that view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
