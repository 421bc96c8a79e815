/*
 * Shows a dialog that asks a user who signed in through WeChat to bind a phone number, and swaps
 * one of three page views into rlContent while acting as their listener. For pageType 2 the
 * constructor shows the recommended-phone page. For any other type it asks PhoneNumberAuthHelper
 * for a masked phone number, then shows the one-key page if it gets one or the trouble page if it
 * doesn't. The page views call back through cancel, fail, jumpOtherLogin, loading, success and
 * skip. previousPageType remembers which page opened the trouble page so that back can return to
 * it. Every token that comes back passes through successDispatch, which closes the dialog and
 * hands the result to the caller's callBack.
 */
package com.garrora.user.fusion.binding;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.config.TalAccWechatLoginConfig;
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
import com.garrora.user.fusion.manager.TalAccSessionUtils;
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.TalAccSecondaryConfirmationLayout;

public class TalAccBindingPhoneNumberDialog extends Dialog implements ITalAccBindingPhoneNumberListener {

    private TalAccWechatLoginConfig wechatLoginConfig;
    private TalAccWechatLoginResp.RecommendInfo recommendInfo;
    private TalAccWechatLoginResp.BindInfo bindInfo;
    /**
     * Set only when the masked phone lookup succeeds; cancel reuses it to rebuild the one-key
     * page, and it stays null otherwise.
     */
    private TalAccOneKeyLoginConfig oneKeyLoginConfig;
    private Activity activity;
    /**
     * 0 means the current page is a first-level page, so back shows the confirmation overlay. 1
     * (one-key) or 2 (recommended) records the page that jumpOtherLogin replaced with the trouble
     * page.
     */
    private int previousPageType = 0;
    /**
     * Caller's callback: it receives onCancel when the user confirms leaving, onError for a null
     * token, and is passed on to dispatchPage on success.
     */
    private TalAccApiCallBack<TalAccResp.TokenResp> callBack;


    private RelativeLayout rlLoading;
    private RelativeLayout rlContent;
    private TalAccSecondaryConfirmationLayout secondaryConfirmationLayout;
    /**
     * One MATCH_PARENT params object is shared by every page swap; it must exist before the first
     * addView.
     */
    private RelativeLayout.LayoutParams layoutParams;

    private ITalAccBindingPhoneNumberView bindingPhoneNumberView;

    /**
     * The one-key config is not a constructor argument; it is only filled in later by the masked
     * phone lookup. The fields are assigned before initViews runs because its click listeners and
     * callbacks read callBack, activity and bindInfo.
     */
    public TalAccBindingPhoneNumberDialog(Activity context, int pageType, TalAccWechatLoginConfig wechatLoginConfig,
                                          TalAccWechatLoginResp.RecommendInfo recommendInfo,
                                          TalAccWechatLoginResp.BindInfo bindInfo, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        super(context, R.style.TalAccDefault);
        this.wechatLoginConfig = wechatLoginConfig;
        this.recommendInfo = recommendInfo;
        this.bindInfo = bindInfo;
        this.activity = context;
        this.callBack = callBack;
        // Stops the window from resizing or panning when the soft keyboard opens, so the page
        // layout keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initViews(pageType, context, wechatLoginConfig, recommendInfo, bindInfo, this);
    }

    /**
     * 获取当前页面的view
     *
     * @param pageType
     * @param recommendInfo
     * @return
     */
    private ITalAccBindingPhoneNumberView getPageView(int pageType,
                                                      Activity context, TalAccWechatLoginConfig wechatLoginConfig,
                                                      TalAccOneKeyLoginConfig oneKeyLoginConfig,
                                                      TalAccWechatLoginResp.RecommendInfo recommendInfo,
                                                      TalAccWechatLoginResp.BindInfo bindInfo,
                                                      ITalAccBindingPhoneNumberListener listener) {
        // pageType 1 builds the one-key page and 2 the recommended page; 3 and every other value
        // build the trouble page. Each call creates a new view instance, so swapping back rebuilds
        // a page rather than restoring the old one.
        ITalAccBindingPhoneNumberView view = null;
        switch (pageType) {
            case 1:
                //手机号一键绑定
                view = new TalAccBindingPhoneNumbeOneKey(context, oneKeyLoginConfig, bindInfo, listener);
                break;
            case 2:
                //微信推荐使用的手机号
                view = new TalAccBindingPhoneNumberRecommended(context, wechatLoginConfig, recommendInfo, listener);
                break;
            case 3:
                //绑定异常
                view = new TalAccBindingPhoneNumberTrouble(context, wechatLoginConfig, bindInfo, listener);
                break;
            default:
                //绑定异常
                view = new TalAccBindingPhoneNumberTrouble(context, wechatLoginConfig, bindInfo, listener);
                break;
        }
        return view;
    }

    /**
     * Stays 0 unless the config asks for full screen on API 19 or higher; it is then the status
     * bar height and becomes rlContent's top padding so the pages sit below the status bar.
     */
    private int appBarHeight;

