/*
 * Hosts a web page in an ExWebView and lays a thin horizontal progress bar along its top edge
 * inside a FrameLayout. It forwards WebView events to one optional WebViewListener and handles
 * some events itself: it drives the progress bar, asks the user before granting geolocation or
 * camera/microphone access, and turns a page's file-chooser request into an image picker gated by
 * camera and storage permissions. The page's pending chooser callback is kept in filePathCallback
 * until onActivityResult delivers a picked image or cancelFileChooser answers null. The
 * permissionPending flag decides whether the delayed check started by resume may cancel it. The
 * host has to forward pause, resume, destroy and onActivityResult to this widget.
 */
package com.elbevio.teacher.live.ui.web.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elbevio.teacher.live.R;
import com.elbevio.teacher.live.ui.mine.dialog.CameraPermissionTipsDialog;
import com.elbevio.teacher.live.ui.mine.engine.GlideLoadEngine;
import com.elbevio.teacher.live.ui.mine.filter.GifSizeFilter;
import com.elbevio.teacher.live.ui.web.utils.CompatUtil;
import com.elbevio.teacher.live.ui.web.utils.WebViewUtil;
import com.elbevio.teacher.live.ui.web.view.ExWebView;
import com.elbevio.teacher.live.utils.AppInfoUtil;
import com.elbevio.teacher.live.utils.PermissionUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.draletix.common.plugin.ExLayoutWidget;
import com.draletix.common.utils.TextUtil;
import com.draletix.common.utils.VglpUtil;
import com.draletix.common.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class CpWebWidget extends ExLayoutWidget implements View.OnKeyListener {

    private static final String TAG = CpWebWidget.class.getSimpleName();

    // Callback from the latest onShowFileChooser. It is a raw type so onActivityResult can hand it
    // either a Uri array or a single Uri. It is answered at most once and then set to null, so the
    // page's chooser is not left waiting.
    public ValueCallback filePathCallback;
    private ExWebView webView;
    private ProgressBar progressBar;

    private WebChromeClient chromeClient;
    private WebViewClient webViewClient;
    // When titleReceived and titleLocked are both true, onReceivedTitle drops any further titles
    // instead of passing them to the listener.
    private boolean titleReceived;
    private boolean titleLocked;


    private OnWebGoBackListener goBackListener;
    private WebViewListener listener;

    private WebViewDownListener downloadListener;

    // webView is created only in createView, so this method and the other public methods that
    // touch webView without a null check must not be called before the view is built.
    public void setScrollChangeListener(ExWebView.OnWebViewScrollChange onWebViewScrollChange) {

        webView.setOnWebViewScrollChange(onWebViewScrollChange);
    }

    public interface OnWebGoBackListener {
        void onGoBack();
    }



    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    // Half a second after resuming, a chooser that is still open with no permission flow under way
    // is answered with null. This covers the user coming back without picking anything. The
    // no-argument Handler binds to the calling thread's looper, so resume must run on a looper
    // thread.
    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
        new Handler().postDelayed(() -> checkPendingFileChooser(), 500);
    }

    public interface WebViewDownListener {
        void onDownloadStart2(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
    }

    public interface WebViewListener {

        boolean onBackPressed();

        void onReceivedError2(WebView webView, int request, String error, String msg);



        void onProgressChanged2(WebView webView, int newProgress);

        void onReceivedTitle2(WebView webView, String title);

        void onPageStarted2(WebView webView, String url);

        void onReceivedHttpError2(WebView webView, Object request, WebResourceResponse errorResponse);

        boolean shouldOverrideUrlLoading2(WebView webView, String url);

        void onLoadResource2(WebView webView, String url);

        WebResourceResponse shouldInterceptRequest2(WebView webView, String url);

        void onPageFinished2(WebView webView, String url);

    }

    // No-op defaults so callers override only what they need. onBackPressed returning false lets
    // the back key propagate, shouldOverrideUrlLoading2 returning false lets the WebView load the
    // URL itself, and a null response from shouldInterceptRequest2 lets the request go to the
    // network.
    public static abstract class SampleWebViewListener implements WebViewListener {


        @Override
        public void onReceivedError2(WebView webView, int request, String error, String msg) {

        }



        @Override
        public boolean onBackPressed() {
            return false;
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
        public void onReceivedHttpError2(WebView webView, Object request, WebResourceResponse errorResponse) {

        }

        @Override
        public boolean shouldOverrideUrlLoading2(WebView webView, String url) {
            return false;
        }

        @Override
        public void onLoadResource2(WebView webView, String url) {

        }

        @Override
        public WebResourceResponse shouldInterceptRequest2(WebView view, String url) {
            return null;
        }

        @Override
        public void onPageFinished2(WebView webView, String url) {

        }
    }


    public CpWebWidget(FragmentActivity context) {
        super(context);
    }

    // The web view is added before the progress bar, so the bar is drawn over the page rather than
    // under it.
    @Override
    protected View createView(FragmentActivity context, ViewGroup container, Object... params) {

        FrameLayout rootView = new FrameLayout(context);
        initWebView(rootView);

        initProgressBar(rootView);
        return rootView;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }


    // Code the image picker's result must come back with in onActivityResult. permissionPending is
    // true while the tips dialog or permission request is in flight, and again after an image was
    // delivered; while it is true, cancelFileChooser does nothing.
    private final int requestCode = 21;
    private boolean permissionPending;


    // The three permissions are requested together, and a single Boolean result reaches
    // onPermissionResult.
    @SuppressLint("CheckResult")
    private void requestCameraPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .n(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult
                );
    }

    // Answers the page with null so it can open a chooser again later. The call is skipped while
    // permissionPending is set, so a dialog or permission request still holds the callback.
    // Exceptions thrown from onReceiveValue are swallowed.
    private void cancelFileChooser() {
        try {
            if (filePathCallback != null && !permissionPending) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        } catch (Exception ignored) {
        }
    }


    // Returns early when the bar is already hidden, since progress 100, page finish and errors can
    // all call this for the same load.
    private void hideProgress() {
        if (!ViewUtil.isVisible(progressBar)) {
            return;
        }
        ViewUtil.hide(progressBar);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initProgressBar(FrameLayout rootView) {

        // Horizontal style is needed for a determinate 0–100 bar. The MATCH_PARENT params set next
        // are replaced by the 2dp-high, top-gravity params passed to addView.
        progressBar = new ProgressBar(rootView.getContext(), null,
                android.R.attr.progressBarStyleHorizontal);

        progressBar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Drawable drawable = rootView.getContext().getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        rootView.addView(progressBar, VglpUtil.frameParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(2), Gravity.TOP));
    }

    private void initWebView(FrameLayout rootView) {

        // Hardware layer rendering is set before the view is attached. The clients are installed
        // before any URL can be loaded.
        webView = new ExWebView(rootView.getContext());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        rootView.addView(webView, VglpUtil.fullParams());


        chromeClient = createChromeClient();
        webViewClient = createWebViewClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(createDownloadListener());
        webView.setOnKeyListener(this);
        WebSettings settings = webView.getSettings();

        // UA添加自定义标识
        settings.setUserAgentString(settings.getUserAgentString() + " "
                + AppInfoUtil.getPackageName() + "/" + AppInfoUtil.getVersionName());
        // Appends " <package>/<versionName>" to the default user agent so pages can tell they are
        // running inside this app.
        settings.setJavaScriptEnabled(true);
        // Overview mode plus a wide viewport fits wide pages to the screen width. Text zoom is
        // pinned at 100 so the system font-size setting does not rescale page text.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);

        settings.setDomStorageEnabled(true);
        WebViewUtil.setMixedContentMode(settings, 0);
        // Built-in zoom enables pinch zoom; hiding the display controls keeps the on-screen zoom
        // buttons off.
        settings.setBuiltInZoomControls(true);
        /**放大缩小**/
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
    }

    // On denial, shows the settings dialog listing the three permissions. It then clears
    // permissionPending first, so the following cancelFileChooser really answers the page with
    // null.
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openImagePicker();
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            PermissionUtil.showSettingsDialog(getActivity(),
                    "获取相机",
                    new PermissionUtil.PermissionCallback(), permissions);
            permissionPending = false;
            cancelFileChooser();
        }
    }

    // Runs only while an activity is attached, and cancels only when no permission flow is
    // pending.
    private void checkPendingFileChooser() {
        if (getActivity() != null) {
            if (!permissionPending) {
                cancelFileChooser();
            }
        }
    }


    private DownloadListener createDownloadListener() {
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {

                // A registered downloadListener takes precedence. Otherwise a non-empty URL is
                // handed to an ACTION_VIEW intent so another app can open it, and a failed launch
                // is ignored.
                if (downloadListener != null) {
                    downloadListener.onDownloadStart2(url, userAgent, contentDisposition, mimetype, contentLength);
                } else if (!TextUtils.isEmpty(url)) {
                    if (getActivity() != null) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(intent);
                        } catch (Exception ignored) {
                        }
                    }

                }
            }
        };
    }

    private WebChromeClient createChromeClient() {

        return new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsHidePrompt() {


            }


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The dialog cannot be dismissed, so callback.invoke always runs with either true
                // or false. The third argument, false, means the choice is not retained and the
                // origin will prompt again.
                new AlertDialog.Builder(getActivity())
                        .setTitle(origin)
                        .setMessage("请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                        .show();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stores the callback, and returning true tells the WebView that this widget will
                // deliver the result. fileChooserParams is ignored, so every chooser request opens
                // the image picker.
                CpWebWidget.this.filePathCallback = filePathCallback;
                CpWebWidget.this.openFileChooser();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // On OK, every resource the page asked for is granted. Cancel denies the whole
                // request.
                if (CompatUtil.isAtLeastLollipop()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(String.valueOf(request.getOrigin()))
                            .setMessage("请求使用相机或麦克风")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> request.grant(request.getResources()))
                            .setNegativeButton(android.R.string.cancel, (dialog, which) -> request.deny())
                            .show();
                } else {
                    super.onPermissionRequest(request);
                }
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

                // The listener hears progress only while the activity is alive, but the bar is
                // updated regardless. For example, 40 shows the bar at 40, and 100 hides it.
                if (!isActivityGone()) {
                    if (listener != null) {
                        listener.onProgressChanged2(webView, newProgress);
                    }
                }
                if (newProgress == 100) {
                    hideProgress();
                } else {
                    updateProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Only when a title has already arrived and titleLocked is set is the new title
                // dropped; otherwise titleReceived is marked and the title is passed on.
                if (titleReceived && titleLocked) {
                    return;
                }
                titleReceived = true;
                if (!isActivityGone()) {
                    if (listener != null) {
                        listener.onReceivedTitle2(webView, title);
                    }
                }
            }

        };
    }

    private WebViewClient createWebViewClient() {

        return new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load the URL itself. When the activity is gone,
                // or no listener is set, navigation is never intercepted.
                if (isActivityGone()) {
                    return false;
                }
                if (listener != null) {
                    return listener.shouldOverrideUrlLoading2(view, url);
                }
                return false;
            }

            @Override
            public void onLoadResource(WebView webView, String url) {

                if (listener != null) {
                    listener.onLoadResource2(webView, url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Defers to super, which on the platform calls the URL-based overload below, so
                // the listener sees requests through that path.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                return listener != null ? listener.shouldInterceptRequest2(view, url) : null;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the bar so a failed load does not leave it stuck at partial progress; the
                // listener is told only while the activity is alive.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (!isActivityGone()) {
                    hideProgress();
                    if (listener != null) {
                        listener.onReceivedError2(view, errorCode, description, failingUrl);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with invalid certificates are not loaded
                if (null != handler) {
                    // The load is cancelled without telling the listener, so no SSL error reaches
                    // onReceivedError2.
                    handler.cancel();
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (!isActivityGone()) {
                    hideProgress();
                    if (listener != null) {
                        listener.onReceivedHttpError2(view, request, errorResponse);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

                if (!isActivityGone()) {
                    if (listener != null) {
                        listener.onPageStarted2(webView, url);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                // hideProgress runs here as well, because progress may never report exactly 100
                // for every load.
                if (!isActivityGone()) {
                    hideProgress();
                    if (listener != null) {
                        listener.onPageFinished2(webView, url);
                    }
                }
            }


        };
    }

    private void openImagePicker() {

        // The picker's result is expected back in onActivityResult under requestCode. The
        // anonymous filter limits the types to PNG, JPEG and GIF, and returning null from b
        // rejects no item.
        Matisse.from(getActivity())
                .choose(MimeType.ofImage(), false)
                .c(true)
                .captureStrategy(new CaptureStrategy(true, "com.elbevio.teacher.live.debug.fileprovider", ""))
                .j(R.style.Matisse_Dracula)
                .e(true)
                .b(true)
                .h(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return new HashSet<MimeType>() {{
                            add(MimeType.PNG);
                            add(MimeType.JPEG);
                            add(MimeType.GIF);
                        }};
                    }

                    @Override
                    public IncapableCause b(Context context, Item item) {
                        return null;
                    }
                })
                .i(1)
                .thumbnailScale(0.87f)
                .imageEngine(new GlideLoadEngine())
                .f(requestCode);
    }

    private void openFileChooser() {
        // permissionPending is reset for each new chooser. When rxPermissions.h passes for all
        // three permissions the picker opens directly. Otherwise permissionPending is set before
        // the tips dialog shows, so the delayed check from resume cannot cancel the callback while
        // the dialog is up.
        permissionPending = false;
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        if (rxPermissions.h(Manifest.permission.CAMERA)
                && rxPermissions.h(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && rxPermissions.h(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openImagePicker();
        } else {
            permissionPending = true;
            CameraPermissionTipsDialog cameraPermissionTipsDialog = new CameraPermissionTipsDialog(getActivity());
            cameraPermissionTipsDialog.setOnListener(new CameraPermissionTipsDialog.OnListener() {
                @Override
                public void onConfirmClick() {

                    permissionPending = true;
                    requestCameraPermissions();
                }

                @Override
                public void onCancelClick() {
                    permissionPending = false;
                    // Declining in the tips dialog clears the flag first so cancelFileChooser
                    // actually answers null.
                    cancelFileChooser();
                }

            });
            cameraPermissionTipsDialog.show();
        }
    }

    public void goBack() {
        // The listener is notified after navigation has been requested, whether or not there was
        // history to go back to.
        webView.goBack();
        if (goBackListener != null) {
            goBackListener.onGoBack();
        }
    }

    public void loadUrl(String url) {
        // The URL is passed through TextUtil.formatUrl before loading; postUrl does the same.
        url = TextUtil.formatUrl(url);
        webView.loadUrl(url);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Only the first selected Uri is delivered.
            final Uri uri = Matisse.e(data).get(0);
            try {
                if (filePathCallback != null) {
                    // The Lollipop-era callback from onShowFileChooser expects Uri[], while older
                    // callbacks took a single Uri; the SDK check picks the matching form.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                    } else {
                        filePathCallback.onReceiveValue(uri);
                    }
                    // permissionPending stays true after delivery until the next openFileChooser
                    // resets it, so the resume check does not touch the callback. Any other result
                    // code for this request cancels the chooser.
                    permissionPending = true;
                    filePathCallback = null;
                }
            } catch (Exception ignored) {
            }
        } else if (requestCode == this.requestCode) {
            permissionPending = false;
            cancelFileChooser();
        }
    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    public void postUrl(String url, String params) {
        url = TextUtil.formatUrl(url);
        // params must be non-null. getBytes() encodes it with the platform default charset.
        webView.postUrl(url, params.getBytes());
    }

    public void reload() {
        webView.reload();
    }

    private void updateProgress(int progress) {
        ViewUtil.show(progressBar);
        progressBar.setProgress(progress);
    }


    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        // Reacts only to the ACTION_UP of the back key. Page history is consumed first; then the
        // listener decides if the activity is alive. Returning false in every other case lets the
        // key propagate.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (canGoBack()) {
                goBack();
                return true;
            } else if (!isActivityGone()) {
                if (listener != null) {
                    return listener.onBackPressed();
                }
            }
        }

        return false;
    }
}
