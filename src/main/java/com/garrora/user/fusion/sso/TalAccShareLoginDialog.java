/*
 * Shows a dialog that logs the user into this app with an account shared by another app, by
 * sending the shared token to loginByToken and passing the result to a TalAccQuickLoginListener.
 * initView inflates the layout, binds every view and wires every listener. It runs from the
 * constructor and again whenever the mask's layout reports a new orientation, and it carries over
 * the agreement checkbox and any login already in progress. Login starts only after the agreement
 * icon is selected. The agreement links open an inline WebView panel that the back key or its
 * close icon hides. startTime is set when the dialog shows, and endUms reports how long it was
 * shown when the dialog closes, the back key dismisses it, or a login result arrives.
 */
package com.garrora.user.fusion.sso;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccShareLoginConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccQuickLoginInfo;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.image.TalAccImageLoader;
import com.garrora.user.fusion.listener.TalAccQuickLoginListener;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccLanguageUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.CornerImageView;
import com.garrora.user.fusion.widget.TalAccClickSpan;

import java.util.HashMap;

public class TalAccShareLoginDialog extends Dialog {
    private CornerImageView logFrom;
    private CornerImageView logoTo;

    private TextView nameFrom;
    private TextView nameTo;

    private TextView tvName;
    private TextView tvAccount;
    private TextView tvLogin;
    private TextView tvProtocol;
    private FrameLayout flLogin;
    /**
     * Supplies the logos, names, account text, notice, ui mode and the token that login() sends.
     */
    private TalAccQuickLoginInfo mInfo;
    private TalAccShareLoginConfig shareLoginConfig;

    private Activity mActivity;
    private TalAccQuickLoginListener mLoginSuccess;
    private RelativeLayout rlRoot;
    private LinearLayout llA;
    private TextView tvBTitle;

    private ImageView ivClose;
    private View mLoadingView;

    private WebView mWebView;

    private ImageView ivWebClose;
    private LinearLayout llWeb;
    private TextView tvWebTitle;

    private View vAcceptBtn;
    private View vAcceptIcon;

    /**
     * Last orientation seen. The layout-change listener compares against it, so initView reruns
     * only when the orientation value actually differs, not on every layout pass.
     */
    private volatile int ori;

    /**
     * When true, a successful login dismisses the dialog before the listener is told. On error the
     * dialog is dismissed in either case.
     */
    private boolean isAutoClose;

    private View vMask;

    public TalAccShareLoginDialog(@NonNull Activity activity, boolean isAutoClose, TalAccQuickLoginInfo info, TalAccQuickLoginListener mLoginSuccess, TalAccShareLoginConfig configPicEntity) {
        super(activity, R.style.TalAccTransparent);
        this.mInfo = info;
        this.mActivity = activity;
        // Records the starting orientation so the first layout pass of the mask does not trigger a
        // rebuild.
        this.ori = activity.getResources().getConfiguration().orientation;
        this.mLoginSuccess = mLoginSuccess;
        this.shareLoginConfig = configPicEntity;
        // An empty agreement URL gets a default before initView builds the links. This writes into
        // the config object the caller passed in.
        if (TextUtils.isEmpty(shareLoginConfig.getUserProtocolUrl())) {
            this.shareLoginConfig.setUserProtocolUrl("http://www.company.example");
        }

        if (TextUtils.isEmpty(this.shareLoginConfig.getPrivacyProtocolUrl())) {
            this.shareLoginConfig.setPrivacyProtocolUrl("http://www.company.example");
        }
        this.isAutoClose = isAutoClose;
        // Called last because it reads mInfo, shareLoginConfig, mActivity and isAutoClose's
        // neighbours set just above.
        initView();
    }

    /**
     * Set by the OnShowListener in initView; endUms measures from it.
     */
    private long startTime;

    /**
     * Reports start, duration and end in milliseconds as strings. For example, startTime 1000 and
     * a current time of 4500 give duration "3500". The clock is read twice, so end can be a
     * millisecond past start + duration.
     */
    private void endUms() {
       HashMap<String, String> map = new HashMap<>();
        map.put("start", startTime + "");
        map.put("duration", (System.currentTimeMillis() - startTime) + "");
        map.put("end", System.currentTimeMillis() + "");
        TalAccUmsManager.getInstance().onShow(map,getContext().getResources().getString(R.string.pv_tal_acc_ums_02020000),"共享登录页");

    }

