/*
 * Drives the home screen. initData sets up the banner, view model, pull-to-refresh header, list
 * and loading/retry page, then starts the first load. Every load goes through requestHomeData,
 * which checks connectivity before asking the view model to fetch. Results come back through the
 * observed LiveData into showHomeData, which refills the shared items list, re-adds the footer and
 * updates the banner from the first template block. Course, banner and "more" clicks also check
 * connectivity before routing a schema.
 */
package com.elbevio.teacher.live.ui.home.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.ui.OnLoadingAndRetryListener;
import com.elbevio.teacher.live.base.view.BaseViewModelFragment;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.constant.SchemaConstant;
import com.elbevio.teacher.live.databinding.FragmentHomeBinding;
import com.elbevio.teacher.live.ui.home.adapter.HomeAdapter;
import com.elbevio.teacher.live.ui.home.adapter.HomeBannerAdapter;
import com.elbevio.teacher.live.ui.home.bean.HomeBean;
import com.elbevio.teacher.live.ui.home.bean.HomeMultipleItem;
import com.elbevio.teacher.live.ui.home.viewmodel.HomeViewModel;
import com.elbevio.teacher.live.view.MonkeyHeader;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.draletix.common.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeFragment extends BaseViewModelFragment<FragmentHomeBinding, HomeViewModel> implements HomeAdapter.HomeClickListener {

    /**
     * showHomeData clears and refills this same list object rather than assigning a new one, then
     * notifies homeAdapter, which was constructed from it.
     */
    private List<HomeMultipleItem> items = new ArrayList<>();
    private HomeBannerAdapter bannerAdapter;

    private HomeAdapter homeAdapter;
    /**
     * Created lazily by initHomeViewModel. That method is called from initLifecycleObserve,
     * initData and requestHomeData, so whichever runs first creates the instance.
     */
    private HomeViewModel homeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * visible is true only for pull-to-refresh. For the first load or a retry, the loading page is
     * shown until the response arrives. The fetch is issued in both cases.
     */
    private void loadHomeData(boolean visible) {
        if (!visible) {
            showLoadingPage();
        }
        homeViewModel.fetchHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onEvent("home_show");
    }

    private RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    private RefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    private void initBanner() {
        Banner banner = binding.banner;
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new RectangleIndicator(getActivity()));
        // Starts with no data. updateBannerData fills it once a response with a usable first block
        // arrives.
        bannerAdapter = new HomeBannerAdapter(null);
        bannerAdapter.setOnBannerListener((data, position) -> onBannerClick(data, position));
        banner.setAdapter(bannerAdapter, true);
    }

    private void onBannerClick(Object data, int position) {
        // The item is looked up by position from the adapter, and the data argument is not used. A
        // null result means no click is handled.
        CourseItemInfo itemInfo = bannerAdapter.getData(position);
        if (itemInfo != null) {
            onEventWithParams("home_headpicture_click", String.valueOf(itemInfo.getItemId()));
            // Passes 0 as the item type. onCourseClick does not read that argument.
            onCourseClick(0, itemInfo);
        }
    }

    private void initLoadingView() {
        initPageUiStatusManager(binding.commonPage.pageStatusLayout, new OnLoadingAndRetryListener() {
            @Override
            public void onRetryViewShown(View view) {
                if (view != null) {
                    // A listener is attached each time the retry view is shown, so it still works
                    // after the page status layout re-shows that view.
                    view.findViewById(R.id.tv_retry).setOnClickListener((View v) -> onRetryClick(v));
                }
            }

            // Retry reloads with visible false, so the loading page shows again.
            private void onRetryClick(View v) {
                requestHomeData(false);
            }
        });
    }

    private void initRecyclerView() {
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        homeAdapter = new HomeAdapter(items, this, this);
        getRecyclerView().setAdapter(homeAdapter);
        homeAdapter.setClickListener(this);
    }

    private void initRefreshLayout() {
        getRefreshLayout().setRefreshHeader(new MonkeyHeader(getContext()));
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestHomeData(true);
            }
        });
        // Only pull-down refresh is used. The home list is loaded in one request, with no paging.
        getRefreshLayout().setEnableLoadMore(false);
    }

    private void initHomeViewModel() {
        if (homeViewModel == null)
            homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
    }

    private void requestHomeData(boolean visible) {
        // When offline, the refresh spinner is stopped and no fetch is made. For first load or
        // retry (visible false), the error page is shown and showHomeData(null) takes its empty
        // branch.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络异常，请检查网络");
            getRefreshLayout().finishRefresh();
            if (!visible) {
                showNetErrorPage();
                showHomeData(null);
            }
            return;
        }
        // Makes sure the view model exists even if this runs before the other initialisers.
        initHomeViewModel();
        loadHomeData(visible);
    }

    private void updateBannerData(List<HomeBean.HomeTemplateInfo> data) {
        // Only element 0 feeds the banner, whatever its templateId. For data [A, B], A's content
        // list goes to the banner, while both A and B still become list rows. Any null along the
        // way leaves the banner unchanged.
        if (data.size() > 0) {
            HomeBean.HomeTemplateInfo templateInfo = data.get(0);
            if (templateInfo != null) {
                HomeBean.HomeTemplateInfo.ContentData content = templateInfo.getContent();
                if (content != null) {
                    List<CourseItemInfo> list = content.getList();
                    if (list != null) {
                        bannerAdapter.setDatas(list);
                        bannerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onCourseClick(int itemType, CourseItemInfo itemInfo) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络异常，请检查网络");
            return;
        }

        // Enabled courses open their schema. Disabled ones show the server's statusMsg, or a fixed
        // default message when that is empty.
        if (itemInfo.isStatusEnable()) {
            SchemaConstant.handleSchema(itemInfo.getSchema());
        } else {
            String statusMsg = itemInfo.getStatusMsg();
            statusMsg = TextUtil.isEmpty(statusMsg) ? "该课程已下架" : statusMsg;
            ToastUtils.showLong(statusMsg);
        }
    }

    @Override
    public void onMoreClick(int type, String moreSchema) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络异常，请检查网络");
            return;
        }
        SchemaConstant.handleSchema(moreSchema);
    }

    @Override
    public void initViews(@Nullable @NotNull @org.jetbrains.annotations.Nullable View rootView) {

    }

    @Override
    public void initData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        initBanner();
        initHomeViewModel();
        initRefreshLayout();
        initRecyclerView();
        initLoadingView();
        // Uses visible false, so the loading page covers the screen until the first response.
        requestHomeData(false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();
        initHomeViewModel();
        // Bound to the fragment's lifecycle. Every value the repository sets, including null from
        // a failed call, reaches showHomeData.
        homeViewModel.getHomeLiveData().observe(this, new Observer<HomeBean>() {
            @Override
            public void onChanged(@Nullable HomeBean bean) {
                showHomeData(bean);
            }
        });
    }

    private void showHomeData(HomeBean bean) {
        // A null bean, null data or empty data all count as failure. The error page covers the
        // screen and the refresh header closes after a 1000 ms delay, while items keeps its
        // previous rows.
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            showNetErrorPage();
            getRefreshLayout().finishRefresh(1000);
            return;
        }
        showContentPage();
        getRefreshLayout().finishRefresh();
        // Rebuilds one row per block, in response order. Three blocks with templateIds 101, 103
        // and 104 become three rows of those types.
        items.clear();
        List<HomeBean.HomeTemplateInfo> data = bean.getData();
        for (HomeBean.HomeTemplateInfo info : data) {
            items.add(new HomeMultipleItem(info.getTemplateId(), info));
        }
        homeAdapter.notifyDataSetChanged();
        // Removing all footers first stops repeated refreshes from stacking extra footers.
        homeAdapter.removeAllFooterView();
        homeAdapter.addFooterView(getLayoutInflater().inflate(R.layout.home_footer, null));
        updateBannerData(data);
    }
}
