/*
 * Wraps a page's content view in a LoadingAndRetryLayout inserted at the content's old position in
 * its parent. It then fills the layout's loading, retry and empty views from the listener or from
 * the static default layout ids. After construction the show methods switch the page between
 * states through that layout.
 */
package com.elbevio.teacher.live.base.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PageUiStatusManager {

    /**
     * Defaults shared by every instance, used only when the listener supplies neither a view nor a
     * layout for that state; 0 leaves the state without a view.
     */
    public static int loadingLayoutId;
    public static int retryLayoutId;
    public static int emptyLayoutId;
    public LoadingAndRetryLayout mLayout;
    public OnLoadingAndRetryListener listener;

    public static PageUiStatusManager create(Object obj,
            OnLoadingAndRetryListener listener) {
        return new PageUiStatusManager(obj, listener);
    }

    public PageUiStatusManager(Object obj, OnLoadingAndRetryListener listener) {
        // The field is set to this no-op listener. A passed listener is used only within the
        // constructor, and a null argument is replaced by the no-op.
        this.listener = new OnLoadingAndRetryListener() {
            @Override
            public void onRetryViewShown(View retryView) {

            }
        };
        if (listener == null) {
            listener = this.listener;
        }
        Context context;
        final ViewGroup decorView;

        // For an Activity the container is android.R.id.content. For a Fragment it is the parent
        // of the fragment's view, so getView must already be non-null. For a View it is the view's
        // parent, which must exist.
        if (obj instanceof Activity) {
            context = (Activity) obj;
            decorView = (ViewGroup) ((Activity) context)
                    .findViewById(android.R.id.content);
        } else if (obj instanceof Fragment) {
            context = ((Fragment) obj).getActivity();
            decorView
                    = (ViewGroup) ((Fragment) obj).getView().getParent();
        } else if (obj instanceof View) {
            View view = ((View) obj);
            context = view.getContext();
            decorView = (ViewGroup) view.getParent();
        } else {
            throw new IllegalArgumentException("the argument's type must be"
                    + " Fragment or Activity: init(context)");
        }

        int childCount = decorView.getChildCount();
        View contentView;
        int index = 0;

        if (obj instanceof View) {
            contentView = (View) obj;
            for (int i = 0; i < childCount; ++i) {
                if (decorView.getChildAt(i) == contentView) {
                    index = i;
                    break;
                }
            }
        } else {
            // Activity and Fragment hosts wrap the container's first child at index 0; a View host
            // wraps itself at the index found by identity.
            contentView = decorView.getChildAt(0);
        }

        // Replace the content view with a wrapping layout at the same position
        decorView.removeView(contentView);

        LoadingAndRetryLayout layout = new LoadingAndRetryLayout(context);
        // The content must leave its parent before setContentView adds it to the new layout, since
        // Android rejects adding a view that already has a parent. The wrapper takes the content's
        // layout params so it occupies the same space.
        decorView.addView(layout, index, contentView.getLayoutParams());

        layout.setContentView(contentView);
        bindLoadingView(listener, layout);
        bindRetryView(listener, layout);
        bindEmptyView(listener, layout);
        // These hooks run once here with the bound views, each possibly null, and not each time a
        // state is shown.
        listener.onRetryViewShown(layout.getRetryView());
        listener.onLoadingViewShown(layout.getLoadingView());
        listener.onEmptyViewShown(layout.getEmptyView());
        mLayout = layout;
    }

    private void bindEmptyView(OnLoadingAndRetryListener listener, LoadingAndRetryLayout linearLayout) {
        // Example: a listener with getEmptyLayoutId 0 and getEmptyView null falls back to
        // emptyLayoutId; if that is also 0, no empty view is set and showEmpty does nothing.
        if (listener.hasEmptyView()) {
            int layoutId = listener.getEmptyLayoutId();
            if (layoutId != 0) {
                linearLayout.inflateEmptyView(layoutId);
            } else {
                linearLayout.setEmptyView(listener.getEmptyView());
            }
        } else {
            if (emptyLayoutId != 0) {
                linearLayout.inflateEmptyView(emptyLayoutId);
            }
        }
    }

    private void bindLoadingView(OnLoadingAndRetryListener listener, LoadingAndRetryLayout linearLayout) {
        if (listener.hasLoadingView()) {
            int layoutId = listener.getLoadingLayoutId();

            if (layoutId != 0) {
                linearLayout.inflateLoadingView(layoutId);
            } else {
                linearLayout.setLoadingView(listener.getLoadingView());
            }
        } else {
            if (loadingLayoutId != 0) {
                linearLayout.inflateLoadingView(loadingLayoutId);
            }
        }

    }

    private void bindRetryView(OnLoadingAndRetryListener listener, LoadingAndRetryLayout linearLayout) {
        if (listener.hasRetryView()) {
            int layoutId = listener.getRetryLayoutId();

            if (layoutId != 0) {
                linearLayout.inflateRetryView(layoutId);
            } else {
                linearLayout.setRetryView(listener.getRetryView());
            }
        } else {
            if (retryLayoutId != 0) {
                linearLayout.inflateRetryView(retryLayoutId);
            }
        }
    }

    public void showContent() {
        mLayout.showContent();
    }

    public void showEmpty() {
        mLayout.showEmpty();
    }

    public void showLoading() {
        mLayout.showLoading();
    }

    public void showRetry() {
        mLayout.showRetry();
    }

}