    /**
     * Resolves through the Activity's resources rather than the dialog's context.
     */
    private String getString(int res) {
        return mActivity.getResources().getString(res);
    }


    /**
     * Hides the agreement panel and loads an empty URL in place of the agreement page.
     */
    private void hideWeb() {
        llWeb.setVisibility(View.GONE);
        mWebView.loadUrl("");
    }


    private void initView() {


        // Captures state before setContentView swaps in new views: the old WebView, whether the
        // agreement is checked, and whether the login button is disabled, which login() uses to
        // mark a request in flight. On the first call all three fields are null, so accepted and
        // loggingIn are false.
        WebView oldWebView = mWebView;
        boolean accepted = vAcceptIcon != null && vAcceptIcon.isSelected();
        boolean loggingIn = flLogin != null && !flLogin.isEnabled();
        setContentView(R.layout.tal_acc_dialog_share_login);
        if (oldWebView != null) {
            // Destroys the old WebView only after the new layout is set, since the new content has
            // its own WebView.
            oldWebView.destroy();
        }


        vMask = findViewById(R.id.fl_dialog_acc_share_mask);

        rlRoot = findViewById(R.id.rl_root);

        llA = findViewById(R.id.ll_a);
        tvBTitle = findViewById(R.id.tv_b_title);

        tvAccount = findViewById(R.id.tv_dialog_tal_acc_share_account);
        logFrom = findViewById(R.id.iv_tal_acc_company_logo_from);
        logoTo = findViewById(R.id.iv_tal_acc_company_logo_to);
        nameFrom = findViewById(R.id.tv_tal_acc_company_name_from);
        nameTo = findViewById(R.id.tv_tal_acc_company_name_to);
        tvName = findViewById(R.id.tv_dialog_tal_acc_share_nickname);
        ivClose = findViewById(R.id.iv_dialog_tal_acc_share_close);

        tvLogin = findViewById(R.id.tv_dialog_tal_acc_share_login);
        tvProtocol = findViewById(R.id.tv_dialog_tal_acc_share_protocol);
        flLogin = findViewById(R.id.fl_dialog_tal_acc_share_login);

        mWebView = findViewById(R.id.wv_dialog_tal_acc_share);
        mLoadingView = findViewById(R.id.loading_dialog_tal_acc_share);
        ivWebClose = findViewById(R.id.iv_dialog_tal_acc_share_web_close);
        tvWebTitle = findViewById(R.id.tv_dialog_tal_acc_share_web_title);
        llWeb = findViewById(R.id.ll_dialog_tal_acc_share_web);
        vAcceptBtn = findViewById(R.id.ll_page_acc_merge_accept);
        vAcceptIcon = findViewById(R.id.iv_page_acc_merge_accept);

        // Reads the orientation afresh. In portrait the root height is forced to 411dp for ui 1 or
        // 338dp otherwise, while landscape keeps the layout's own height.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            // A ui value of 1 shows the logo and name row. Any other value hides that row and
            // shows a single sentence title instead.
            if (1 == mInfo.getUi()) {
                llA.setVisibility(View.VISIBLE);
                tvBTitle.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
                params.height = TalDeviceUtils.Dp2Px(mActivity, 411);
                rlRoot.setLayoutParams(params);

                TalAccImageLoader.newTask(mInfo.getLogo()).bindImage(logFrom);
                TalAccImageLoader.newTask(mInfo.getLogo_target()).bindImage(logoTo);

                nameFrom.setText(mInfo.getName());
                nameTo.setText(mInfo.getName_target());


            } else {
                llA.setVisibility(View.GONE);
                tvBTitle.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
                params.height = TalDeviceUtils.Dp2Px(mActivity, 338);
                rlRoot.setLayoutParams(params);
                // Builds the title as the "use" string, then the bold “name”, then the "account
                // login" string, then the bold “target name”. For names A and B this gives prefix
                // + “A” + middle + “B”, and the quote marks fall inside the bold spans.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(getString(R.string.tal_acc_share_login_use));
                SpannableString sp = new SpannableString("“" + mInfo.getName() + "”");
                sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(sp);
                stringBuilder.append(getString(R.string.tal_acc_share_login_account_login));
                SpannableString sp2 = new SpannableString("“" + mInfo.getName_target() + "”");
                sp2.setSpan(new StyleSpan(Typeface.BOLD), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(sp2);
                tvBTitle.setText(stringBuilder);

            }
            TalAccLoggerFactory.getLogger("TalFusion").i("竖屏");
        } else {//横屏
            if (1 == mInfo.getUi()) {
                llA.setVisibility(View.VISIBLE);
                tvBTitle.setVisibility(View.GONE);
                TalAccImageLoader.newTask(mInfo.getLogo()).bindImage(logFrom);
                TalAccImageLoader.newTask(mInfo.getLogo_target()).bindImage(logoTo);
                nameFrom.setText(mInfo.getName());
                nameTo.setText(mInfo.getName_target());
            } else {
                llA.setVisibility(View.GONE);
                tvBTitle.setVisibility(View.VISIBLE);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(getString(R.string.tal_acc_share_login_use));
                SpannableString sp = new SpannableString("“" + mInfo.getName() + "”");
                sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(sp);
                stringBuilder.append(getString(R.string.tal_acc_share_login_account_login));
                SpannableString sp2 = new SpannableString("“" + mInfo.getName_target() + "”");
                sp2.setSpan(new StyleSpan(Typeface.BOLD), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(sp2);
                tvBTitle.setText(stringBuilder);

            }
            TalAccLoggerFactory.getLogger("TalFusion").i("横屏");
        }


        // The account and notice are set whatever the ui mode is.
        tvAccount.setText(mInfo.getUserName());
        tvName.setText(mInfo.getNotice());

        // After layout, a one-line notice is centred and a wrapped one is left-aligned. On API 16
        // and above the listener removes itself, so it runs once; below that it runs on every
        // global layout.
        tvName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    tvName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (1 == tvName.getLineCount()) {
                    tvName.setGravity(Gravity.CENTER);
                } else {
                    tvName.setGravity(Gravity.LEFT);
                }
            }
        });

        // Resets startTime on each show so endUms measures from the latest showing.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                TalAccShareLoginDialog.this.startTime = System.currentTimeMillis();
            }
        });

        // Tapping the mask only logs an interaction and does not dismiss the dialog.
        vMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null,getContext().getResources().getString(R.string.tal_acc_ums_02020000_mask),"点击蒙层");
            }
        });
        // Rebuild the layout when the orientation changes
        vMask.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A different orientation rebuilds the whole content through initView. The rebuilt
                // mask gets its own copy of this listener.
                int ori = v.getResources().getConfiguration().orientation;
                if (ori != TalAccShareLoginDialog.this.ori) {
                    TalAccShareLoginDialog.this.ori = ori;
                    initView();
                }
            }
        });


        // These settings are applied each time because initView creates a fresh WebView from the
        // layout.
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        ivWebClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWeb();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                TalAccLoggerFactory.getLogger("TalFusion").i("webprogress:" + newProgress);
            }
        });

        // Notifies onClickClose, ends timing, logs the tap and then dismisses the dialog.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginSuccess.onClickClose();
                endUms();
                TalAccUmsManager.getInstance().onInterActive(null,getContext().getResources().getString(R.string.tal_acc_ums_02020000_close),"点击关闭");
                dismiss();
            }
        });
        // The tap is logged even when it is blocked. Without acceptance, a toast names both
        // agreements, looked up by the supported locale key in the init entity's name maps.
        flLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null,getContext().getResources().getString(R.string.tal_acc_ums_02020000_login),"点击登录");
                if (!vAcceptIcon.isSelected()) {
                    String localeStr = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
                    String name1 = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(localeStr);
                    String name2 = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(localeStr);
                    String text = TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_share_login_unchecked_text) + "《" + name1 + "》《" + name2 + "》";
                    Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();

                } else {
                    login();
                }
            }
        });
        // The selected state of the icon is the only acceptance flag; the login click checks it
        // and initView carries it across rebuilds.
        vAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("checked", vAcceptIcon.isSelected() + "");
                vAcceptIcon.setSelected(!vAcceptIcon.isSelected());

            }
        });

        // Agreement names come from the same locale-keyed maps. Each is wrapped in 《》 and made
        // clickable with the configured colour, and a click opens showWeb with that agreement's
        // URL and name.
        final String name = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
        String userProtocolStr = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(name);
        String privacyProtocolStr = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(name);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(getString(R.string.tal_acc_login_protocol));
        SpannableString userProtocolName = new SpannableString("《" + userProtocolStr + "》");
        userProtocolName.setSpan(new TalAccClickSpan(shareLoginConfig.getProtocolColor(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeb(shareLoginConfig.getUserProtocolUrl(), userProtocolStr);
            }
        }), 0, userProtocolName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(userProtocolName);


        SpannableString privacyProtocolName = new SpannableString("《" + privacyProtocolStr + "》");
        privacyProtocolName.setSpan(new TalAccClickSpan(shareLoginConfig.getProtocolColor(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeb(shareLoginConfig.getPrivacyProtocolUrl(), privacyProtocolStr);
            }
        }), 0, privacyProtocolName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(privacyProtocolName);

        // LinkMovementMethod lets the click spans receive taps. The highlight colour has zero
        // alpha, so a tapped link shows no background flash.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.parseColor("#00ffffff"));
        tvProtocol.setText(stringBuilder);


        // Same one-line-centred, wrapped-left rule as the notice, applied to the agreement text.
        tvProtocol.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    tvProtocol.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (1 == tvProtocol.getLineCount()) {
                    tvProtocol.setGravity(Gravity.CENTER);
                } else {
                    tvProtocol.setGravity(Gravity.LEFT);
                }
            }
        });

        // The button background comes from the configured colour and corner radius.
        flLogin.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(shareLoginConfig.getBtnLoginColor(), shareLoginConfig.getBtnLoginRadius()));
        // Restores the checkbox. When loggingIn is true, the loading state is reapplied so a
        // rotation during a request does not re-enable the button.
        vAcceptIcon.setSelected(accepted);
        if (loggingIn) {
            tvLogin.setText(mActivity.getResources().getString(R.string.tal_acc_quick_login_loading_bt));
            mLoadingView.setVisibility(View.VISIBLE);
            flLogin.setEnabled(false);
            tvProtocol.setEnabled(false);
        }

    }

    /**
     * Disables the button and agreement text before sending, so repeated taps cannot start a
     * second request. This disabled state is also what initView reads as loggingIn.
     */
    private void login() {
        tvLogin.setText(mActivity.getResources().getString(R.string.tal_acc_quick_login_loading_bt));
        mLoadingView.setVisibility(View.VISIBLE);
        flLogin.setEnabled(false);
        tvProtocol.setEnabled(false);

        // Sends the token from mInfo. The callback acts only while the dialog is showing, so a
        // result that arrives after a close is dropped and the listener is not called.
        TalAccApiFactory.getTalAccRequestApi()
                .loginByToken(new TalAccReq.LoginByTokenReq(mInfo.getToken()), new TalAccApiCallBack<TalAccResp.TokenResp>() {
                    @Override
                    public void onError(TalAccErrorMsg msg) {
                        TalAccLoggerFactory.getLogger("TalFusion").i("共享登录失败");

                        if (isShowing()) {
                            endUms();
                            // Runs the base callback's error handling before the listener hears of
                            // the failure and the dialog is dismissed.
                            super.onError(msg);
                            mLoginSuccess.onLoginFail(msg);
                            dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(TalAccResp.TokenResp data) {
                        TalAccLoggerFactory.getLogger("TalFusion").i("共享登录成功");

                        // Tracking is ended and the listener is notified only while the dialog
                        // is showing. With isAutoClose the dialog is dismissed before
                        // onLoginSuccess runs.
                        if (isShowing()) {
                            endUms();
                            if (isAutoClose) {
                                dismiss();
                            }
                            mLoginSuccess.onLoginSuccess(data);
                        }
                    }
                });
    }

    /**
     * Shows the panel and sets the title before starting the load.
     */
    private void showWeb(String url, String title) {
        llWeb.setVisibility(View.VISIBLE);
        tvWebTitle.setText(title);

        mWebView.loadUrl(url);
    }


    /**
     * Mostly logs load, HTTP and SSL errors while leaving default handling in place.
     */
    class MyWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            TalAccLoggerFactory.getLogger("TalFusion").i("weberror:" + description);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            TalAccLoggerFactory.getLogger("TalFusion").i("weberror:" + error.toString());
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            TalAccLoggerFactory.getLogger("TalFusion").i("webhttperror:" + errorResponse.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            TalAccLoggerFactory.getLogger("TalFusion").i("websslerror:" + error.getPrimaryError());
            // Cancels on any SSL error, so a page with a certificate error is not shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link navigation inside the same WebView and returns true to claim it.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * The back key first closes the agreement panel if it is open. Otherwise it ends timing and
     * dismisses without calling onClickClose, unlike the close icon. Returning true consumes the
     * key.
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (llWeb.getVisibility() == View.VISIBLE) {
                    hideWeb();
                } else {
                    endUms();
                    dismiss();
                }
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only delegates; startTime is set by the OnShowListener, not here.
     */
    @Override
    public void show() {
        super.show();
    }


}
