/*
 * Shows a paged, pull-to-refresh list of courses whose layout, adapter and analytics events depend
 * on param.tab (1 or 2 a list, 3 a two-column grid, 4 a list of collected items). initData reads a
 * CourseListParam from the arguments; initViews then sets up the refresh header, adapter and
 * page-status views and requests page 1. Every request writes page and timestamp into the shared
 * param before asking the view model to load. Results come back through the observed course-list
 * data into handleListResult, which updates the status page, the items, the toolbar title and the
 * stored timestamp.
 */
package com.elbevio.teacher.live.ui.course.page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.ui.OnLoadingAndRetryListener;
import com.elbevio.teacher.live.base.view.BaseViewModelFragment;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.constant.SchemaConstant;
import com.elbevio.teacher.live.databinding.FragmentCourseListBinding;
import com.elbevio.teacher.live.ui.course.bean.CourseListBean;
import com.elbevio.teacher.live.ui.course.bean.CourseListParam;
import com.elbevio.teacher.live.ui.course.viewmodel.CourseListViewModel;
import com.elbevio.teacher.live.ui.home.adapter.HomeGridAdapter;
import com.elbevio.teacher.live.ui.home.adapter.HomeListAdapter;
import com.elbevio.teacher.live.ui.mine.adapter.UserCollectAdapter;
import com.elbevio.teacher.live.view.CommLoadMoreView;
import com.elbevio.teacher.live.view.MonkeyHeader;
import com.draletix.common.utils.CollectionUtil;
import com.draletix.common.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseListFragment extends BaseViewModelFragment<FragmentCourseListBinding, CourseListViewModel> implements OnItemClickListener {

    /**
     * Created in initAdapter from param.tab; each of tabs 1 to 4 gets its own adapter type, all
     * built on itemList.
     */
    private BaseQuickAdapter adapter;
    /**
     * Shared request state: page and timestamp are overwritten before each load, and each
     * successful result stores its timestamp here for the next request.
     */
    private CourseListParam param;
    private List<CourseItemInfo> itemList = new ArrayList<>();
    private int tabType;
    /**
     * True only until the first result reaches updateItems, empty or not, so the switch to the
     * replay tab can happen at most once.
     */
    private boolean isFirstLoad = true;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Relies on arguments being set, as newInstance does; a missing "params" entry falls back
        // to a default param.
        param = (CourseListParam) getArguments().getSerializable("params");
        if (param == null){
            param = new CourseListParam();
        }
    }

    @Override
    public void initViews(@NotNull View view) {
        initRefreshLayout();
        setupAdapter();
        initStateView();
        // initAdapter reads param.tab, so this order depends on initData having run first.
        loadFirstPage();
    }

    @Override
    public void initListener() {
    }

    private void loadFirstPage() {
        showLoadingPage();
        requestPage(1);
    }

    // Pages hold 20 items each
    private int getNextPage() {
        // Worked example: with no items the next page is 1; with 40 items rem is 0 and page is 2,
        // giving 3.
        int nextPage = 1;
        if (itemList != null && itemList.size() > 0) {
            int page = 1;
            int size = itemList.size();
            if (size > 0) {
                int rem = size % 20;
                page = size / 20;
                nextPage = rem == 0 ? (page + 1) : (page + 2);
            }
        }
        return nextPage;
    }

    private RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    private RefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    private void handleListResult(@Nullable CourseListBean result) {
        // Called before checking the result so the refresh header stops on success and failure
        // alike.
        getRefreshLayout().finishRefresh();
        if (result != null && result.isSuccess()) {
            showContentPage();
            updateItems(result.getPage(), result.getCourseList());
            updateTitle(result.getTitle());
            // Kept for later pages; requestPage resets it to 0 whenever page 1 is requested.
            param.timestamp = result.getTimestamp();
        } else {
            showNetErrorPage();
        }
    }

    private void initStateView() {
        initPageUiStatusManager(binding.commonPage.pageStatusLayout, new OnLoadingAndRetryListener() {

            @Override
            public void onRetryViewShown(View view) {
                if (view != null) {
                    // Retry restarts from the loading page and page 1, not from the page that
                    // failed.
                    view.findViewById(R.id.tv_retry).setOnClickListener(v -> retryLoad(v));
                }
            }

            @Override
            public void onEmptyViewShown(View view) {
                if (view != null) {
                    TextView tips = view.findViewById(R.id.tv_empty);
                    // Only the collection tab changes the empty text; other tabs keep the layout's
                    // default.
                    if (param.tab == 4) {
                        tips.setText("暂无收藏");
                    }
                }
            }

            private void retryLoad(View view) {
                loadFirstPage();
            }
        });
    }

    private void setupAdapter() {
        initAdapter();
        getRecyclerView().setAdapter(adapter);
    }

    private void initRefreshLayout() {
        getRefreshLayout().setRefreshHeader(new MonkeyHeader(getContext()));
        getRefreshLayout().setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // Paging is driven by the adapter's load-more module set in initAdapter, not by the
        // refresh layout.
        getRefreshLayout().setEnableLoadMore(false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestPage(1);
    }

    private void loadMore() {
        // Skips load-more while a pull refresh is running, so the two requests do not overlap.
        if (getRefreshLayout().isRefreshing()) {
            return;
        }
        int page = getNextPage();
        requestPage(page);
    }

    /**
     * Stores the param under the same "params" key that initData reads back.
     */
    public static CourseListFragment newInstance(CourseListParam params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        CourseListFragment fragment = new CourseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initLifecycleObserve() {
        super.initLifecycleObserve();
        observeViewModel();
    }

    private void observeViewModel() {
        // Observes with this fragment as lifecycle owner, so results are delivered only while it
        // is active.
        getViewModel().getCourseList().observe(this, new Observer<CourseListBean>() {
            @Override
            public void onChanged(@Nullable CourseListBean result) {
                handleListResult(result);
            }
        });
    }

    /**
     * Empty page 1: on the live list's first load the activity switches to its replay tab, then
     * the list is cleared and the empty page shown. Empty later page: load-more ends.
     */
    private void updateItems(int page, List<CourseItemInfo> list) {
        if (CollectionUtil.isEmpty(list)) {
            if (page == 1) {
                if (param.tab == 1 && isFirstLoad && getActivity() instanceof CourseLiveListActivity) {
                    CourseLiveListActivity activity = (CourseLiveListActivity) getActivity();
                    activity.selectReplayTab();
                }
                itemList.clear();
                adapter.notifyDataSetChanged();
                showEmptyPage();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // Page 1 replaces the shown items, while later pages are appended.
            if (page == 1) {
                itemList.clear();
				adapter.setList(list);
            } else {
				adapter.addData(list);
            }

            // Example: page 1 with 3 items ends load-more with the flag true; any page with 10
            // items ends it with false; a full page of 20 leaves load-more open for the next page.
            if (page == 1 && list.size() <= 3) {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            } else if (list.size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            list.clear();
        }
        isFirstLoad = false;
    }

    private void updateTitle(String title) {
        // Empty titles are ignored; only the two list activities get their toolbar title set, and
        // any other host is left alone.
        if (!TextUtils.isEmpty(title)) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (activity instanceof CourseRecordListActivity) {
                    ((CourseRecordListActivity) activity).setToolbarTitle(title);
                } else if (activity instanceof CourseLiveListActivity) {
                    ((CourseLiveListActivity) activity).setToolbarTitle(title);
                }
            }
        }
    }

    private void requestPage(int page) {
        // Offline: the error page replaces the list only for page 1, so a failed load-more keeps
        // the items already shown, and a running refresh is stopped.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络异常，请检查网络");
            if (page == 1) {
                showNetErrorPage();
            }
            getRefreshLayout().finishRefresh();
            return;
        }
        if (page == 1) {
            // A fresh first page is requested with timestamp 0 instead of the one stored from the
            // previous result.
            param.timestamp = 0;
        }
        param.page = page;
        getViewModel().loadCourseList(param);
    }

    private void initAdapter() {
        // Fixed from param at setup; an unmatched tab leaves adapter unassigned before the
        // listener calls below.
        tabType = param.tab;
        if (tabType == 1 || tabType == 2) {
            onEvent("livelist_show");
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new HomeListAdapter(itemList);
            binding.contentLayout.setBackgroundResource(R.drawable.bg_white_corner_8);
        } else if (tabType == 3) {
            onEvent("recordlist_show");
            getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
            adapter = new HomeGridAdapter(itemList);
            binding.contentLayout.setBackgroundColor(Color.TRANSPARENT);
        } else if (tabType == 4) {
            onEvent("mypage_collection_show");
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new UserCollectAdapter(itemList);
            binding.contentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        adapter.setOnItemClickListener(this);
        // Load-more computes its page from itemList's size through getNextPage.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.getLoadMoreModule().setLoadMoreView(new CommLoadMoreView());
    }

    @Override
    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
        // Items without a schema are skipped entirely, including the analytics event.
        if (position <= adapter.getData().size()) {
            CourseItemInfo item = CollectionUtil.getSafely(adapter.getData(), position);
            if (item != null && !TextUtils.isEmpty(item.getSchema())) {
                // A disabled item shows its status message, or the fixed fallback text, instead of
                // following the schema.
                if (item.isStatusEnable()) {
                    SchemaConstant.handleSchema(item.getSchema());
                } else {
                    String msg = item.getStatusMsg();
                    if (TextUtil.isEmpty(msg)) {
                        msg = "该课程已下架";
                    }
                    ToastUtils.showLong(msg);
                }
                tabType = param.tab;
                // The event label is the item id as text, and the event name is chosen by tab in
                // the same way as in initAdapter.
                String label = String.format("%s", item.getItemId());
                if (tabType == 1 || tabType == 2) {
                    onEventWithParams("livelist_card_click", label);
                } else if (tabType == 3) {
                    onEventWithParams("recordlist_card_click", label);
                } else if (tabType == 4) {
                    onEventWithParams("mypage_collection_click", label);
                }
            }
        }
    }
}
