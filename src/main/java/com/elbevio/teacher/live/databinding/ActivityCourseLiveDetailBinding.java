/*
 * Binds the activity_course_live_detail layout: a RelativeLayout root with a StatusBarView, a
 * SmartRefreshLayout, a RecyclerView, several image, text and layout views, and an included
 * page-status layout. bind checks eleven child ids in a fixed order. It builds the nested
 * page-status binding as soon as that view is found, and throws on the first id that is absent.
 * The root view is stored twice, as rootView for getRoot and as the public rlAcLive field.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.view.StatusBarView;

public final class ActivityCourseLiveDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included common_page layout, not the view itself.
   */
  @NonNull
  public final ViewCommonPageStatusBinding commonPage;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout rlAcLive;

  /**
   * Named titleBar but filled from the rl_titleBar view through the constructor's rlTitleBar
   * parameter.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitlebar;

  private ActivityCourseLiveDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewCommonPageStatusBinding commonPage, @NonNull FrameLayout flShare,
      @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull LinearLayout llAction,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlAcLive, @NonNull RelativeLayout rlTitleBar,
      @NonNull StatusBarView statusBarView, @NonNull TextView tvAction,
      @NonNull TextView tvTitlebar) {
    this.rootView = rootView;
    this.commonPage = commonPage;
    this.flShare = flShare;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llAction = llAction;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlAcLive = rlAcLive;
    this.titleBar = rlTitleBar;
    this.statusBarView = statusBarView;
    this.tvAction = tvAction;
    this.tvTitlebar = tvTitlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseLiveDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, and every null result breaks out of this labelled
    // block to the throw after it.
    missingId: {
      id = R.id.common_page;
      View commonPage = rootView.findViewById(id);
      if (commonPage == null) {
        break missingId;
      }
      // The nested binding is created before the remaining ids are checked, and it is discarded if
      // any of them is missing.
      ViewCommonPageStatusBinding binding_commonPage = ViewCommonPageStatusBinding.bind(commonPage);

      id = R.id.fl_share;
      FrameLayout flShare = rootView.findViewById(id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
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

      // The root layout itself is also exposed as a field.
      RelativeLayout rlAcLive = (RelativeLayout) rootView;

      // The cast just above runs before these lookups, so a root that isn't a RelativeLayout
      // throws ClassCastException rather than the missing-id exception.
      id = R.id.rl_titleBar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_titlebar;
      TextView tvTitlebar = rootView.findViewById(id);
      if (tvTitlebar == null) {
        break missingId;
      }

      // rlAcLive is passed twice, filling both rootView and the rlAcLive field.
      return new ActivityCourseLiveDetailBinding(rlAcLive, binding_commonPage,
          flShare, ivBack, ivShare, llAction, recyclerView, refreshLayout,
          rlAcLive, rlTitleBar, statusBarView, tvAction, tvTitlebar);
    }
    // Reached only through a break, with id left at the lookup that failed. For example, if
    // iv_share is absent, common_page, fl_share and iv_back were found and the message names the
    // iv_share resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
