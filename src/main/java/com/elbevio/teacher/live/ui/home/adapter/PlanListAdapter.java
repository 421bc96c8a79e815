/*
 * Binds scheduled-course list items, each with a status tag driven by live status, a teacher line,
 * a divider hidden on the last item, and a cover loaded with Glide. The cover is resized from the
 * two size fields only when both are positive; otherwise the size from the item layout stays.
 */
package com.elbevio.teacher.live.ui.home.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.utils.WatchPeopleCountUtils;
import com.draletix.common.utils.TextUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 排课列表
 *
 */
public class PlanListAdapter extends BaseQuickAdapter<CourseItemInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * The cover size comes from these fields; convert applies them to every cover when both are set.
     */
    private int itemWidth;
    private int itemHeight;

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CourseItemInfo item) {

        final int menuStatusId = item.getLiveStatus();

        View tagTextView = holder.getView(R.id.ll_tag1);
        TextView tag2TextView = holder.getView(R.id.tv_tag_live);
        TextView tag2DescTextView = holder.getView(R.id.tv_tag_desc);

        // Status 1 hides the tag and shows the time range. Status 2 shows the tag, starts the live
        // animation and sets the status name. Status 3 hides the tag and shows the count as "N
        // 观看". Other values match no case and leave the recycled views unchanged.
        switch (menuStatusId) {
            case 1:
                tagTextView.setVisibility(View.GONE);
                tag2DescTextView.setText(item.getTimeRange());
                break;
            case 2:
                tagTextView.setVisibility(View.VISIBLE);
                ImageView ivLiveGif = holder.getView(R.id.iv_live);
                // The cast holds only while iv_live's drawable is an AnimationDrawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivLiveGif.getDrawable();
                animationDrawable.start();
                tag2TextView.setText(item.getLiveStatusName());
                break;
            case 3:
                tagTextView.setVisibility(View.GONE);
                String watchText = String.format("%s 观看", WatchPeopleCountUtils.formatWatchCount(item.getStudies()));
                tag2DescTextView.setText(watchText);
                break;
        }

        // When TextUtil.isEmpty(teacher) holds, only the teacher is shown. Otherwise it is "<teacher> |
        // <title>".
        String teacher = item.getTeacherTitle();
        if (TextUtil.isEmpty(teacher)) {
            teacher = item.getTeacher();
        } else {
            teacher = item.getTeacher() + " | " + teacher;
        }
        // The divider is hidden only on the last item; e.g. with 5 items, only position 4 hides
        // it.
        holder.setText(R.id.tv_title, item.getTitle())
                .setVisible(R.id.line, getItemPosition(item) != getItemCount() - 1)
                .setText(R.id.tv_teacher, teacher);

        ImageView ivCover = holder.getView(R.id.iv_cover);
        String coverUrl = item.getImageUrl();
        // Both sizes must be positive; e.g. width 300 with height 0 skips the resize entirely.
        if (itemWidth > 0 && itemHeight > 0) {
            ViewGroup.LayoutParams coverParams = ivCover.getLayoutParams();
            coverParams.width = itemWidth;
            coverParams.height = itemHeight;
            ivCover.setLayoutParams(coverParams);
        }

        // centerCrop fills the cover view and crops images whose ratio differs from it.
        Glide.with(getContext())
                .load(coverUrl)
                .centerCrop()
                .into(ivCover);
    }

    /**
     * Passes layout id 0 to the base adapter; being protected, it can be called only from
     * subclasses or from code in the same package.
     */
    protected PlanListAdapter() {
        super(0);
    }
}
