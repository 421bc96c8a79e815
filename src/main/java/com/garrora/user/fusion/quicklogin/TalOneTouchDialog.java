/*
 * Shows a one-touch phone login dialog with the masked phone number, a login button, an "other
 * way" link, an optional WeChat button, a close icon, an agreement checkbox and a line of
 * agreement links that open an embedded WebView panel. Login and WeChat taps only proceed when the
 * agreement icon is selected; otherwise a toast names the agreements. A login tap shows a
 * non-cancelable loading dialog and asks PhoneNumberAuthHelper for a token, forwarding the result
 * to the caller's TokenResultListener, while close and "other way" report failure codes and
 * dismiss. When the orientation changes, initView rebuilds the whole layout and rebinds every view
 * field and listener.
 */
package com.garrora.user.fusion.quicklogin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccLanguageUtils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.OnMultiClickListener;
import com.garrora.user.fusion.widget.TalAccClickSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Every outcome is delivered through the TokenResultListener passed in; the dialog itself only
 * closes the loading dialog or itself when asked through dismissLoadingDialog or quit.
 */
public class TalOneTouchDialog extends Dialog {

    private ImageView imgClose;
    private Context mContext;
    private TalOneTouchUI talOneTouchUI;
    private TokenResultListener tokenResultListener;
    private PhoneNumberAuthHelper phoneNumberAuthHelper;
    private LoginPhoneInfo loginPhoneInfo;
    private View.OnClickListener wxlistener;
    private View vFrame;
    /**
     * Top padding for the close icon and the web panel: the status bar height in full-screen mode
     * on KitKat and later, otherwise 20dp, set in initView.
     */
    private int appBarHeight;
    private ImageView ivWebClose;
    private TextView tvWebTitle;
    private WebView mWebView;
    private TextView tvProtocol;
    private AlertDialog alertDialog;
    private LinearLayout llWeb;
    private Set<String> shownNumber;
    /**
     * Last orientation seen; the layout listener compares against it so initView is rerun only
     * when the orientation really changed.
     */
    private volatile int ori;

    private View vAcceptBtn;
    private View vAcceptIcon;

    /**
     * Fields must be assigned before initView, which reads the UI settings, phone info and WeChat
     * listener; a null talOneTouchUI fails at the style choice.
     */
    public TalOneTouchDialog(@NonNull Context context, TalOneTouchUI talOneTouchUI,
                             TokenResultListener tokenResultListener, PhoneNumberAuthHelper phoneNumberAuthHelper,
                             LoginPhoneInfo loginPhoneInfo, View.OnClickListener listener) {
        super(context, talOneTouchUI.isFullScreen() ? R.style.TalAccDefaultFullScreen : R.style.TalAccDefault);
        mContext = context;
        ori = mContext.getResources().getConfiguration().orientation;
        this.talOneTouchUI = talOneTouchUI;
        this.tokenResultListener = tokenResultListener;
        this.phoneNumberAuthHelper = phoneNumberAuthHelper;
        this.loginPhoneInfo = loginPhoneInfo;
        this.wxlistener=listener;
        // In any other case appBarHeight stays 0, which initView replaces with the 20dp default.
        if (talOneTouchUI.isFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TalDeviceUtils.setLightStatusBar(getWindow(), true);
            appBarHeight = TalDeviceUtils.getStatusBarHeight(mContext);
        }
        // Back and outside taps cannot dismiss the dialog; it closes only through quit.
        setCancelable(false);
        initView();
    }

    private String getString(int id) {
        return mContext.getResources().getString(id);
    }

    /**
     * Undoes showWeb; the web panel is reopened only by tapping an agreement link.
     */
    private void hideWeb() {
        llWeb.setVisibility(View.GONE);
        //清空避免界面重叠
        mWebView.loadUrl("");
    }

