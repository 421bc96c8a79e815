package com.elbevio.teacher.live.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevio.teacher.live.utils.FlingHelper;

/**
 * A scroll view over one vertical container: its first child (the header) scrolls away first,
 * its last child (the pager) is sized to fill what stays on screen after that, so the views in
 * between stay pinned at the top. A list inside the pager scrolls only once the header is gone,
 * and an upward fling that hides the header goes on in the list.
 */
public class NestedScrollLayout extends NestedScrollView {

    /**
     * scrollY is the vertical scroll position, oldScrollY the one before.
     */
    public interface ScrollChangeListener {
        void onScrollChanged(int scrollY, int oldScrollY);
    }

    private final FlingHelper flingHelper;
    private View topView;
    private View contentView;
    private ScrollChangeListener listener;
    /**
     * Distance still owed to the list by the running fling, 0 when none.
     */
    private double flingDistance;
    private int flingStartY;

    public NestedScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flingHelper = new FlingHelper(context);
    }

    public void setListener(ScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            if (container.getChildCount() > 1) {
                topView = container.getChildAt(0);
                contentView = container.getChildAt(container.getChildCount() - 1);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            return;
        }
        int pinned = getChildAt(0).getMeasuredHeight() - topView.getMeasuredHeight()
                - contentView.getMeasuredHeight();
        int height = getMeasuredHeight() - pinned;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (height > 0 && params.height != height) {
            params.height = height;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int getTopHeight() {
        return topView == null ? 0 : topView.getMeasuredHeight();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling up: the header goes first, the list gets what is left.
        int rest = getTopHeight() - getScrollY();
        if (dy > 0 && rest > 0) {
            int step = Math.min(dy, rest);
            scrollBy(0, step);
            consumed[1] = step;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        flingDistance = velocityY > 0 ? flingHelper.getFlingDistance(velocityY) : 0;
        flingStartY = getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(t, oldt);
        }
        int topHeight = getTopHeight();
        if (flingDistance > 0 && topHeight > 0 && t >= topHeight) {
            double rest = flingDistance - (t - flingStartY);
            flingDistance = 0;
            RecyclerView list = findShownList(contentView);
            if (rest > 0 && list != null) {
                list.fling(0, flingHelper.getVelocityForDistance(rest));
            }
        }
    }

    private RecyclerView findShownList(View view) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findShownList(group.getChildAt(i));
                if (list != null && list.getGlobalVisibleRect(new Rect())) {
                    return list;
                }
            }
        }
        return null;
    }
}
