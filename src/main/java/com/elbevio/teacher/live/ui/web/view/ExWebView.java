/*
 * WebView that reports scroll offsets to a single listener and removes itself from its parent
 * before it is destroyed. onScrollChanged runs the normal handling and then forwards the new and
 * old offsets to the listener set through setOnWebViewScrollChange; a null listener gets no calls.
 * destroy stops loading and detaches the view, using removeHeaderView when the parent is a
 * ListView. It then frees the WebView, and any exception thrown along the way is discarded.
 */
package com.elbevio.teacher.live.ui.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

public class ExWebView extends WebView {
    private OnWebViewScrollChange scrollListener;

    public interface OnWebViewScrollChange {
        void onWebViewScrollChange(int l, int t, int oldl, int oldt);
    }

    public ExWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExWebView(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        try {
            stopLoading();
            ViewGroup parent = (ViewGroup) getParent();
            if (parent instanceof ListView) {
                ((ListView) parent).removeHeaderView(this);
            } else if (parent != null) {
                parent.removeView(this);
            }
            // The view is detached first, so it is no longer in the view hierarchy when it is
            // destroyed.
            super.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onWebViewScrollChange(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops scroll callbacks.
     */
    public void setOnWebViewScrollChange(OnWebViewScrollChange listener) {
        this.scrollListener = listener;
    }
}
