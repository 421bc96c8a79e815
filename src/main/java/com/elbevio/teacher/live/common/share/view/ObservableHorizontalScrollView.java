/*
 * Horizontal scroll view that forwards every change of scroll position to one optional listener,
 * passing itself together with the new and old offsets. Both constructors take an AttributeSet, so
 * the view is built from layout XML or with explicit attributes.
 */
package com.elbevio.teacher.live.common.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可对滚动事件进行监听的ScrollView
 */

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private ScrollViewListener scrollViewListener = null;

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class runs first, so the listener sees the offsets only after the view has
        // updated its own scroll state.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // Passing the view itself lets one listener serve several scroll views and tell them
            // apart.
            scrollViewListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }

    /**
     * Only one listener is kept. A new call replaces the old one, and null stops forwarding.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    /**
     * ScrollView滚动监听器接口
     *
     */
    public static interface ScrollViewListener {
        /**
         * 滚动发生时触发
         *
         * @param scrollView 发生事件的scrollview
         * @param x          滚动的X坐标
         * @param y          滚动的Y坐标
         * @param oldx       原来的X坐标
         * @param oldy       原来的Y坐标
         */
        void onScrollChanged2(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }


}
