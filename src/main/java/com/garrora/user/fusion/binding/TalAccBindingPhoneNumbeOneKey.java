/*
 * Builds the one-key phone binding screen and wires its buttons to the listener: other number,
 * back and skip log an interaction event and delegate. Finish is gated on the agreement icon being
 * selected. It then requests a login token from the quick-login helper, parses it, and posts the
 * bind context and token to the bind endpoint, reporting success, failure or loading through the
 * listener. The protocol link opens an inline WebView panel over the screen, and the listener and
 * the icon's selected flag are the state shared across these handlers.
 */
package com.garrora.user.fusion.binding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.entity.TalAccWechatLoginResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.http.TalAccCallBackImp;
import com.garrora.user.fusion.http.TalHttpManager;
import com.garrora.user.fusion.http.TalHttpRequestParams;
import com.garrora.user.fusion.manager.ITalAccQuickLogInApi;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccQuickLoginImp;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.OnMultiClickListener;
import com.garrora.user.fusion.widget.TalAccClickSpan;

public class TalAccBindingPhoneNumbeOneKey implements ITalAccBindingPhoneNumberView{

    private View rootView;
    private TextView tvTitle, tvSubtitle, tvTip, btFinish, tvProtocol, tvOtherType;
    private TextView tvWebTitle, tvSkip;
    private ImageView imgBack;
    private LinearLayout llWeb;
    private ImageView ivWebClose;
    private WebView mWebView;
    private LinearLayout vAcceptBtn;
    private ImageView vAcceptIcon;
    private ITalAccBindingPhoneNumberListener mListener;

