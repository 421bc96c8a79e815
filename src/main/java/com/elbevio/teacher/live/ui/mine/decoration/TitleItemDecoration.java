/*
 * Draws group headers over a RecyclerView of UserSchool rows, where consecutive rows with an equal
 * getFirst() form one group. getItemOffsets reserves headerHeight of space above the first row of
 * each group, onDraw paints the header text into that gap, and onDrawOver paints a pinned header
 * at the top of the list for the group of the first visible row. When the next group comes close,
 * the pinned header is pushed up with it. Each row's layout position is used directly as an index
 * into items, so the list must match the adapter row for row, and the layout manager must be a
 * LinearLayoutManager.
 */
package com.elbevio.teacher.live.ui.mine.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.elbevio.teacher.live.ui.mine.bean.UserSchool;

import java.util.List;

/**
 * textSize is static, so every new instance overwrites the value shared by all instances.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    //字体颜色
    private static int textColor = Color.parseColor("#FF1F252D");
    //头背景色
    private static int backgroundColor = Color.parseColor("#FFFFFFFF");
    //头高度
    private int headerHeight;
    //文字大小
    private static int textSize;
    //字体画笔
    private Paint paint;
    //字体边界
    private Rect textBounds;
    // 绘制标题的集合
    private List<UserSchool> items;

    public TitleItemDecoration(Context context, List<UserSchool> items) {
        this.items = items;
        paint = new Paint();
        textBounds = new Rect();
        // 30dp converted to pixels for the current screen; at a density of 3 this gives 90px.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        // Uses COMPLEX_UNIT_DIP rather than SP, so the header text ignores the user's font-scale
        // setting.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }


    /**
     * 绘制粘性头
     */
    private void drawHeader(Canvas c, int leftM, int mrightM, View child, RecyclerView.LayoutParams lp, int position) {
        /**
         * 绘制粘性的头部背景和文字，大致就是4个参数，left,top,right,bottom
         */
        paint.setColor(backgroundColor);
        // The rectangle fills the gap reserved by getItemOffsets: it ends at the child's outer top
        // edge (top minus top margin) and starts headerHeight above it. With top 200, margin 0 and
        // header 90, it spans 110 to 200.
        c.drawRect(leftM, child.getTop() - lp.topMargin - headerHeight, mrightM, child.getTop() - lp.topMargin, paint);
        paint.setColor(textColor);
        paint.getTextBounds(items.get(position).getFirst(), 0, items.get(position).getFirst().length(), textBounds);
        // The baseline sits (headerHeight/2 - textHeight/2) above the gap's bottom edge, which
        // centres the text. With header 90 and text height 40 the baseline is at 175, and the text
        // covers 135 to 175 inside the 110 to 200 gap.
        c.drawText(items.get(position).getFirst(), child.getPaddingLeft() + SizeUtils.dp2px(15), child.getTop() - lp.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();
        // Only rows of view type 104 get spacing. Every other type keeps the zero offsets set by
        // super.
        int viewType = parent.getChildViewHolder(view).getItemViewType();
        // 设置ItemView的间隔
        if (viewType == 104 && position > -1) {
            // Row 0 gets a header gap without checking its key, but onDraw only paints it when
            // that key is non-null.
            if (position == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                // Rows with a null key never get a gap and never start a group.
                if (items.get(position).getFirst() == null) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }
                // A gap is added only where the key changes. A non-null key that follows a null
                // one counts as a change.
                if (items.get(position).getFirst().equals(items.get(position - 1).getFirst())) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, headerHeight, 0, 0);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Inline headers are inset 15dp from the list's left padding. The pinned header in
        // onDrawOver starts at the padding itself.
        final int left = parent.getPaddingLeft() + SizeUtils.dp2px(15);
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Only the children attached right now are visited, so headers are drawn just for rows on
        // screen.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = lp.getViewLayoutPosition();
            // Children without a valid layout position, for example while being removed, report -1
            // and are skipped.
            if (position > -1) {
                if (position == 0) {
                    if (items.get(position).getFirst() != null) {
                        drawHeader(c, left, right, child, lp, position);
                    }
                } else {
                    if (items.get(position).getFirst() == null) {
                        continue;
                    }
                    // These draw conditions match getItemOffsets, so text is painted only into
                    // gaps that were reserved.
                    if (!items.get(position).getFirst().equals(items.get(position - 1).getFirst())) {
                        drawHeader(c, left, right, child, lp, position);
                    }
                }
            }

        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Despite the variable's name, this returns the first row that is even partly visible.
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // -1 means no row is laid out, so there is nothing to pin.
        if (firstCompletelyVisibleItemPosition == -1) {
            return;
        }
        String tag = items.get(firstCompletelyVisibleItemPosition).getFirst();
        if (tag == null) {
            return;
        }

        // 下一项属于另一分组且首个可见项即将滑出头部高度时，把浮顶头部随之向上推
        View firstVisibleView = parent.findViewHolderForLayoutPosition(firstCompletelyVisibleItemPosition).itemView;
        boolean flag = false;
        // The push-up only applies when the next row starts a different group. Within a group the
        // pinned header stays fixed.
        if (firstCompletelyVisibleItemPosition + 1 < items.size() && tag != null && !tag.equals(items.get(firstCompletelyVisibleItemPosition + 1).getFirst())) {
            // Once the first row's bottom edge rises above headerHeight, the canvas shifts up by
            // the difference. With header 90, row height 120 and top -60, the bottom is at 60 and
            // the shift is -30, so the pinned header's bottom meets the next group's header at 60.
            if ((firstVisibleView.getHeight() + firstVisibleView.getTop() < headerHeight)) {
                // Saving before translate lets the later restore undo the shift, so nothing drawn
                // after this decoration is offset.
                c.save();
                flag = true;
                c.translate(0, firstVisibleView.getHeight() + firstVisibleView.getTop() - headerHeight);
            }
        }
        // 绘制浮顶头部
        {
            paint.setColor(backgroundColor);
            // Spans the full width between the paddings at the list's top padding, and covers the
            // rows scrolling beneath it.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
            // 绘制浮顶头部字体
            paint.setColor(textColor);
            paint.getTextBounds(tag, 0, tag.length(), textBounds);
            // Centred the same way as in drawHeader, measured from the bottom of the pinned band.
            c.drawText(tag, firstVisibleView.getPaddingLeft() + SizeUtils.dp2px(15), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);
        }
        // restore only runs when save ran, which keeps the canvas save stack balanced.
        if (flag) {
            c.restore();
        }
    }
}