    /**
     * 初始化所有控件信息
     */
    private void initViews(int pageType, Activity context, TalAccWechatLoginConfig wechatLoginConfig,
                           TalAccWechatLoginResp.RecommendInfo recommendInfo,
                           TalAccWechatLoginResp.BindInfo bindInfo,
                           ITalAccBindingPhoneNumberListener listener) {
        //根据不同的页面类型获取相应的view

        if (null != wechatLoginConfig && wechatLoginConfig.isFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Asks for dark status bar icons, which suits the light full-screen background.
            TalDeviceUtils.setLightStatusBar(getWindow(), true);
            appBarHeight = TalDeviceUtils.getStatusBarHeight(context);
        }

        setContentView(R.layout.tal_acc_binding_phone_number);
        this.rlLoading = (RelativeLayout) this.findViewById(R.id.rl_loading);
        this.rlContent = (RelativeLayout) this.findViewById(R.id.rl_content);
        this.secondaryConfirmationLayout = (TalAccSecondaryConfirmationLayout) this.findViewById(R.id.rl_sc);

        // The cancel button here ends the flow by reporting onCancel(null) and closing the dialog.
        // confirm only hides the overlay, so the user stays on the current page.
        secondaryConfirmationLayout.setClickListener(new TalAccSecondaryConfirmationLayout.OnClickListener() {
            @Override
            public void cancel() {
                callBack.onCancel(null);
                dismiss();
            }

            @Override
            public void confirm() {
                secondaryConfirmationLayout.setVisibility(View.GONE);
            }
        });
        rlContent.setPadding(0, appBarHeight, 0, 0);
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The recommended page is built at once, with a null one-key config and null bindInfo
        // because that page doesn't use them.
        if (pageType == 2) {
            bindingPhoneNumberView = getPageView(2,
                    context, wechatLoginConfig, null, recommendInfo, null, listener);
            rlContent.removeAllViews();
            rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
        } else {

            // Every pageType other than 2 tries the one-key flow; the request event is logged
            // before the lookup starts.
            TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_02_00_REQUEST), "微信登录后一键绑定手机号-请求唤起一键绑定");
            //微信登录后的绑定手机号页面
            ITalAccQuickLogInApi talAccQuickLoginApi = TalAccApiFactory.getTalAccQuickLoginApi();
            // Only TalAccQuickLoginImp exposes the auth helper; any other implementation goes
            // straight to the trouble page.
            if (talAccQuickLoginApi instanceof TalAccQuickLoginImp) {
                PhoneNumberAuthHelper phoneNumberAuthHelper = ((TalAccQuickLoginImp) talAccQuickLoginApi).getPhoneNumberAuthHelper(context);
                TalAccLoggerFactory.getLogger("").i("阿里请求--");

                // Both callbacks post their view changes to the main looper, so the page swap
                // happens on the UI thread whichever thread delivers the result.
                phoneNumberAuthHelper.getLoginMaskPhone(1000, new OnLoginPhoneListener() {
                    @Override
                    public void onGetFailed(String s) {
                        TalAccLoggerFactory.getLogger("").i("11onGetFailed--" + s);
                        oneKeyFail();
                    }

                    @Override
                    public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
                        TalAccLoggerFactory.getLogger("").i("onGetLoginPhone--" + loginPhoneInfo.toString());
                        // Builds the one-key page config from the lookup: the phone number and
                        // protocol name and URL come from LoginPhoneInfo, and button and protocol
                        // styling is copied from the WeChat config when there is one.
                        TalAccOneKeyLoginConfig loginConfig = new TalAccOneKeyLoginConfig();
                        loginConfig.setPhoneNumber(loginPhoneInfo.getPhoneNumber());
                        loginConfig.setProtocolName(loginPhoneInfo.getProtocolName());
                        loginConfig.setProtocolUrl(loginPhoneInfo.getProtocolUrl());
                        if (null != wechatLoginConfig) {
                            loginConfig.setSubTitle(wechatLoginConfig.getQuickTitle());
                            loginConfig.setFinishButtonColor(wechatLoginConfig.getFinishButtonColor());
                            loginConfig.setFinishButtonRadius(wechatLoginConfig.getFinishButtonRadius());
                            loginConfig.setProtocolColor(wechatLoginConfig.getProtocolColor());
                        }
                        // Each carrier code maps to a display tip; an unknown or null vendor
                        // leaves the tip unset.
                        if ("CMCC".equals(loginPhoneInfo.getVendor())) {
                            loginConfig.setTip("中国移动");
                        } else if ("CUCC".equals(loginPhoneInfo.getVendor())) {
                            loginConfig.setTip("中国联通");
                        } else if ("CTCC".equals(loginPhoneInfo.getVendor())) {
                            loginConfig.setTip("中国电信");
                        }
                        // Stored so that cancel can rebuild the one-key page after a visit to the
                        // trouble page.
                        oneKeyLoginConfig = loginConfig;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The page is only built when an activity is held, since every
                                // page view needs it to inflate its layout.
                                if (null != activity) {
                                    bindingPhoneNumberView = getPageView(1,
                                            activity, wechatLoginConfig, loginConfig, null, bindInfo, listener);
                                    rlContent.removeAllViews();
                                    rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
                                }
                            }
                        });

