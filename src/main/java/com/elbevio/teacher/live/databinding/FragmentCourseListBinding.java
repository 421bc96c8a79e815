/*
 * Binds the course list fragment layout: a FrameLayout root holding an included page-status view,
 * a content LinearLayout, a RecyclerView and a SmartRefreshLayout. inflate builds the tree from
 * R.layout.fragment_course_list and hands the root to bind. bind resolves the children in order
 * and wraps the view at common_page in its own ViewCommonPageStatusBinding. The commonPage field
 * therefore exposes that nested binding rather than a raw view.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbevio.teacher.live.R;

public final class FragmentCourseListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewCommonPageStatusBinding commonPage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCourseListBinding(@NonNull FrameLayout rootView,
      @NonNull ViewCommonPageStatusBinding commonPage, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commonPage = commonPage;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is explicit below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The lookup order is common_page, ll_content, recyclerView, refreshLayout. A missing view
    // leaves its own id in id, so the message names the first one absent.
    missingId: {
      id = R.id.common_page;
      // Fetched as a plain View, because only the nested binding below needs to know its type.
      View commonPage = rootView.findViewById(id);
      if (commonPage == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If a later view is missing, this nested
      // binding is discarded when the exception is thrown, and any error raised inside the nested
      // bind propagates out of this method.
      ViewCommonPageStatusBinding binding_commonPage = ViewCommonPageStatusBinding.bind(commonPage);

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentCourseListBinding((FrameLayout) rootView, binding_commonPage, contentLayout,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
