/*
 * Record-course detail screen: a header with cover, name, study count, teacher and favourite
 * button above an introduction/catalog ViewPager, all inside a nested scroll layout with
 * pull-to-refresh. initData checks the courseId, builds the two pages and asks
 * CourseRecordDetailViewModel for the detail and share data. Results come back through LiveData
 * observers registered in initLifecycleObserve, which bind the header and push data into both
 * fragments. Favourite toggles go through CourseDetailFavViewModel and write the new favouriteId
 * back into detailBean. Scrolling fades the title bar and status bar from transparent to white.
 */
package com.elbevio.teacher.live.ui.course.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.base.http.response.BaseResponse;
import com.elbevio.teacher.live.base.ui.OnLoadingAndRetryListener;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;
import com.elbevio.teacher.live.common.share.bean.ShareRequestParams;
import com.elbevio.teacher.live.common.share.bean.ShareResult;
import com.elbevio.teacher.live.common.share.manager.ShareManager;
import com.elbevio.teacher.live.databinding.ActivityCourseRecordDetailBinding;
import com.elbevio.teacher.live.logger.TlLog;
import com.elbevio.teacher.live.ui.course.bean.CourseRecordDetailBean;
import com.elbevio.teacher.live.ui.course.bean.FavoriteBean;
import com.elbevio.teacher.live.ui.course.viewmodel.CourseDetailFavViewModel;
import com.elbevio.teacher.live.ui.course.viewmodel.CourseRecordDetailViewModel;
import com.elbevio.teacher.live.utils.NumberUtil;
import com.elbevio.teacher.live.utils.PageController;
import com.elbevio.teacher.live.utils.StatusNavUtils;
import com.elbevio.teacher.live.view.MonkeyHeader;
import com.elbevio.teacher.live.view.NestedScrollLayout;
import com.elbevio.teacher.live.view.StatusBarView;
import com.draletix.common.umeng.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 录播课详情页
 */
public class CourseRecordDetailActivity extends BaseActivity<ActivityCourseRecordDetailBinding> {

    /**
     * Order matches the fragments list: introduction at 0, catalog at 1.
     */
    final String[] tabTitles = {"介绍", "目录"};

    private List<Fragment> fragments = new ArrayList<Fragment>();

    private CourseIntroductionFragment introductionFragment;
    private CourseCatalogFragment catalogFragment;
    /**
     * Read from the intent in initData; a value of 0 or less closes the page.
     */
    private int courseId;

    /**
     * Share data delivered by the view model; while it is set, a share click opens the dialog
     * without a new request.
     */
    private ShareResult shareResult;
    /**
     * Scroll distance in pixels over which the title bar fades in: the header content height minus
     * a 44dp bar minus the status bar height.
     */
    private int slideHeight;

    private void dispatchScroll(int scrollY) {
        // Recomputed on every call while it is still zero, so a scroll before the header is
        // measured tries again on the next call.
        if (slideHeight == 0) {
            slideHeight = binding.header.contentLayout.getHeight() - SizeUtils.dp2px(44) - StatusBarView.getStatusBarHeight(this);
        }
        int color;
        // At the very top the bar is fully transparent white and the title is hidden.
        if (scrollY == 0) {
            color = blendColor(0, Color.WHITE);
            binding.rlTitleBar.setBackgroundColor(color);
            StatusNavUtils.setStatusBarColor(this, color);
            StatusNavUtils.setLightStatusBar(this, true);
            binding.tvTitlebar.setAlpha(0);
        } else {
            if (scrollY < slideHeight) {
                // Worked example: slideHeight 400 and scrollY 100 give scale 0.25, so the alpha is
                // 63 (0.25*255 truncated), the colour is 0x3FFFFFFF and the title alpha is 0.25.
                final float scale = (scrollY * 1.0f) / slideHeight;
                color = blendColor(scale, Color.WHITE);
                binding.rlTitleBar.setBackgroundColor(color);
                binding.tvTitlebar.setAlpha(scale);
            } else {
                // Once past the fade range, the bar is opaque white and the title is fully shown
                // in black.
                color = Color.WHITE;
                binding.tvTitlebar.setTextColor(Color.BLACK);
                binding.tvTitlebar.setAlpha(1.0f);
                binding.rlTitleBar.setBackgroundColor(color);
            }

            // In both scrolled cases the status bar takes the bar colour and keeps dark icons.
            StatusNavUtils.setStatusBarColor(this, color);
            StatusNavUtils.setLightStatusBar(this, true);
        }

        TlLog.logDebug("CourseRecordDetailActivity", "dispatchScroll() called with: scrollY = [" + scrollY + "], slideHeight = [" + slideHeight + "]");
    }

