/*
 * Supplies optional custom views for the empty, loading and retry states, either as a ready View
 * or as a layout resource id where 0 means none. It also provides hooks that receive the bound
 * views.
 */
package com.elbevio.teacher.live.base.ui;

import android.view.View;

public abstract class OnLoadingAndRetryListener {

    public View getEmptyView() {
        return null;
    }

    public int getEmptyLayoutId() {
        return 0;
    }

    public View getLoadingView() {
        return null;
    }

    public int getLoadingLayoutId() {
        return 0;
    }

    public View getRetryView() {
        return null;
    }

    public int getRetryLayoutId() {
        return 0;
    }

    public boolean hasEmptyView() {
        // True when either source is given; a nonzero layout id is preferred over the view when
        // both are present.
        return getEmptyLayoutId() != 0 || getEmptyView() != null;
    }

    public boolean hasLoadingView() {
        return getLoadingLayoutId() != 0 || getLoadingView() != null;
    }

    public boolean hasRetryView() {
        return getRetryLayoutId() != 0 || getRetryView() != null;
    }

    public abstract void onRetryViewShown(View retryView);

    public void onLoadingViewShown(View loadingView) {
    }

    public void onEmptyViewShown(View emptyView) {
    }
}
