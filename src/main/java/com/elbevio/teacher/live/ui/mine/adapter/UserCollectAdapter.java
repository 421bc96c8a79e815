package com.elbevio.teacher.live.ui.mine.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.common.imageloader.TLImageLoaderManager;
import com.elbevio.teacher.live.utils.NumberUtil;
import com.draletix.common.utils.TextUtil;
import com.draletix.common.utils.ViewUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binds a collected-course row: a live-status tag, title and teacher text, a study count and a
 * rounded cover image. It implements LoadMoreModule, which enables the adapter library's load-more
 * support for paging. A null item is replaced by an empty CourseItemInfo, so the three binders
 * below need no null checks of their own.
 */
public class UserCollectAdapter extends BaseQuickAdapter<CourseItemInfo, BaseViewHolder> implements LoadMoreModule {

    public UserCollectAdapter(@Nullable List<CourseItemInfo> data) {
        super(R.layout.item_user_collect_list, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CourseItemInfo data) {
        if (data == null) {
            // With an empty bean the row shows default values instead of failing in the getters.
            data = new CourseItemInfo();
        }

        bindLiveTag(holder, data);
        bindTextInfo(holder, data);
        loadCover(holder, data.getImageUrl());
    }

    // 课程标签，直播或录播
    private void bindLiveTag(BaseViewHolder holder, CourseItemInfo info) {
        // Live status selects the tag: 1, 3 and 4 show text only, 2 shows text plus an animated
        // icon, and anything else, or a course that is not live, hides the whole tag.
        boolean isLive = info.isLive();
        int status = info.getLiveStatus();
        View llTag = holder.getView(R.id.ll_tag1);
        TextView tvTagLive = holder.getView(R.id.tv_tag_live);
        ImageView ivLive = holder.getView(R.id.iv_live);
        if (isLive) {
            if (status == 1) {
                ViewUtil.gone(ivLive);
                ViewUtil.visible(tvTagLive);
                ViewUtil.visible(llTag);
                tvTagLive.setText(info.getLiveStatusName());
                return;
            } else if (status == 2) {
                ViewUtil.visible(llTag);
                ViewUtil.visible(tvTagLive);
                ViewUtil.visible(ivLive);
                // The cast needs iv_live to carry an AnimationDrawable from its layout; starting
                // it shows the in-progress animation.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivLive.getDrawable();
                animationDrawable.start();
                tvTagLive.setText(info.getLiveStatusName());
                return;
            } else if (status == 3 || status == 4) {
                ViewUtil.gone(ivLive);
                ViewUtil.visible(tvTagLive);
                ViewUtil.visible(llTag);
                tvTagLive.setText(info.getLiveStatusName());
                return;
            }
        }
        // Reached for courses that are not live and for live statuses outside 1 to 4.
        ViewUtil.gone(llTag);
    }

    // 课程相关文字
    private void bindTextInfo(BaseViewHolder holder, CourseItemInfo info) {
        String teacherTitle = info.getTeacherTitle();
        // Example: teacher "Chen" with title "Lecturer" gives "Chen | Lecturer", and an empty
        // title gives just "Chen".
        String teacherInfo = TextUtil.isEmpty(teacherTitle) ?
                info.getTeacher() : String.format("%s | %s", info.getTeacher(), teacherTitle);
        holder.setText(R.id.tv_title, info.getTitle())
                .setText(R.id.tv_teacher, teacherInfo);
        // The count is formatted by NumberUtil.formatCount and then followed by the fixed suffix
        // meaning "people studying".
        holder.setText(R.id.tv_teach, String.format("%s人学习", NumberUtil.formatCount(info.getStudies())));
    }

    // 课程封面
    private void loadCover(BaseViewHolder holder, String iconUrl) {
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        // RoundedCorners takes its radius in pixels, so corners stay 6 px at every screen density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(6)).centerCrop();
        TLImageLoaderManager.getInstance().loadUrlWithOptions(this.getContext(), iconUrl, requestOptions, ivCover);
    }

}