    /**
     * Clears the loading state and reports failure code 3; used on every failure before the bind
     * request is sent: no quick-login implementation, token failure, unparsable result or a
     * non-success code.
     */
    private void getAliTokenFail() {
        if (mListener != null) {
            mListener.loading(false);
            mListener.fail(3);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * initViews must run before initData because initData attaches listeners and text to the views
     * it finds; a null activity leaves rootView null and initData does nothing.
     */
    public TalAccBindingPhoneNumbeOneKey(final Activity activity, final TalAccOneKeyLoginConfig oneKeyLoginConfig, final TalAccWechatLoginResp.BindInfo bindInfo, ITalAccBindingPhoneNumberListener listener) {
        this.mListener = listener;
        initViews(activity);
        initData(activity, oneKeyLoginConfig, bindInfo,listener);
    }

    private void initViews(final Activity activity) {
        if (activity == null) {
            return;
        }
        // Inflated without a parent, so the caller obtains it through getRootView and attaches it
        // itself.
        rootView = View.inflate(activity, R.layout.tal_acc_binding_phone_number_easy, null);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
        tvTip = rootView.findViewById(R.id.tv_tip);
        btFinish = rootView.findViewById(R.id.bt_finish);
        tvProtocol = rootView.findViewById(R.id.tv_protocol);
        tvOtherType = rootView.findViewById(R.id.tv_other_type);
        tvSkip = rootView.findViewById(R.id.tv_skip);
        imgBack = rootView.findViewById(R.id.img_back);
        llWeb = rootView.findViewById(R.id.ll_dialog_tal_acc_one_touch_web);
        ivWebClose = rootView.findViewById(R.id.iv_dialog_tal_acc_one_touch_web_close);
        tvWebTitle = rootView.findViewById(R.id.tv_dialog_tal_acc_one_touch_web_title);
        mWebView = rootView.findViewById(R.id.wv_dialog_tal_acc_one_touch);
        // MyWebClient keeps link navigation inside this WebView and cancels pages with certificate
        // errors.
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // Closing hides the protocol panel and replaces the loaded page.
        ivWebClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                llWeb.setVisibility(View.GONE);
                mWebView.loadUrl("");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        vAcceptBtn = rootView.findViewById(R.id.ll_page_acc_merge_accept);
        vAcceptIcon = rootView.findViewById(R.id.iv_one_touch_acc_accept);
        // The agreement state lives only in the icon's selected flag, which the finish button
        // reads before doing anything.
        vAcceptBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                vAcceptIcon.setSelected(!vAcceptIcon.isSelected());
            }
        });
    }


    /**
     * If any argument is null, the views keep their layout defaults and get no listeners, so no
     * button does anything.
     */
    private void initData(final Activity activity, final TalAccOneKeyLoginConfig oneKeyLoginConfig, final TalAccWechatLoginResp.BindInfo bindInfo,final ITalAccBindingPhoneNumberListener listener) {
        if (activity == null
                || oneKeyLoginConfig == null
                || bindInfo == null || listener == null) {
            return;
        }

        tvOtherType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_OTHER), "微信登录后一键绑定手机号-用户在一键绑定页面点击“使用其他号码”");
                listener.jumpOtherLogin();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_BACKCLC), "微信登录后一键绑定手机号-用户在一键绑定页面点击“返回”");
                listener.cancel();
            }
        });


        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_SKIP), "微信登录后一键绑定手机号-用户在一键绑定页面点击“跳过”");
                listener.skip(bindInfo.ctx);
            }
        });
        // Only can_skip equal to 1 shows the skip button; any other value hides it.
        tvSkip.setVisibility(bindInfo.can_skip == 1 ? View.VISIBLE : View.GONE);


        // The corner radius from the config is in dp and is converted to pixels before the button
        // background is built.
        btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(oneKeyLoginConfig.getFinishButtonColor(), TalDeviceUtils.Dp2Px(activity, oneKeyLoginConfig.getFinishButtonRadius())));
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement, a toast names the protocol in 《》 and no token is requested.
                if (!vAcceptIcon.isSelected()) {
                    String string = TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_op_share_login_unchecked_text);
                    String s = string + "《" + oneKeyLoginConfig.getProtocolName() + "》";
                    TalAccToastUtil.showToast(activity, s);
                    return;
                } else {
                    TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_BINDPHONE), "微信登录后一键绑定手机号-用户在一键绑定页面点击“一键绑定”");

                    // Loading is switched on before the token request; each failure and success
                    // path below switches it off again.
                    listener.loading(true);

                    ITalAccQuickLogInApi quickLogInApi = TalAccApiFactory.getTalAccQuickLoginApi();
                    // Only the TalAccQuickLoginImp implementation can supply a token; any other
                    // implementation fails at once with code 3.
                    if (quickLogInApi instanceof TalAccQuickLoginImp) {
                        // 一键登录功能
                        ((TalAccQuickLoginImp) quickLogInApi).getPhoneNumberAuthHelper(activity).getLoginToken(1000, tokenResultListener);
                    } else {
                        // 调用原流程
                        getAliTokenFail();
                    }
                }
            }

            // Created once with this click listener and reused by every click on the finish
            // button.
            TokenResultListener tokenResultListener = new TokenResultListener() {

                @Override
                public void onTokenFailed(String s) {
                    getAliTokenFail();
                }

                @Override
                public void onTokenSuccess(String s) {
                    TokenRet tokenRet;
                    // A result that cannot be parsed goes to the failure path instead of throwing
                    // out of the callback.
                    try {
                        tokenRet = JSON.parseObject(s, TokenRet.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getAliTokenFail();
                        return;
                    }
                    // Only the code "600000" is treated as success; a null result or any other
                    // code fails with code 3.
                    if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                        if (activity != null) {
                            TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_STATE), "微信登录后一键绑定手机号-手机号状态正常");
                        }
                        // The token is stored on the shared config and read back from it for the
                        // request body.
                        oneKeyLoginConfig.setAccess_token(tokenRet.getToken());

                        TalAccCallBackImp imp = new TalAccCallBackImp<>(
                                new TalAccApiCallBack<TalAccResp.TokenResp>() {
                                    @Override
                                    public void onError(TalAccErrorMsg msg) {
                                        if (listener != null) {
                                            listener.loading(false);
                                        }
                                        if (activity != null) {
                                            TalAccToastUtil.showToast(activity, msg.getMsg());
                                        }

                                    }

                                    @Override
                                    public void onSuccess(TalAccResp.TokenResp tokenResp) {
                                        if (activity != null) {
                                            TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_BINDSUCESS), "微信登录后一键绑定手机号-用绑定成功");

                                        }
                                        if (listener != null) {
                                            listener.loading(false);
                                        }
                                        if (listener != null) {
                                            listener.success(tokenResp);
                                        }

                                    }
                                }).setDataClass(TalAccResp.TokenResp.class);
                        // The body carries the bind context from bindInfo and the token just
                        // obtained.
                        TalHttpRequestParams params = new TalHttpRequestParams();
                        params.addBodyParam("ctx", bindInfo.ctx);
                        params.addBodyParam("access_token", oneKeyLoginConfig.getAccess_token());
                        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_BIND_ONETOUCH(), params, imp);

                    } else {
                        getAliTokenFail();
                    }
                }
            };
        });

        // The title is replaced only when the config's subtitle is non-empty; otherwise the
        // layout's text stays.
        if (!TextUtils.isEmpty(oneKeyLoginConfig.getSubTitle())) {
            tvTitle.setText(oneKeyLoginConfig.getSubTitle());
        }
        tvSubtitle.setText(oneKeyLoginConfig.getPhoneNumber());
        // The tip is assembled as prefix resource, config tip, then suffix resource.
        tvTip.setText(activity.getString(R.string.tal_acc_binding_phone_tip_prefix) + oneKeyLoginConfig.getTip() + activity.getString(R.string.tal_acc_binding_phone_tip_suffix));
        final String protocalName = oneKeyLoginConfig.getProtocolName();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(activity.getString(R.string.tal_acc_op_auth_login_protocol_pre));
        // The protocol name is wrapped in 《》 and the whole span is clickable; a tap shows the web
        // panel titled with the name and loads the protocol URL.
        SpannableString protocolText = new SpannableString("《" + protocalName + "》");
        protocolText.setSpan(new TalAccClickSpan(oneKeyLoginConfig.getProtocolColor(), new OnMultiClickListener() {
            @Override
            public void onRealClick(View v) {
                llWeb.setVisibility(View.VISIBLE);
                tvWebTitle.setText(protocalName);
                mWebView.loadUrl(oneKeyLoginConfig.getProtocolUrl());
            }
        }), 0, protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(protocolText);
        // LinkMovementMethod is needed for the span to receive taps, and the fully transparent
        // highlight hides the tint a tapped span would otherwise show.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.parseColor("#00ffffff"));
        tvProtocol.setText(builder);
        // Center the protocol text when it fits on one line, otherwise align left
        tvProtocol.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener after the first layout means gravity is decided once;
                // below API 16 it is not removed and runs on every layout.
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
     * Every link is loaded in the same view and true is returned, so navigation never leaves the
     * panel.
     */
    class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * This older callback and the request-based one below both only log the failure; the page
         * is left as the WebView shows it.
         */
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
            // Certificate errors are logged with their primary error code and the load is
            // cancelled rather than continued.
            TalAccLoggerFactory.getLogger("TalFusion").i("websslerror:" + error.getPrimaryError());
            handler.cancel();
        }
    }

}
