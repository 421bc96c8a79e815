/*
 * Sets up a WebView with JavaScript, DOM storage and a bridge the page can call, and turns page
 * load events and bridge calls into one listener callback. The WebViewClient tracks loadFailed for
 * each page load, and the bridge carries results back from the page. Every report goes through
 * notifyStatus to the main thread. loadJs works in the other direction, calling a page function
 * with one string argument.
 */
package com.garrora.user.fusion.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * 承载H5校验页面的WebView：页面加载完成回调 SUCCESS，加载失败回调 FAIL，
 * 页面通过 window.talAccJs.finish(content) 返回结果时回调 FINISH
 */
public class StrongWebView extends WebView {

    public enum ReceiveStatus {
        SUCCESS, FAIL, FINISH
    }

    public interface StatusListener {
        void onReceived(ReceiveStatus status, String content);
    }

    private StatusListener statusListener;
    private boolean loadFailed;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StrongWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public StrongWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new JsBridge(), "talAccJs");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page load clears the failure flag, so an earlier error does not hide
                // this page's success.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from subresources are ignored. Only the main frame, or a request the
                // platform did not supply, marks the load failed.
                if (request == null || request.isForMainFrame()) {
                    loadFailed = true;
                    notifyStatus(ReceiveStatus.FAIL, error == null ? "" : String.valueOf(error.getDescription()));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also fires after a failed load, so the flag keeps a FAIL from
                // being followed by a SUCCESS.
                if (!loadFailed) {
                    notifyStatus(ReceiveStatus.SUCCESS, url);
                }
            }
        });
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 调用页面的js方法，参数作为字符串传入
     */
    public void loadJs(String function, String arg) {
        // JSONObject.quote turns arg into a quoted, escaped string literal, so the argument it's
        // "ok" becomes cb("it's \"ok\""). The function text is inserted unchanged.
        evaluateJavascript(function + "(" + JSONObject.quote(arg) + ")", null);
    }

    private void notifyStatus(final ReceiveStatus status, final String content) {
        // Bridge calls arrive on a WebView background thread, so all callbacks are posted to the
        // main looper. The listener is read only when the post runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onReceived(status, content);
                }
            }
        });
    }

    private class JsBridge {
        @JavascriptInterface
        public void finish(String content) {
            notifyStatus(ReceiveStatus.FINISH, content);
        }
    }
}
