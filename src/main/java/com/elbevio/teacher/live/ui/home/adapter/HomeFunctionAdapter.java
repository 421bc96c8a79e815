/*
 * Binds each function-row course to item_home_function, setting its title and loading its image
 * URL into the cover view. HomeAdapter sets one grid column per course, so these items share a
 * single row.
 */
package com.elbevio.teacher.live.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页-课程/图标功能点Adapter
 *
 */
public class HomeFunctionAdapter extends BaseQuickAdapter<CourseItemInfo, BaseViewHolder> {

    public HomeFunctionAdapter(@Nullable List<CourseItemInfo> data) {
        super(R.layout.item_home_function, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CourseItemInfo item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Loading is handed to TLImageLoaderManager with the adapter's context and no extra
        // request options.
        TLImageLoaderManager.loadUrl(getContext(), item.getImageUrl(), (ImageView) holder.getView(R.id.iv_cover));
    }
}
