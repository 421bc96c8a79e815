/*
 * Keeps a typed reference to the project's PageLoadingView inside the dialog_common_loading_view
 * layout. inflate creates the layout and passes its root to bind, which finds the loading view or
 * throws with its resource name.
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

public final class DialogCommonLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final PageLoadingView loadingView;

  private DialogCommonLoadingViewBinding(@NonNull FrameLayout root,
      @NonNull PageLoadingView loadingView) {
    this.root = root;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the FrameLayout root itself. It is attached only when requested, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loading_view is the only required child, and the view under it must be a PageLoadingView
      // or the assignment throws ClassCastException.
      id = R.id.loading_view;
      PageLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root view must be a FrameLayout for this cast to succeed.
      return new DialogCommonLoadingViewBinding((FrameLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
