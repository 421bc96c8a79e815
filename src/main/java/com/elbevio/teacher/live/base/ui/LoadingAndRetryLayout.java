/*
 * Frame container that holds up to four page-state children, content, loading, retry and empty,
 * and shows one at a time by hiding the others. Each child is set or inflated, replacing and
 * removing any previous one. The loading child may contain a PageLoadingView that is shown while
 * loading and hidden in the other states. The public show methods may be called from any thread,
 * because off the main thread they post the switch to the view's message queue.
 */
package com.elbevio.teacher.live.base.ui;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.view.page.loading.PageLoadingView;

public class LoadingAndRetryLayout extends FrameLayout {

    /**
     * Inflater bound to this layout's context, used by the inflate methods.
     */
    private LayoutInflater inflater;
    private View contentView, emptyView, loadingView, retryView;
    private static final String logTag = LoadingAndRetryLayout.class.getSimpleName();

    /**
     * Indicator found inside the loading view by id pv_loading; null when the loading view lacks
     * it.
     */
    private PageLoadingView pageLoadingView;

    public LoadingAndRetryLayout(Context context) {
        this(context, null);
    }

    public LoadingAndRetryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingAndRetryLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
    }

    private boolean isMainThread() {
        // Comparing loopers tells whether the caller is on the UI thread, which may touch views.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Switches visibility by identity: whichever field the view equals becomes VISIBLE and the
     * other three become GONE, so they take no layout space. A null view returns at once, so
     * asking for a state whose view was never set leaves the current one showing. If one view is
     * stored in two fields, the first matching branch wins, in the order loading, retry, content,
     * empty.
     */
    private void showView(View view) {
        if (view == null) {
            return;
        }

        if (view == loadingView) {
            loadingView.setVisibility(View.VISIBLE);

            if (retryView != null) {
                retryView.setVisibility(View.GONE);
            }

            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }

            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

            // Only the loading state starts the indicator; each other branch hides it.
            if (pageLoadingView != null){
                pageLoadingView.show();
            }

        } else if (view == retryView) {
            retryView.setVisibility(View.VISIBLE);

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }

            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (pageLoadingView == null){
                return;
            }
            pageLoadingView.hide();

        } else if (view == contentView) {
            contentView.setVisibility(View.VISIBLE);

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

            if (retryView != null) {
                retryView.setVisibility(View.GONE);
            }

            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

            if (pageLoadingView == null){
                return;
            }
            pageLoadingView.hide();

        } else if (view == emptyView) {
            emptyView.setVisibility(View.VISIBLE);

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

            if (retryView != null) {
                retryView.setVisibility(View.GONE);
            }

            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }

            if (pageLoadingView == null){
                return;
            }
            pageLoadingView.hide();
        }

    }

    public View setContentView(View view) {
        if (contentView != null) {
            Log.w(logTag, "you have already set a retry "
                    + "view and would be "
                    + "instead of this new one.");
        }
        // The old child is removed before the new one is added, so replacing the view keeps a
        // single content child.
        removeView(contentView);
        addView(view);
        this.contentView = view;
        return view;
    }

    public View getContentView() {
        return contentView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getRetryView() {
        return retryView;
    }

    public View inflateEmptyView(int resId) {
        // Inflating with this layout as parent but attachToRoot false yields layout params for a
        // FrameLayout child. It also leaves the add to setEmptyView, which would otherwise add the
        // view a second time.
        return setEmptyView(inflater.inflate(resId, this, false));
    }

    public View setEmptyView(View view) {
        if (emptyView != null) {
            Log.w(logTag, "you have already set a empty "
                    + "view and would be "
                    + "instead of this new one.");
        }
        removeView(emptyView);
        addView(view);
        this.emptyView = view;
        return view;
    }

    public View inflateLoadingView(int resId) {
        return setLoadingView(inflater.inflate(resId, this, false));
    }

    public View setLoadingView(View view) {
        if (loadingView != null) {
            Log.w(logTag, "you have already set a loading "
                    + "view and would be "
                    + "instead of this new one.");
        }
        removeView(loadingView);
        addView(view);
        this.loadingView = view;

        if (loadingView != null){
            // The indicator is looked up again for each new loading view, so a replacement without
            // pv_loading sets it to null.
            pageLoadingView = loadingView.findViewById(R.id.pv_loading);
        }

        return loadingView;
    }

    public View inflateRetryView(int resId) {
        return setRetryView(inflater.inflate(resId, this, false));
    }

    public View setRetryView(View view) {
        if (retryView != null) {
            Log.w(logTag, "you have already set a retry "
                    + "view and would be "
                    + "instead of this new one.");
        }
        removeView(retryView);
        addView(view);
        this.retryView = view;
        return view;
    }

    public void showContent() {
        // On the main thread the switch happens at once. Otherwise the runnable is posted and
        // reads the field only when it runs, so a view replaced in between is the one shown.
        if (isMainThread()) {
            showView(contentView);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showView(contentView);
                }
            });
        }
    }

    public void showEmpty() {
        if (isMainThread()) {
            showView(emptyView);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showView(emptyView);
                }
            });
        }
    }

    public void showLoading() {
        if (isMainThread()) {
            showView(loadingView);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showView(loadingView);
                }
            });
        }
    }

    public void showRetry() {
        if (isMainThread()) {
            showView(retryView);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    showView(retryView);
                }
            });
        }
    }

}