    /**
     * Replaces the alpha byte of color with scale*255, clamped to 0..255, and keeps its RGB; the
     * low 24 bits never overlap the shifted alpha, so the addition acts as an OR. For example,
     * scale 0.5 with white gives alpha 127, which is 0x7FFFFFFF.
     */
    public static int blendColor(float scale, int color) {
        final int alpha = (int) (scale * 255);
        final int blendColor = Math.min(255, Math.max(0, alpha));
        return (blendColor << 24) + (color & 0x00ffffff);
    }

    /**
     * Serves the introduction and catalog fragments by position, with titles from tabTitles.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }


    }


    /**
     * The "courseId" key must match the getIntExtra call in initData.
     */
    public static void start(Context context, int courseId) {
        Intent intent = new Intent(context, CourseRecordDetailActivity.class);
        intent.putExtra("courseId", courseId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        courseId = getIntent().getIntExtra("courseId", 0);
        // A missing extra defaults to 0, so an absent or non-positive id shows a toast and closes
        // the page before any fragment or request is made.
        if (courseId <= 0) {
            ToastUtils.showShort("参数错误，请重试");
            finish();
            return;
        }
        UmengAgent.onEvent("recordpage_show", String.valueOf(courseId));

        // Kept in fields so that handleDetailResponse can push data straight into them.
        introductionFragment = new CourseIntroductionFragment();
        catalogFragment = new CourseCatalogFragment();
        fragments.add(introductionFragment);
        fragments.add(catalogFragment);


        binding.viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setViewPager(binding.viewPager);

        // false means a first load, so the full-page loading state is shown.
        loadDetail(false, courseId);

        //share
        detailViewModel.share(buildShareParams());
    }

    /**
     * Created lazily by ensureFavViewModel.
     */
    private CourseDetailFavViewModel favViewModel;

    /**
     * The last successfully loaded detail; toggleFavorite reads its favouriteId and
     * handleFavResponse updates it.
     */
    private CourseRecordDetailBean detailBean;

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();

        // Creates the view model before observing it; the fields start out null.
        ensureDetailViewModel();
        // Every detail result, successful or not, goes to handleDetailResponse.
        detailViewModel.getRecordDetail().observe(this, new Observer<CourseRecordDetailBean>() {
            @Override
            public void onChanged(@Nullable CourseRecordDetailBean response) {
                TlLog.logDebug("CourseRecordDetailActivity", "onChanged() called with: response = [" + response + "]");
                handleDetailResponse(response);
            }
        });
        // The share result is only cached here; onShareClick uses it.
        detailViewModel.getShareResult().observe(this, shareResult -> setShareResult(shareResult));
        ensureFavViewModel();
        favViewModel.getFavoriteResult().observe(this, new Observer<BaseResponse<FavoriteBean>>() {
            @Override
            public void onChanged(@Nullable BaseResponse<FavoriteBean> response) {
                handleFavResponse(response);
            }
        });

    }

    private RefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    /**
     * The same params serve both the initial share request and the on-demand share task on click.
     */
    private ShareRequestParams buildShareParams() {
        ShareRequestParams requestParams = new ShareRequestParams();
        requestParams.setShareType(2);
        requestParams.setObjectId(courseId);
        return requestParams;
    }

    /**
     * The checks run in order: login, a loaded detail, then a network connection. The first one
     * that fails returns without sending any request.
     */
    private void toggleFavorite() {
        if (!PageController.checkLogin(mContext)) {
            return;
        }
        if (detailBean == null) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("网络异常，请检查网络");
            return;
        }

