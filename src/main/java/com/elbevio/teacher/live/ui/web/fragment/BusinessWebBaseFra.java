/*
 * Shows a web page in a CpWebWidget below a title bar that has back and close controls, a title
 * and a reload button. The page comes from a URL and optional params that newInstance stores in
 * the fragment arguments. initData copies the URL into currentUrl, and initViews builds the title
 * bar. onActivityCreated attaches the widget without pull-to-refresh, installs the retry handler
 * and calls loadPage, which reads currentUrl. Widget callbacks update the title text, decide the
 * close button's visibility and filter link loads. Back steps through web history before it
 * finishes the activity.
 */
package com.elbevio.teacher.live.ui.web.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.base.ui.OnLoadingAndRetryListener;
import com.elbevio.teacher.live.databinding.FragmentBaseWebviewBinding;
import com.elbevio.teacher.live.ui.web.view.ExWebView;
import com.elbevio.teacher.live.ui.web.widget.WebTitleBackWidget;
import com.draletix.common.utils.TextUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BusinessWebBaseFra extends CpWebBaseFra<FragmentBaseWebviewBinding> implements ExWebView.OnWebViewScrollChange, WebTitleBackWidget.WebTitleLitener {
    private String currentUrl;
    private WebTitleBackWidget titleBackWidget;
    protected TextView titleView;
    private String pendingTitle = "";

    /**
     * When the status manager shows its retry view, the tv_retry button in that view runs loadPage
     * again, so a retry repeats the full offline check.
     */
    private void setupRetryListener() {
        initPageUiStatusManager(binding.webviewContainer, new OnLoadingAndRetryListener() {
            private void onRetry(View v) {
                loadPage();
            }

            @Override
            public void onRetryViewShown(View retryView) {
                if (retryView != null) {
                    View retryButton = retryView.findViewById(R.id.tv_retry);
                    retryButton.setOnClickListener(v -> {
                        onRetry(v);
                    });
                }
            }
        });
    }

    /**
     * Called after each page finishes loading; the close button appears only while the web history
     * has an earlier page to return to.
     */
    private void updateTitleBackVisibility() {
        if (titleBackWidget == null) return;
        if (getWebWidget().canGoBack()) {
            titleBackWidget.showCloseButton();
        } else {
            titleBackWidget.hideCloseButton();
        }
    }

    private void onReloadClick(View v) {
        getWebWidget().reload();
    }

    /**
     * The bundle keys here must match the keys read by getUrlArgument and getParamsArgument.
     */
    public static BusinessWebBaseFra newInstance(Context context, String url, String params) {
        Bundle bundle = new Bundle();
        bundle.putString("flag_web_view_url", url);
        bundle.putString("flag_web_view_params", params);
        return (BusinessWebBaseFra) Fragment.instantiate(context, BusinessWebBaseFra.class.getName(), bundle);
    }

    protected String getUrlArgument() {
        // getArguments() is read without a null check, so the fragment needs an arguments bundle
        // such as the one newInstance supplies.
        return TextUtil.nullToEmpty(getArguments().getString("flag_web_view_url"));
    }

    protected String getParamsArgument() {
        return TextUtil.nullToEmpty(getArguments().getString("flag_web_view_params"));
    }

    /**
     * currentUrl is set in initData and stays null if the url argument was empty. In the first
     * branch, a scheme containing "http" (which also covers "https") shows the network error page
     * and returns without the content page. Other schemes still load.
     */
    protected void loadPage() {
        if (!NetworkUtils.isConnected()) {
            Uri uri = Uri.parse(TextUtil.nullToEmpty(currentUrl));
            if (uri.getScheme() != null && uri.getScheme().contains("http")) {
                ToastUtils.showLong("网络异常，请检查网络");
                showNetErrorPage();
                return;
            }
            // A non-empty params argument is sent with postUrl together with the URL; an empty one
            // makes this a plain loadUrl.
            if (TextUtil.isEmpty(getParamsArgument())) {
                getWebWidget().loadUrl(currentUrl);
            } else {
                getWebWidget().postUrl(currentUrl, getParamsArgument());
            }
        } else {
            if (TextUtil.isEmpty(getParamsArgument())) {
                getWebWidget().loadUrl(currentUrl);
            } else {
                getWebWidget().postUrl(currentUrl, getParamsArgument());
            }
        }
        // Reached whenever a load call was made: online, or offline with a scheme that does not
        // contain http.
        showContentPage();
    }

    @Override
    public void onBackClick() {
        if (!getWebWidget().canGoBack()) {
            finishActivity();
        } else {
            getWebWidget().goBack();
        }
    }

    @Override
    public void onReceivedError2(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError2(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedTitle2(WebView webView, String title) {
        if (title != null) {
            if (!title.startsWith("http") && !title.startsWith("https")) {
                if (titleView != null) {
                    titleView.setText(TextUtil.nullToEmpty(title));
                }
            }
        }
    }

    @Override
    public void onPageStarted2(WebView webView, String url) {
        super.onPageStarted2(webView, url);
        if (!TextUtil.isEmpty(pendingTitle)) {
            pendingTitle = "";
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String urlArgument = getUrlArgument();
        if (TextUtil.isEmpty(urlArgument)) {
            return;
        }
        Uri.parse(urlArgument);
        currentUrl = urlArgument;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initViews(@NotNull View rootView) {
        titleBackWidget = new WebTitleBackWidget(getActivity());
        titleBackWidget.hideCloseButton();
        titleBackWidget.setListener(this);
        binding.titleContainer.addView(titleBackWidget.getView());

        titleView = binding.titleText;

        binding.refreshText.setOnClickListener(v -> {
            onReloadClick(v);
        });
    }

    @Override
    public void onWebViewScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onWebViewScrollChange(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public boolean shouldOverrideUrlLoading2(WebView webView, String url) {
        if (TextUtil.isEmpty(url)) {
            return true;
        }
        if (url.equals(webView.getUrl())) {
            webView.reload();
            return true;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading2(webView, url);
        }

        return true;
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // The widget must be attached before loadPage runs, because loadPage calls getWebWidget().
        super.onActivityCreated(savedInstanceState);
        attachWebWidget(binding.webviewContainer, false);
        setupRetryListener();
        loadPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the web widget only while both the widget and the host activity
        // exist.
        if (getWebWidget() != null && getActivity() != null) {
            getWebWidget().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getWebWidget() != null) {
            getWebWidget().destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPageFinished2(WebView webView, String url) {
        super.onPageFinished2(webView, url);
        updateTitleBackVisibility();
    }

    @Override
    public void onCloseClick() {
        finishActivity();
    }
}