    /**
     * Runs from the constructor and again on each orientation change; setContentView inflates a
     * fresh layout each time, so all view fields are reassigned and state held in views, such as
     * the agreement selection, returns to its layout default.
     */
    private void initView() {
        setContentView(R.layout.tal_acc_one_touch_login);
        if (appBarHeight == 0) {
            //默认边距
            appBarHeight = TalDeviceUtils.Dp2Px(mContext, 20);
        }
        int DP20 = TalDeviceUtils.Dp2Px(mContext, 20);
        //主要根据横竖屏信息刷新页面
        vFrame = findViewById(R.id.fl_acc_one_touch_login);
        // The listener sits on the newly inflated frame, so after a rebuild the new frame's
        // listener handles later orientation changes.
        vFrame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int newori = v.getResources().getConfiguration().orientation;
                if (newori != ori) {
                    ori = newori;
                    initView();
                }
            }
        });
        //webView
        llWeb = findViewById(R.id.ll_dialog_tal_acc_one_touch_web);
        // Pushes the web panel's title bar below the status bar or the default margin.
        llWeb.setPadding(0, appBarHeight, 0, 0);
        ivWebClose = findViewById(R.id.iv_dialog_tal_acc_one_touch_web_close);
        tvWebTitle = findViewById(R.id.tv_dialog_tal_acc_one_touch_web_title);
        tvProtocol = findViewById(R.id.tv_dialog_tal_acc_one_touch_protocol);
        // With no WeChat listener the button keeps the visibility given in the layout.
        if(wxlistener!=null){
            findViewById(R.id.ib_wechat_login).setVisibility(View.VISIBLE);
            findViewById(R.id.ib_wechat_login).setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onRealClick(View v) {
                    // The toast text is the unchecked prompt followed by the user and privacy
                    // agreement names, each in 《》, looked up for the current supported language.
                    if(!vAcceptIcon.isSelected()){
                        String languageStr = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
                        String userProtocolStr = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(languageStr);
                        String privacyProtocolStr = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(languageStr);
                        String accept=TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_unchecked_text)+ "《" +userProtocolStr +"》"+ "《" +privacyProtocolStr +"》";
                        Toast.makeText(mContext,accept,Toast.LENGTH_SHORT).show();
                    }else{
                        wxlistener.onClick(v);
                    }
                }
            });
        }
        mWebView = findViewById(R.id.wv_dialog_tal_acc_one_touch);
        mWebView.setWebViewClient(new MyWebClient());
        // JavaScript, DOM storage and app cache are enabled for the agreement pages shown in the
        // panel.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        ivWebClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                hideWeb();
            }
        });
        // Only logs load progress, which WebView reports from 0 to 100.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                TalAccLoggerFactory.getLogger("TalFusion").i("webprogress:" + i);
            }
        });
        //close
        imgClose = findViewById(R.id.iv_dialog_tal_acc_one_touch_close);
        imgClose.setPadding(DP20, appBarHeight, DP20, 0);
        // Reports code 700000 to the caller, then dismisses the dialog.
        imgClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                TokenRet tokenRet=new TokenRet();
                tokenRet.setCode("700000");
                tokenResultListener.onTokenFailed(JSON.toJSONString(tokenRet));
                quit();
            }
        });
        //图标
        ImageView imageView = findViewById(R.id.iv_icon_one_touch_login);
        // The configured value is a drawable resource name resolved in the app package;
        // getIdentifier returns 0 when no such drawable exists, and then the layout's image is
        // kept.
        if (!TextUtils.isEmpty(talOneTouchUI.getIconPath())) {
            int resource = mContext.getResources().getIdentifier(talOneTouchUI.getIconPath(), "drawable", mContext.getPackageName());
            if (resource != 0)
                imageView.setImageResource(resource);
        }
        //手机号
        TextView json = findViewById(R.id.tv_mask_phone);
        // Shows the phone number from the gateway info with surrounding whitespace removed.
        json.setText(loginPhoneInfo.getPhoneNumber().trim());
        //登录按钮
        Button button = findViewById(R.id.bt_one_touch_login);
        // Same name lookup as the icon; an unknown name leaves the layout's background.
        if (!TextUtils.isEmpty(talOneTouchUI.getLogBtnBackgroundPath())) {
            int resource = mContext.getResources().getIdentifier(talOneTouchUI.getLogBtnBackgroundPath(), "drawable", mContext.getPackageName());
            if (resource != 0)
                button.setBackgroundResource(resource);
        }
        //点击按钮登录，跳转到loading
        button.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                if(!vAcceptIcon.isSelected()){
                    String languageStr = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
                    String userProtocolStr = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(languageStr);
                    String privacyProtocolStr = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(languageStr);
                    String accept=TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_auth_login_unchecked_text)+ "《" +userProtocolStr +"》"+ "《" +privacyProtocolStr +"》";
                    Toast.makeText(mContext,accept,Toast.LENGTH_SHORT).show();
                }else{
                    // The frame and protocol text are disabled and the loading dialog is shown
                    // before the request; nothing here re-enables them, and the loading dialog is
                    // closed only through dismissLoadingDialog.
                    vFrame.setEnabled(false);
                    tvProtocol.setEnabled(false);
                    showLoadingDialog();
                    // Forwards both callbacks unchanged to the caller's listener.
                    TokenResultListener l=new TokenResultListener() {
                        @Override
                        public void onTokenFailed(String s) {
                            tokenResultListener.onTokenFailed(s);
                        }

                        @Override
                        public void onTokenSuccess(String s) {
                            tokenResultListener.onTokenSuccess(s);
                        }
                    };
                    phoneNumberAuthHelper.getLoginToken(2000, l);
                }
            }
        });
        TextView textView = findViewById(R.id.tv_bt_other_way);
        textView.setClickable(true);
        // Reports code 700001 to the caller, then dismisses the dialog, in the same way as the
        // close icon.
        textView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                TokenRet tokenRet=new TokenRet();
                tokenRet.setCode("700001");
                tokenResultListener.onTokenFailed(JSON.toJSONString(tokenRet));
                quit();
            }
        });
        //用户协议选择
        vAcceptBtn=findViewById(R.id.ll_page_acc_merge_accept);
        vAcceptIcon=findViewById(R.id.iv_one_touch_acc_accept);
        // Flips the agreement icon's selected state, which the login and WeChat handlers read.
        vAcceptBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                boolean selected=vAcceptIcon.isSelected();
                Map<String,String> extraMap=new HashMap<>();
                extraMap.put("checked",selected+"");
                vAcceptIcon.setSelected(!vAcceptIcon.isSelected());
            }
        });

        //协议
        String languageStr = TalAccLanguageUtils.getSupportLanguageStr(TalAccSdk.getInstance().getLocaleStr());
        String userProtocolStr = TalAccSdk.getInstance().getInitEntity().getUser_agreement_name().get(languageStr);
        String privacyProtocolStr = TalAccSdk.getInstance().getInitEntity().getPrivacy_agreement_name().get(languageStr);
        String operatorProtocolStr = loginPhoneInfo.getProtocolName();
        String userProtocolUrl = talOneTouchUI.getUserProtocolUrl();
        String privacyProtocolUrl = talOneTouchUI.getPrivacyProtocolUrl();
        String operatorProtocolUrl = loginPhoneInfo.getProtocolUrl();

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(getString(R.string.tal_acc_op_auth_login_protocol_pre));
        SpannableString spannableString = new SpannableString("《" + operatorProtocolStr + "》");
        // Each span covers the whole bracketed name, including the brackets, and opens the panel
        // with that agreement's URL and name.
        spannableString.setSpan(new TalAccClickSpan(talOneTouchUI.getPrivacyColor(), new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                showWeb(operatorProtocolUrl, operatorProtocolStr);
            }
        }), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(spannableString);
        sb.append(getString(R.string.tal_common_and));
        SpannableString spannableString1 = new SpannableString("《" + userProtocolStr + "》");
        spannableString1.setSpan(new TalAccClickSpan(talOneTouchUI.getPrivacyColor(), new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                showWeb(userProtocolUrl, userProtocolStr);
            }
        }), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(spannableString1);
        SpannableString spannableString2 = new SpannableString("《" + privacyProtocolStr + "》");
        spannableString2.setSpan(new TalAccClickSpan(talOneTouchUI.getPrivacyColor(), new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                showWeb(privacyProtocolUrl, privacyProtocolStr);
            }
        }), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(spannableString2);

        // LinkMovementMethod is what makes the click spans receive taps; the highlight color has
        // alpha 0, so a tapped link shows no highlight.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.parseColor("#00ffffff"));
        tvProtocol.setText(sb);
        //单行居中，多行左对齐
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
    }

    /**
     * Keeps agreement pages inside the panel, logs load failures and cancels loads that hit SSL
     * errors.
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
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            TalAccLoggerFactory.getLogger("TalFusion").i("weberror:" + description);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            TalAccLoggerFactory.getLogger("TalFusion").i("weberror:" + error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            TalAccLoggerFactory.getLogger("TalFusion").i("webhttperror:" + errorResponse.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Logs the SSL error code before the load is cancelled.
            TalAccLoggerFactory.getLogger("TalFusion").i("websslerror:" + error.getPrimaryError());
            //证书错误时取消请求
            handler.cancel();
        }

        /**
         * 使用Webview加载链接
         * 防止被系统浏览器打开
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this WebView; returning true tells WebView the app handled the
            // navigation.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Shows the panel over the login content, titled with the agreement name; the close icon hides
     * it again through hideWeb.
     */
    private void showWeb(String url, String title) {
        llWeb.setVisibility(View.VISIBLE);
        tvWebTitle.setText(title);
        mWebView.loadUrl(url);
    }

    /**
     * Safe to call before any loading dialog exists or after it has closed; the null and isShowing
     * checks make such calls no-ops.
     */
    public void dismissLoadingDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }


    /**
     * Only dismisses when showing, so repeated calls from the helper or the buttons do nothing.
     */
    public void quit() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Each call builds a new AlertDialog and replaces the stored reference, so
     * dismissLoadingDialog only reaches the most recent one.
     */
    public void showLoadingDialog() {
        alertDialog = new AlertDialog.Builder(mContext).create();
        // A ColorDrawable built with no arguments is transparent, which removes the default dialog
        // frame behind the loading layout.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        // Consumes back and search presses, so the loading dialog cannot be closed from the
        // keyboard while the token request runs.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        alertDialog.show();
        // The content is set after show because AlertDialog installs its own layout when it is
        // first shown, which would replace anything set earlier.
        alertDialog.setContentView(R.layout.tal_acc_loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

}