        String url = detailBean.getFavoriteUrl();
        // A positive favouriteId means the course is already favourited, so the request cancels
        // it; otherwise the request adds it.
        boolean hasFav = detailBean.getFavoriteId() > 0;
        TlLog.logDebug("CourseRecordDetailActivity", "onClick() called with: url = [" + url + "], " + hasFav);
        //传递的是操作类型 收藏传1  取消收藏传3
        int op = hasFav ? FavoriteBean.TYPE_CANCEL : FavoriteBean.TYPE_ADD;
        ensureFavViewModel();
        // The result arrives through the getFavoriteResult observer in handleFavResponse.
        favViewModel.requestFavorite(detailBean.getFavoriteUrl(), detailBean.getType(), detailBean.getCourseId(), op);
    }

    private void handleFavResponse(@Nullable BaseResponse<FavoriteBean> response) {
        // Success needs a non-null response, code 0 and non-null data.
        if (response != null && response.getCode() == 0 && response.getData() != null) {
            // The returned id decides the new state: a positive id counts as favourited, and zero
            // or a negative id counts as not favourited.
            int favoriteId = response.getData().getFavouriteId();

            TlLog.logDebug("CourseRecordDetailActivity", "handleFavResponse() called with: favoriteId = [" + favoriteId + "]");

            if (detailBean != null) {
                // Stored so that the next toggle chooses the opposite operation.
                detailBean.setFavoriteId(favoriteId);
            }

            boolean hasFav = favoriteId > 0;

            updateFavButton(hasFav);

            String type;
            if (hasFav) {
                ToastUtils.showShort("收藏成功");
                type = "0";
            } else {
                ToastUtils.showShort("已取消收藏");
                type = "1";
            }
            // The event label is "type_courseId"; for example, adding course 123 logs "0_123".
            UmengAgent.onEvent("recordpage_collection_click", String.format("%s_%s", type, courseId));

        } else {
            // On failure the server message is shown; a null response shows nothing.
            if (response != null) {
                ToastUtils.showShort(response.getMsg());
            }
        }
    }


    /**
     * On success it binds the header, gives the content to the introduction page and the bean plus
     * plan list to the catalog, then shows the content page. Otherwise it shows the error page.
     */
    private void handleDetailResponse(CourseRecordDetailBean bean) {
        if (bean != null && bean.isSuccess()) {

            //详情
            bindDetail(bean);

            if (introductionFragment != null) {
                introductionFragment.showContent(bean.getContent());
            }

            if (catalogFragment != null) {
                catalogFragment.setRecordDetail(bean);
                catalogFragment.showPlanList(bean.getPlanList());
            }

            showContentPage();
        } else {
            showNetErrorPage();
        }
        // Runs on both paths so that a pull-to-refresh indicator always stops.
        getRefreshLayout().finishRefresh();
    }

    private CourseRecordDetailViewModel detailViewModel;

    /**
     * ViewModelProviders returns the same instance for this activity, and the field caches it, so
     * repeated calls are harmless.
     */
    private void ensureDetailViewModel() {
        if (detailViewModel == null) {
            detailViewModel = ViewModelProviders.of(this).get(CourseRecordDetailViewModel.class);
        }
    }

    private void ensureFavViewModel() {
        if (favViewModel == null) {
            favViewModel = ViewModelProviders.of(this).get(CourseDetailFavViewModel.class);
        }
    }


    @Override
    public void initViews(@NotNull View contentView) {
        // The title stays hidden until dispatchScroll fades it in.
        binding.tvTitlebar.setAlpha(0.0f);

        int width = ScreenUtils.getAppScreenWidth();
        // Keeps a 375:234 cover ratio at full screen width; for example, width 1080 gives height
        // 673 after integer division.
        int height = width * 234 / 375;
        ViewGroup.LayoutParams layoutParams = binding.header.ivCover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        binding.header.ivCover.setLayoutParams(layoutParams);


        // Each scroll change recolours the title bar and status bar.
        binding.nestedScrollLayout.setListener(new NestedScrollLayout.ScrollChangeListener() {
            @Override
            public void onScrollChanged(int scrollY, int oldScrollY) {
                dispatchScroll(scrollY);
            }
        });
        binding.header.tvFavorite.setOnClickListener(v -> onFavoriteClick(v));
        binding.ivBack.setOnClickListener(v -> onBackClick(v));
        binding.flShare.setOnClickListener(v -> onShareClick(v));

        setupRefresh();

        setupLoadingView();

    }

    private void setupLoadingView() {
        // The retry button on the error view reloads as a first load, with the loading page shown.
        initPageUiStatusManager(binding.commonPage.pageStatusLayout, new OnLoadingAndRetryListener() {
            @Override
            public void onRetryViewShown(@Nullable View retryView) {
                if (retryView != null) {
                    View.OnClickListener retryListener = v -> retryLoad(v);

                    // The retry view is expected to contain R.id.tv_retry.
                    retryView.findViewById(R.id.tv_retry).setOnClickListener(retryListener);
                }
            }

            private void retryLoad(View v) {

                loadDetail(false, courseId);
            }
        });


    }

    private void setupRefresh() {
        getRefreshLayout().setRefreshHeader(new MonkeyHeader(this));
        getRefreshLayout().setOnRefreshListener(layout -> onRefresh(layout));
        // Only pull-to-refresh is enabled; load more is turned off.
        getRefreshLayout().setEnableLoadMore(false);
    }

    private void setShareResult(ShareResult shareResult) {
        this.shareResult = shareResult;
    }

    private void onRefresh(RefreshLayout layout) {
        loadDetail(true, courseId);
    }

    private void onFavoriteClick(View v) {
        toggleFavorite();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 分享
     */
    private void onShareClick(View v) {

        // Opens the share dialog straight away when shareResult is cached; otherwise ShareManager
        // runs a share task with fresh params.
        if (shareResult != null) {
            //shareResult已缓存，直接弹框
            ShareManager.getInstance().onShowShareDialog(CourseRecordDetailActivity.this, shareResult);
        } else {
            ShareRequestParams requestParams = buildShareParams();
            ShareManager.getInstance().onShareTask(CourseRecordDetailActivity.this, requestParams);
        }

        UmengAgent.onEvent("recordpage_share_click", String.valueOf(courseId));
    }

    /**
     * isRefresh tells a pull-to-refresh apart from a first load or retry. When offline, a refresh
     * keeps the current content and stops the indicator, while a first load shows the error page.
     * When online, only a first load shows the loading page.
     */
    private void loadDetail(boolean isRefresh, int recordId) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("网络异常，请检查网络");
            if (isRefresh) {
                showContentPage();
                getRefreshLayout().finishRefresh();
            } else {
                showNetErrorPage();
            }
            return;
        }
        if (!isRefresh) {
            showLoadingPage();
        }
        ensureDetailViewModel();
        // The response comes back through the getRecordDetail observer.
        detailViewModel.requestRecordDetail(recordId);

    }


    private void bindDetail(CourseRecordDetailBean bean) {
        if (bean == null) {
            return;
        }
        // From this point favourite toggling is possible, because toggleFavorite returns early
        // while detailBean is null.
        detailBean = bean;
        TLImageLoaderManager.loadUrl(this, bean.getHeadImg(), binding.header.ivCover);
        binding.header.tvCourseName.setText(bean.getName());
        binding.header.tvStudyCount.setText(NumberUtil.formatCount(bean.getStudies()) + "人学习");
        // When teacher info is missing, the line is not updated.
        if (bean.getTeacherInfo() != null) {
            binding.header.tvTeacherInfo.setText(bean.getTeacherInfo().getUserName() + " | 共" + bean.getPlanNum() + "讲");
        }

        //是否收藏
        boolean hasFavorite = bean.getFavoriteId() > 0;
        updateFavButton(hasFavorite);


    }

    /**
     * Always makes the button visible. The favourited state is grey with no icon; the other state
     * is red with an add icon at the start.
     */
    private void updateFavButton(boolean hasFavorite) {
        TextView tv = binding.header.tvFavorite;
        tv.setVisibility(View.VISIBLE);
        if (hasFavorite) {
            tv.setText("已收藏");
            tv.setBackground(getResources().getDrawable(R.drawable.bg_grey_stroke));
            tv.setTextColor(getResources().getColor(R.color.color999));
            tv.setCompoundDrawables(null, null, null, null);
        } else {
            tv.setText("收藏");
            tv.setBackground(getResources().getDrawable(R.drawable.bg_red_stroke));
            tv.setTextColor(getResources().getColor(R.color.color_main_theme));
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_add), null, null, null);
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        // The status bar is handled here instead, by ImmersionBar in onCreate and by
        // dispatchScroll.
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle Bundle) {
        super.onCreate(Bundle);
        // A transparent status bar with dark icons lets the header draw beneath it, and
        // dispatchScroll later tints it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }
}
