/*
 * Shows one web page inside the activity, taking the URL and an optional POST body from intent
 * extras. setupWebView installs the clients, key listener and settings before the first load, so
 * they apply to it. The web client keeps every link inside the same view, and the chrome client
 * copies each page title into the title bar; its permission and geolocation callbacks are left
 * empty. The user agent is the default one with the package name and version name appended.
 */
package com.elbevio.teacher.live.ui.main.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elbevio.teacher.live.base.BaseActivity;
import com.elbevio.teacher.live.databinding.ActivityWebviewBinding;
import com.elbevio.teacher.live.utils.AppInfoUtil;
import com.draletix.common.utils.TextUtil;

import org.jetbrains.annotations.Nullable;

public class WebViewActivity extends BaseActivity<ActivityWebviewBinding> implements View.OnKeyListener {

    private WebChromeClient webChromeClient;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("flag_web_view_url");
        // Must run before loadUrl or postUrl so the first request already has the modified user
        // agent and JavaScript enabled.
        setupWebView();
        String params = getIntent().getStringExtra("flag_web_view_params");
        if (TextUtil.isEmpty(params)) {
            binding.wvWebView.loadUrl(url);
        } else {
            // A non-empty params string turns the request into a POST, with the body encoded in
            // the platform default charset.
            binding.wvWebView.postUrl(url, params.getBytes());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivGoBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initViews(@Nullable View view) {

    }

    private TextView getTitleView() {
        // When binding is not set this returns null, and onReceivedTitle then skips the title
        // update.
        if (binding != null) {
            return binding.tvTitle;
        }
        return null;
    }

    private WebView getWebView() {
        return binding.wvWebView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView() {
        getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webChromeClient = createChromeClient();
        getWebView().setWebChromeClient(webChromeClient);
        getWebView().setOnKeyListener(this);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Each navigation is loaded again in this same WebView, and returning true marks
                // it handled, so links never leave for an external browser.
                getWebView().loadUrl(url);
                return true;
            }
        };

        getWebView().setWebViewClient(webViewClient);
        WebSettings webSettings = getWebView().getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 设置webview的user-agent 信息
        String userAgent = webSettings.getUserAgentString();
        // Example: if the default user agent ends in "Safari/537.36", the result ends in
        // "Safari/537.36 <packageName>/<versionName>", so servers can identify app traffic.
        userAgent = userAgent + " " + AppInfoUtil.getPackageName() + "/" + AppInfoUtil.getVersionName();
        webSettings.setUserAgentString(userAgent);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);  // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        // A fixed 100 percent text zoom keeps page text from following the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);

        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
    }

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsHidePrompt() {
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                TextView titleView = getTitleView();
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        };
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false consumes no key, so every key event continues through normal dispatch.
        return false;
    }
}
