/*
 * Binds activity_course_record_detail, a RelativeLayout root that holds a NestedScrollLayout, a
 * SmartRefreshLayout, a SlidingTabLayout and a ViewPager along with image, text and layout views.
 * It also holds two included layouts that get their own bindings: a page-status layout and a
 * course header. bind looks up twelve ids in a fixed order, builds each nested binding as soon as
 * its include is found, and throws on the first id it cannot find. Unlike the live-detail binding,
 * the root is exposed only through getRoot.
 */
package com.elbevio.teacher.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.view.NestedScrollLayout;
import com.elbevio.teacher.live.view.StatusBarView;

public final class ActivityCourseRecordDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding of the included common_page layout.
   */
  @NonNull
  public final ViewCommonPageStatusBinding commonPage;

  @NonNull
  public final FrameLayout flShare;

  /**
   * Nested binding of the included header layout; its children are read through this object, not
   * looked up here.
   */
  @NonNull
  public final HeaderCourseDetailBinding header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final NestedScrollLayout nestedScrollLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTitlebar;

  /**
   * Found under id viewPage; the constructor's viewPage parameter fills this field.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityCourseRecordDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewCommonPageStatusBinding commonPage, @NonNull FrameLayout flShare,
      @NonNull HeaderCourseDetailBinding header, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare,
      @NonNull NestedScrollLayout nestedScrollLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTitleBar,
      @NonNull StatusBarView statusBarView, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvTitlebar, @NonNull ViewPager viewPage) {
    this.rootView = rootView;
    this.commonPage = commonPage;
    this.flShare = flShare;
    this.header = header;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.nestedScrollLayout = nestedScrollLayout;
    this.refreshLayout = refreshLayout;
    this.rlTitleBar = rlTitleBar;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.tvTitlebar = tvTitlebar;
    this.viewPager = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below attaches the root when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseRecordDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks to the throw after this block, so views after the failing one
    // are never searched.
    missingId: {
      id = R.id.common_page;
      View commonPage = rootView.findViewById(id);
      if (commonPage == null) {
        break missingId;
      }
      // Created before the remaining ids are checked; if a later one is missing, this nested
      // binding is dropped along with the exception.
      ViewCommonPageStatusBinding binding_commonPage = ViewCommonPageStatusBinding.bind(commonPage);

      id = R.id.fl_share;
      FrameLayout flShare = rootView.findViewById(id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Same pattern for the header include: a View is found, then wrapped by
      // HeaderCourseDetailBinding.bind, which uses it as its root.
      HeaderCourseDetailBinding binding_header = HeaderCourseDetailBinding.bind(header);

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

      id = R.id.nestedScrollLayout;
      NestedScrollLayout nestedScrollLayout = rootView.findViewById(id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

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

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_titlebar;
      TextView tvTitlebar = rootView.findViewById(id);
      if (tvTitlebar == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twelve ids resolved.
      id = R.id.viewPage;
      ViewPager viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and runs only after every lookup succeeds, unlike
      // the live-detail binding, which casts midway.
      return new ActivityCourseRecordDetailBinding((RelativeLayout) rootView, binding_commonPage,
          flShare, binding_header, ivBack, ivShare, nestedScrollLayout, refreshLayout,
          rlTitleBar, statusBarView, tabLayout, tvTitlebar, viewPage);
    }
    // id still holds the failed lookup. For example, a missing header after common_page and
    // fl_share succeed yields a message naming the header resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
