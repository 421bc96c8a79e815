/*
 * Binds live-module courses into list cards. Each card gets a status tag chosen by live status, a
 * teacher line, a divider hidden on the last card, and a cover. The cover is sized once from the
 * screen width and loaded with Glide. HomeAdapter creates one of these per list row and feeds it
 * that row's course list.
 */
package com.elbevio.teacher.live.ui.home.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.common.bean.CourseItemInfo;
import com.elbevio.teacher.live.utils.WatchPeopleCountUtils;
import com.draletix.common.utils.TextUtil;
import com.draletix.common.utils.ViewUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeListAdapter extends BaseQuickAdapter<CourseItemInfo, BaseViewHolder> implements LoadMoreModule {

    private final int itemWidth;
    private final int itemHeight;

    public HomeListAdapter(@Nullable List<CourseItemInfo> data) {
        super(R.layout.item_home_list, data);

        // Height keeps a 327:118 ratio to width. For example, if ScreenUtils.getAppScreenWidth() -
        // SizeUtils.dp2px(12.0F) * 4 is 1000, height is 1000 * 118 / 327 = 360, truncated.
        itemWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(12.0F) * 4;
        itemHeight = itemWidth * 118 / 327;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CourseItemInfo info) {
        // Live status decides the tag content: status 1 shows a time range, statuses 2 to 4 show
        // study counts, and only status 2 starts the live animation.
        final int menuStatusId = info.getLiveStatus();
        View tag1LinearLayout = holder.getView(R.id.ll_tag1);
        TextView tagTextView = holder.getView(R.id.tv_tag_live);
        TextView tagDescTextView = holder.getView(R.id.tv_tag_desc);
        ImageView ivLiveGif = holder.getView(R.id.iv_live);
        // A status outside 1 to 4 matches no case, so the tag views keep whatever a previous bind
        // of the recycled holder left in them.
        switch (menuStatusId) {
            // Status 1 shows the time range; the live icon is handled with ViewUtil.gone.
            case 1:
                ViewUtil.visible(tag1LinearLayout);
                ViewUtil.gone(ivLiveGif);
                tagTextView.setText(info.getLiveStatusName());
                tagDescTextView.setText(info.getTimeRange());
                break;
            // Status 2 shows the live icon and starts its frame animation; the cast holds only
            // while iv_live's drawable is an AnimationDrawable.
            case 2:
                ViewUtil.visible(tag1LinearLayout);
                ViewUtil.visible(ivLiveGif);
                tagDescTextView.setText(String.format("%s人学习", WatchPeopleCountUtils.formatWatchCount(info.getStudies())));
                AnimationDrawable animationDrawable = (AnimationDrawable) ivLiveGif.getDrawable();
                animationDrawable.start();
                tagTextView.setText(info.getLiveStatusName());
                break;
            // Statuses 3 and 4 bind identically: status name plus formatted study count, with the
            // live icon hidden.
            case 3:
                ViewUtil.visible(tag1LinearLayout);
                ViewUtil.gone(ivLiveGif);
                tagTextView.setText(info.getLiveStatusName());
                tagDescTextView.setText(String.format("%s人学习", WatchPeopleCountUtils.formatWatchCount(info.getStudies())));
                break;
            case 4:
                ViewUtil.visible(tag1LinearLayout);
                ViewUtil.gone(ivLiveGif);
                tagTextView.setText(info.getLiveStatusName());
                tagDescTextView.setText(String.format("%s人学习", WatchPeopleCountUtils.formatWatchCount(info.getStudies())));
                break;
        }

        // When TextUtil.isEmpty(teacher) holds, only the teacher is shown. Otherwise it is "<teacher> |
        // <title>", e.g. "A | B".
        String teacher = info.getTeacherTitle();
        if (TextUtil.isEmpty(teacher)) {
            teacher = info.getTeacher();
        } else {
            teacher = info.getTeacher() + " | " + teacher;
        }
        // The divider is hidden only for the last item; e.g. with 3 items, getItemCount() - 1 is
        // 2, so only position 2 hides it.
        holder.setText(R.id.tv_title, info.getTitle())
                .setVisible(R.id.line, getItemPosition(info) != getItemCount() - 1)
                .setText(R.id.tv_teacher, teacher);

        ImageView ivCover = holder.getView(R.id.iv_cover);
        String coverUrl = info.getImageUrl();
        // The cover size is reapplied on every bind and overrides the layout XML, so all cards
        // share one cover size.
        ViewGroup.LayoutParams coverParams = ivCover.getLayoutParams();
        coverParams.width = itemWidth;
        coverParams.height = itemHeight;
        ivCover.setLayoutParams(coverParams);

        // Glide loads the URL with centerCrop to fill the fixed cover box, with the request tied
        // to the adapter's context.
        Glide.with(getContext())
                .load(coverUrl)
                .centerCrop()
                .into(ivCover);
    }
}
