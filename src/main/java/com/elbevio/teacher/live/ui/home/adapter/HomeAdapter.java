/*
 * Binds home-page template rows to one of four layouts by item type. For function, list and grid
 * rows it builds a nested RecyclerView with its own child adapter over the row's course list. Rows
 * whose template info has no content, or whose course list is null or empty, are left unbound.
 * Clicks on courses and on the "more" entry are logged through UmengAgent and forwarded to the
 * HomeClickListener given to setClickListener. That field is read at click time, so it may be set
 * after rows are bound; with none set, clicks do nothing.
 */
package com.elbevio.teacher.live.ui.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.logger.TlLog;
import com.elbevio.teacher.live.ui.home.bean.HomeBean;
import com.elbevio.teacher.live.ui.home.bean.HomeMultipleItem;
import com.elbevio.teacher.live.ui.home.page.HomeFragment;
import com.draletix.common.umeng.UmengAgent;
import com.draletix.common.utils.CollectionUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页-模板布局Adapter
 *
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeMultipleItem, BaseViewHolder> {

    private HomeFragment fragment;
    private LifecycleOwner lifecycleOwner;
    private final int itemWidth;
    private final int itemHeight;

    /**
     * The data list goes straight to the multi-item base adapter, which picks a layout for each
     * row from the item type registered below.
     */
    public HomeAdapter(@Nullable List<HomeMultipleItem> data, HomeFragment fragment, LifecycleOwner lifecycleOwner) {
        super(data);
        this.fragment = fragment;
        this.lifecycleOwner = lifecycleOwner;

        TlLog.logDebug("HomeAdapter", "HomeAdapter() called with: data = [" + data + "]");

        // 101 banner, 102 function, 103 list, 104 grid
        addItemType(HomeMultipleItem.TYPE_BANNER, R.layout.home_banner);
        addItemType(HomeMultipleItem.TYPE_FUNCTION, R.layout.home_function);
        addItemType(HomeMultipleItem.TYPE_LIST, R.layout.home_list);
        addItemType(HomeMultipleItem.TYPE_GRID, R.layout.home_grid);

        // Width is the screen width less 12 dp on each side, and height keeps a 154:351 ratio;
        // e.g. a 1080 px screen at 36 px per 12 dp gives 1080 - 72 = 1008, and 1008 * 154 / 351 =
        // 442 after integer truncation.
        itemWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(12.0F) * 2;
        itemHeight = itemWidth * 154 / 351;
    }

    public void setClickListener(HomeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Null until setClickListener is called; every click handler below checks it before calling
     * out.
     */
    private HomeClickListener clickListener;

    /**
     * onCourseClick receives the row's item type and the tapped course; onMoreClick receives the
     * item type and the content's more-schema string.
     */
    public interface HomeClickListener {
        void onCourseClick(int viewType, CourseItemInfo info);
        void onMoreClick(int viewType, String mListSchema);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HomeMultipleItem item) {
        int itemType = item.getItemType();
        HomeBean.HomeTemplateInfo info = item.getInfo();
        // Null content returns before any view is touched, so a recycled holder keeps whatever the
        // previous row bound into it.
        if (info.getContent() == null) {
            return;
        }
        List<CourseItemInfo> list = info.getContent().getList();
        // This guard also keeps the function row's span count, which equals the list size, at 1 or
        // more, since GridLayoutManager rejects counts below 1.
        if (list != null && list.size() != 0) {
            TlLog.logDebug("HomeAdapter", "convert() called with: item = [" + item.getItemType() + "]");
            // No case handles TYPE_BANNER, so banner rows get no binding here.
            switch (itemType) {
                case HomeMultipleItem.TYPE_FUNCTION:
                    RecyclerView functionRecyclerView = holder.getView(R.id.recyclerView);
                    // One column per course puts all function items in a single row; e.g. 5
                    // courses give 5 equal columns.
                    functionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), info.getContent().getList().size()));
                    functionRecyclerView.setNestedScrollingEnabled(false);
                    // A new layout manager and child adapter are created on every bind, so a
                    // recycled holder always shows the current row's courses.
                    BaseQuickAdapter<CourseItemInfo, BaseViewHolder> adapter = new HomeFunctionAdapter(info.getContent().getList());
                    functionRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                            // The position is looked up in the list captured for this row, and the
                            // result is checked for null before its id is logged and it is passed
                            // on.
                            CourseItemInfo info = CollectionUtil.get(list, position);
                            if (clickListener != null && info != null) {
                                UmengAgent.onEvent("home_ball_click", String.valueOf(info.getItemId()));
                                clickListener.onCourseClick(itemType, info);
                            }
                        }
                    });
                    break;
                case HomeMultipleItem.TYPE_LIST:
                    // The more entry shows only when the content's isMore flag is set; its click
                    // listener is replaced on each bind, so it reports this row's id and schema.
                    holder.getView(R.id.ll_more).setVisibility(info.getContent().isMore() ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.tv_subject, info.getContent().getTitle());

                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setNestedScrollingEnabled(false);
                    BaseQuickAdapter<CourseItemInfo, BaseViewHolder> listAdapter = new HomeListAdapter(list);
                    recyclerView.setAdapter(listAdapter);
                    // The show event is logged on every bind, so a row scrolled off and back into
                    // view logs again.
                    UmengAgent.onEvent("home_livemodule_show", String.valueOf(info.getContent().getItemId()));
                    listAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                            CourseItemInfo courseItemInfo = CollectionUtil.get(list, position);
                            if (clickListener != null && courseItemInfo != null) {
                                // The event label joins the module id and course id; e.g. module 7
                                // and course 42 give "7_42".
                                UmengAgent.onEvent("home_livemodule_card_click", String.format("%s_%s", String.valueOf(info.getContent().getItemId()), String.valueOf(courseItemInfo.getItemId())));
                                clickListener.onCourseClick(itemType, list.get(position));
                            }
                        }
                    });
                    holder.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null && v.getId() == R.id.ll_more) {
                                UmengAgent.onEvent("home_livemodule_secondaryentrance_click", String.valueOf(info.getContent().getItemId()));
                                clickListener.onMoreClick(itemType, info.getContent().getMoreSchema());
                            }
                        }
                    });
                    break;
                case HomeMultipleItem.TYPE_GRID:
                    holder.getView(R.id.ll_more).setVisibility(info.getContent().isMore() ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.tv_subject, info.getContent().getTitle());

                    RecyclerView recyclerView1 = holder.getView(R.id.recyclerView);
                    // Two fixed columns, unlike the function row, whose column count follows the
                    // list size.
                    recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    recyclerView1.setNestedScrollingEnabled(false);
                    BaseQuickAdapter<CourseItemInfo, BaseViewHolder> gridAdapter = new HomeGridAdapter(info.getContent().getList());
                    recyclerView1.setAdapter(gridAdapter);
                    // Logged on every bind, like the list row's show event, but under the
                    // record-module event names.
                    UmengAgent.onEvent("home_recordmodule_show", String.valueOf(info.getContent().getItemId()));
                    gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                            CourseItemInfo courseItemInfo = CollectionUtil.get(list, position);
                            if (clickListener != null) {
                                UmengAgent.onEvent("home_recordmodule_card_click", String.format("%s_%s", String.valueOf(info.getContent().getItemId()), String.valueOf(courseItemInfo.getItemId())));
                                clickListener.onCourseClick(itemType, list.get(position));
                            }
                        }
                    });
                    holder.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null && v.getId() == R.id.ll_more) {
                                UmengAgent.onEvent("home_recordmodule_secondaryentrance_click", String.valueOf(info.getContent().getItemId()));
                                clickListener.onMoreClick(itemType, info.getContent().getMoreSchema());
                            }
                        }

                    });
                    break;
            }
        }
    }

}
