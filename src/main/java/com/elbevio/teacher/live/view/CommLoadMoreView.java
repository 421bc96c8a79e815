/*
 * Supplies the load-more footer for a list built on the adapter library's BaseLoadMoreView. It
 * inflates one footer layout and hands the library the four child views it switches between for
 * the loading, complete, end and failure states. The library calls convert on each bind, and the
 * footer message text is then overwritten with a fixed string.
 */
package com.elbevio.teacher.live.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbevio.teacher.live.R;

import org.jetbrains.annotations.NotNull;

public final class CommLoadMoreView extends BaseLoadMoreView {
    /**
     * Written into the footer message on every bind, whatever the status; nothing in this class
     * changes it after this initializer.
     */
    private String noMoreText = "没有更多了";

    @Override
    @NotNull
    public View getRootView(@NotNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the footer itself; the layout
        // must contain the four state views looked up below.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, int position, @NotNull LoadMoreStatus loadMoreStatus) {
        // The base class switches the state views for loadMoreStatus first, and the message text
        // is set after that for every status.
        super.convert(holder, position, loadMoreStatus);
        if (holder != null) {
            holder.setText(R.id.tv_footer_message, this.noMoreText);
        }
    }

    @Override
    @NotNull
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    @NotNull
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    @NotNull
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    @NotNull
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
