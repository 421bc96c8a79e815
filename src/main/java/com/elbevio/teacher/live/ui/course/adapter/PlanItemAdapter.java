/*
 * Shows each plan's name and its duration as hh:mm:ss in a list row, with a divider on every row
 * except the first.
 */
package com.elbevio.teacher.live.ui.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.ui.course.bean.PlanInfo;
import com.draletix.common.utils.TextUtil;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class PlanItemAdapter extends BaseQuickAdapter<PlanInfo, BaseViewHolder> {

    public PlanItemAdapter(List<PlanInfo> data) {
        super(R.layout.item_plan_list, data);
    }

    /**
     * Formats seconds as 00:00:00
     */
    public static String formatDuration(int time) {
        int seconds = time % 60;
        int minutes = time / 60 % 60;
        int hours = time / 3600;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, PlanInfo item) {
        // A null name is shown as empty text.
        helper.setText(R.id.tv_title, TextUtil.nullToEmpty(item.getName()))
                .setText(R.id.tv_duration, formatDuration(item.getDuration()));
        helper.setVisible(R.id.line, helper.getAdapterPosition() != 0);
    }
}
