/*
 * Binds record-module courses into grid cards showing title, teacher, formatted study count and a
 * cover. The cover size is computed once in the constructor from the screen width. Every card then
 * gets the same pixel size, so cards line up across both columns that HomeAdapter sets.
 */
package com.elbevio.teacher.live.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;
import com.elbevio.teacher.live.utils.WatchPeopleCountUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeGridAdapter extends BaseQuickAdapter<CourseItemInfo, BaseViewHolder> implements LoadMoreModule {

    private final int itemWidth;
    private final int itemHeight;

    public HomeGridAdapter(@Nullable List<CourseItemInfo> data) {
        super(R.layout.item_home_grid, data);

        // Width is half of (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40.0F)); height keeps a 172:108 ratio.
        // For example, 1000 gives a width of 500 and a height of 313, with integer division
        // truncating.
        itemWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40.0F)) / 2;
        itemHeight = itemWidth * 108 / 172;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CourseItemInfo info) {
        // A null item returns early and leaves the recycled card showing its previous content.
        if (info == null) {
            return;
        }

        // The study count goes through formatWatchCount before the 人学习 suffix is appended.
        String watchText = WatchPeopleCountUtils.formatWatchCount(info.getStudies());

        holder.setText(R.id.tv_title, info.getTitle())
                .setText(R.id.tv_teacher, info.getTeacher())
                .setText(R.id.tv_study_num, watchText + "人学习");

        ImageView ivCover = holder.getView(R.id.iv_cover);
        String coverUrl = info.getImageUrl();
        // The fixed size is written into the cover's layout params on every bind and overrides
        // whatever size the layout XML sets.
        ViewGroup.LayoutParams coverParams = ivCover.getLayoutParams();
        coverParams.width = itemWidth;
        coverParams.height = itemHeight;
        ivCover.setLayoutParams(coverParams);

        // centerCrop fills the fixed cover box and crops images whose ratio differs from 172:108.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();
        TLImageLoaderManager.getInstance().loadUrlWithOptions(getContext(), coverUrl, requestOptions, ivCover);
    }
}
