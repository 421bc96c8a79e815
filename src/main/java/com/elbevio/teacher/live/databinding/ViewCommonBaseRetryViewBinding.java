/*
 * Inflates or binds the view_common_base_retry_view layout, a LinearLayout root with one required
 * text view. Both inflate overloads end in bind, which finds tv_retry and stores it with the root
 * in final fields. If tv_retry is absent, bind throws with its resource name instead of returning
 * a holder.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elbevio.teacher.live.R;

public final class ViewCommonBaseRetryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRetry;

  private ViewCommonBaseRetryViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonBaseRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonBaseRetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the flag below, not by the inflater, so the parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_common_base_retry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonBaseRetryViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.tv_retry;
      AppCompatTextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ViewCommonBaseRetryViewBinding((LinearLayout) rootView, tvRetry);
    }
    // Only the break leads here, so id is tv_retry and the message shows its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
