/*
 * Base for fragments that host one CpWebWidget and serve as its listener. It supplies callbacks
 * that subclasses override, and most of them do nothing. attachWebWidget must run before
 * getWebWidget returns anything other than null. It creates the widget and places it in a
 * caller-given ViewGroup, either bare or wrapped in a pull-to-refresh layout. onPause, onResume
 * and onDestroy pass pause, resume and destroy on to the widget once it exists.
 */
package com.elbevio.teacher.live.ui.web.fragment;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elbevio.teacher.live.base.BaseFragment;
import com.elbevio.teacher.live.ui.web.view.ExWebView;
import com.elbevio.teacher.live.ui.web.widget.CpWebWidget;
import com.elbevio.teacher.live.view.MonkeyHeader;
import com.draletix.common.utils.TextUtil;
import com.draletix.common.utils.VglpUtil;

import org.jetbrains.annotations.NotNull;

public abstract class CpWebBaseFra<T extends ViewBinding> extends BaseFragment<T> implements CpWebWidget.WebViewListener, ExWebView.OnWebViewScrollChange {

    /**
     * Stays null unless the widget was attached with refresh enabled.
     */
    private SmartRefreshLayout refreshLayout;
    private FrameLayout container;
    private CpWebWidget webWidget;

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    protected CpWebWidget getWebWidget() {
        return webWidget;
    }

    /**
     * With withRefresh true, the WebView sits in a FrameLayout inside a SmartRefreshLayout, where
     * pull-to-refresh reloads it and scroll changes are forwarded. With withRefresh false, the bare WebView
     * view is added, layoutParams is unused and getRefreshLayout() stays null.
     */
    protected void attachWebWidgetWithParams(ViewGroup viewGroup, FrameLayout.LayoutParams layoutParams, boolean withRefresh) {
        // Every call builds a new widget and overwrites the field, so getWebWidget returns the
        // most recently attached one.
        webWidget = new CpWebWidget(getActivity());
        webWidget.setListener(this);

        View rootView;
        if (withRefresh) {
            container = new FrameLayout(getActivity());
            container.addView(webWidget.getView(), layoutParams);
            refreshLayout = new SmartRefreshLayout(getActivity());
            getRefreshLayout().setRefreshHeader(new MonkeyHeader(getContext()));
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull @NotNull RefreshLayout pullToRefreshLayout) {
                    getWebWidget().reload();
                    // The refresh header is closed right after reload is requested, without
                    // waiting for the page to finish.
                    pullToRefreshLayout.finishRefresh();
                }
            });
            // Load-more is turned off, so only the pull-down gesture does anything.
            getRefreshLayout().setEnableLoadMore(false);
            // Scroll changes reach onWebViewScrollChange only in refresh mode; a bare widget has
            // no scroll listener set.
            webWidget.setScrollChangeListener(CpWebBaseFra.this);
            getRefreshLayout().addView(container, VglpUtil.layoutParams());
            rootView = getRefreshLayout();
        } else {
            rootView = webWidget.getView();
        }

        viewGroup.addView(rootView);
    }

    /**
     * Uses the default frame layout params from VglpUtil.
     */
    protected void attachWebWidget(ViewGroup viewGroup, boolean withRefresh) {
        attachWebWidgetWithParams(viewGroup, VglpUtil.frameLayoutParams(), withRefresh);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onReceivedError2(WebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onProgressChanged2(WebView webView, int newProgress) {
    }

    @Override
    public void onReceivedTitle2(WebView webView, String title) {
    }

    @Override
    public void onPageStarted2(WebView webView, String url) {
    }

    @Override
    public void onWebViewScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public void onReceivedHttpError2(WebView webView, Object request, WebResourceResponse webResourceResponse) {
        if (webView != null) {
            if (TextUtil.isEmpty(webView.getUrl())) {
                webView.getOriginalUrl();
            } else {
                webView.getUrl();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && webResourceResponse != null) {
            webResourceResponse.getReasonPhrase();
            webResourceResponse.getStatusCode();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading2(WebView webView, String url) {
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest2(WebView webView, String url) {
        return null;
    }

    @Override
    public void onLoadResource2(WebView webView, String url) {
    }

    @Override
    public void onPageFinished2(WebView webView, String url) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is read once into a local, and each lifecycle forward does nothing before a
        // widget is attached.
        CpWebWidget webWidget = this.webWidget;
        if (webWidget != null) {
            webWidget.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        CpWebWidget webWidget = this.webWidget;
        if (webWidget != null) {
            webWidget.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        CpWebWidget webWidget = this.webWidget;
        if (webWidget != null) {
            webWidget.resume();
        }

    }
}