                        if (null != activity) {
                            TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_02_00_SHOWSUCESST), "微信登录后一键绑定手机号-成功唤起一键绑定页面");
                        }
                    }
                });

            } else {
                oneKeyFail();
            }
        }
    }

    /**
     * 静默登录的错误回调
     */
    private void oneKeyFail() {
        // Called from the auth listener and from fail, so the swap is posted to the main thread.
        // It always shows the trouble page with this dialog as listener and leaves
        // previousPageType unchanged.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                bindingPhoneNumberView = getPageView(3,
                        activity, wechatLoginConfig, null, null, bindInfo, TalAccBindingPhoneNumberDialog.this);
                rlContent.removeAllViews();
                rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
            }
        });

    }

    /**
     * Closes the dialog first in both branches. A null token is reported as onError(null);
     * otherwise the token gets the button color and radius from the WeChat config before
     * dispatchPage decides where it goes.
     */
    private void successDispatch(TalAccResp.TokenResp tokenResp) {
        dismiss();
        if (null == tokenResp) {
            callBack.onError(null);
            return;
        }
        if (wechatLoginConfig != null) {
            tokenResp.color = wechatLoginConfig.getFinishButtonColor();
            tokenResp.radius = wechatLoginConfig.getFinishButtonRadius();
        }
        TalAccSessionUtils.dispatchPage(activity, tokenResp, callBack);
    }

    /**
     * 返回
     */
    @Override
    public void cancel() {
        // Example: on the recommended page, jumpOtherLogin sets previousPageType to 2 and shows
        // the trouble page. Back then rebuilds the recommended page and resets the value to 0, so
        // a second back shows the confirmation overlay.
        if (previousPageType == 0) {
            secondaryConfirmationLayout.setVisibility(View.VISIBLE);
        } else {
            bindingPhoneNumberView = previousPageType == 1 ? getPageView(1, activity, wechatLoginConfig, oneKeyLoginConfig, null, bindInfo, this) :
                    getPageView(2, activity, wechatLoginConfig, null, recommendInfo, null, this);
            previousPageType = 0;
            rlContent.removeAllViews();
            rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
        }

    }

    @Override
    public void fail(int pageType) {
        // Only page type 3 switches to the trouble page; any other value is ignored.
        if (3 == pageType) {
            //切换到绑定异常页面
            oneKeyFail();
        }
    }

    /**
     * 跳转其他方式登录
     */
    @Override
    public void jumpOtherLogin() {
        // Without bindInfo the trouble page can't be built, so the user stays on the current page.
        if (null == bindInfo) {
            return;
        }
        //如果当前页面是一键登录页面
        previousPageType = (bindingPhoneNumberView instanceof TalAccBindingPhoneNumbeOneKey) ? 1 : 2;
        // previousPageType has just become 1 if the page being left is the one-key page and 2
        // otherwise, so cancel knows which page to rebuild.
        bindingPhoneNumberView = getPageView(3, activity, wechatLoginConfig, null, null, bindInfo, this);
        rlContent.removeAllViews();
        rlContent.addView(bindingPhoneNumberView.getRootView(), layoutParams);
    }

    /**
     * loading
     *
     * @param show
     */
    @Override
    public void loading(boolean show) {
        // The overlay only changes visibility; it doesn't block calls made while it is shown.
        rlLoading.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    /**
     * 绑定成功后分发结果
     *
     * @param tokenResp
     */
    @Override
    public void success(TalAccResp.TokenResp tokenResp) {
        successDispatch(tokenResp);
    }

    /**
     * 推荐使用手机号跳过
     *
     * @param ctx
     */
    @Override
    public void skip(String ctx) {
        // Posts the recommendation ctx to the skip endpoint. The local callBack hides the outer
        // field, but a success still reaches the caller because successDispatch uses the field. On
        // failure it hides loading and shows the server message as a toast.
        loading(true);
        TalAccApiCallBack<TalAccResp.TokenResp> callBack = new TalAccApiCallBack<TalAccResp.TokenResp>() {

            @Override
            public void onError(TalAccErrorMsg talAccErrorMsg) {
                loading(false);
                if (null != activity) {
                    TalAccToastUtil.showToast(activity, talAccErrorMsg.getMsg());
                }
            }

            @Override
            public void onSuccess(TalAccResp.TokenResp tokenResp) {
                loading(false);
                successDispatch(tokenResp);
            }
        };
        // The wrapper is given TokenResp as its data class, so the response body is parsed into a
        // TokenResp before onSuccess runs.
        TalAccCallBackImp<TalAccResp.TokenResp> impl = new TalAccCallBackImp(callBack).setDataClass(TalAccResp.TokenResp.class);
        //请求参数
        TalHttpRequestParams params = new TalHttpRequestParams();
        params.addBodyParam("ctx", ctx);
        TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_LOGIN_SKIP(), params, impl);
    }
}
