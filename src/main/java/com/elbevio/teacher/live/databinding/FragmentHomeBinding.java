/*
 * Binds the home fragment layout: a LinearLayoutCompat root holding a Banner, an included
 * page-status view, a RecyclerView, a SmartRefreshLayout and a StatusBarView. inflate builds the
 * tree from R.layout.fragment_home and passes the root to bind. bind looks up five ids in order,
 * wraps common_page in a nested ViewCommonPageStatusBinding, and returns a binding only when
 * everything is present. The fields are final, so a binding always refers to the views of the tree
 * it was built from.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.view.StatusBarView;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ViewCommonPageStatusBinding commonPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBar;

  private FragmentHomeBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner banner,
      @NonNull ViewCommonPageStatusBinding commonPage, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusBarView statusBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.commonPage = commonPage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The lookup order is banner, common_page, recyclerView, refreshLayout, statusBarView. For
    // example, if the first four exist but statusBarView does not, the nested binding has already
    // been built, then id becomes R.id.statusBarView, the block breaks, and the message names that
    // view.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.common_page;
      // Taken as a plain View and typed only through the nested binding.
      View commonPage = rootView.findViewById(id);
      if (commonPage == null) {
        break missingId;
      }
      // The nested bind is called before recyclerView is searched. Exceptions from it pass
      // straight through, and its result is dropped if a later lookup fails.
      ViewCommonPageStatusBinding binding_commonPage = ViewCommonPageStatusBinding.bind(commonPage);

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

      id = R.id.statusBarView;
      // A view of another class at statusBarView throws ClassCastException rather than reaching
      // the missing-view message.
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root for this cast.
      return new FragmentHomeBinding((LinearLayoutCompat) rootView, banner, binding_commonPage,
          recyclerView, refreshLayout, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
