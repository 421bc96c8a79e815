/*
 * Binds the base web-view fragment layout: a LinearLayoutCompat root with a FrameLayout for the
 * title area, a FrameLayout for web content, and refresh and title TextViews. inflate builds the
 * tree from R.layout.fragment_base_webview and passes the root to bind. bind looks up the four
 * children in a fixed order and constructs the binding only when all of them exist. The binding
 * only holds these references and adds no behaviour of its own.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class FragmentBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final TextView titleText;

  private FragmentBaseWebviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout titleContainer, @NonNull FrameLayout webviewContainer,
      @NonNull TextView refreshText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.webviewContainer = webviewContainer;
    this.refreshText = refreshText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached, so the caller must place getRoot() in its own hierarchy.
   */
  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; attaching happens below only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The lookup order is fl_title_content, fl_webview_content, tv_refresh, tv_title. For example,
    // if both containers and tv_refresh exist but tv_title does not, id is R.id.tv_title at the
    // break and the exception names it.
    missingId: {
      id = R.id.fl_title_content;
      FrameLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.fl_webview_content;
      FrameLayout webviewContainer = rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      // A view of another class at tv_refresh throws ClassCastException here instead of producing
      // the missing-view message.
      TextView refreshText = rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root; any other root type makes this cast throw.
      return new FragmentBaseWebviewBinding((LinearLayoutCompat) rootView, titleContainer,
          webviewContainer, refreshText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
