/*
 * Builds the recommended-phone page. It inflates the layout, fills the title, masked phone and tip
 * from RecommendInfo, and connects the back, skip, other-number and bind controls to the listener.
 * The bind button posts ctx and tal_id to the recommend endpoint and passes the returned token to
 * listener.success. Settings from the WeChat config are applied last, over the layout's default
 * title and button look.
 */
package com.garrora.user.fusion.binding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garrora.user.fusion.ums.TalAccUmsManager;
import com.garrora.user.fusion.util.TalAccBury;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

public class TalAccBindingPhoneNumberRecommended implements ITalAccBindingPhoneNumberView {

    private View rootView;
    //标题
    private TextView tvTitle;
    //手机号代脱敏
    private TextView tvSubtitle;
    //提示功能
    private TextView tvTip;
    private TextView btFinish;
    private LinearLayout llAccept;
    private TextView tvOtherType;
    private TextView tvSkip;
    private ImageView imgBack;

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * initViews must run first because the other two steps read the views it finds. initConfig
     * runs last so its button drawable replaces the default one set in initViews.
     */
    public TalAccBindingPhoneNumberRecommended(Activity context, TalAccWechatLoginConfig wechatLoginConfig,
                                               TalAccWechatLoginResp.RecommendInfo recommendInfo,
                                               ITalAccBindingPhoneNumberListener listener) {
        initViews(context);
        initData(context, listener, recommendInfo);
        initConfig(context, wechatLoginConfig);
    }

    /**
     * 配置bean
     *
     * @param wechatLoginConfig
     */
    private void initConfig(Activity context, TalAccWechatLoginConfig wechatLoginConfig) {
        // With no config the button keeps the default drawable from initViews and the title keeps
        // its layout text.
        if (null == wechatLoginConfig) {
            return;
        }
        btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(wechatLoginConfig.getFinishButtonColor(),
                TalDeviceUtils.Dp2Px(context, wechatLoginConfig.getFinishButtonRadius())));
        // An empty or null quick title leaves the layout's title text.
        if (!TextUtils.isEmpty(wechatLoginConfig.getQuickTitle())) {
           tvTitle.setText(wechatLoginConfig.getQuickTitle());
        }
    }

    /**
     * 填充数据
     * @param context
     */
    private void initData(Activity context, ITalAccBindingPhoneNumberListener listener, TalAccWechatLoginResp.RecommendInfo recommendInfo) {
        // If any argument is null, nothing is connected: the buttons do nothing, skip stays
        // visible, and the phone and tip texts keep their layout values.
        if (null == context || null == listener || null == recommendInfo) {
            return;
        }
        tvOtherType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_03_00_OTHER), "微信登录后微信场推荐绑定-用户在推荐页面点击“使用其他号码”");
                listener.jumpOtherLogin();
            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_03_00_SKIP), "微信登录后微信场推荐绑定-用户在推荐页面点击“跳过”");
                listener.skip(recommendInfo.ctx);
            }
        });
        // Skip is shown only when can_skip is exactly 1; any other value hides it.
        tvSkip.setVisibility(recommendInfo.can_skip == 1 ? View.VISIBLE : View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_03_00_BACKCLC), "微信登录后微信场推荐绑定-用户在推荐页面点击“返回”");
                listener.cancel();
            }
        });
        //隐藏隐私协议区域
        llAccept.setVisibility(View.GONE);
        // Shows loading through the listener and posts ctx and tal_id. On success it logs the
        // event, hides loading and calls listener.success, which in the dialog closes it and
        // dispatches the token. On error it hides loading and shows the message as a toast.
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_03_00_BINDPHONE), "微信登录后微信场推荐绑定-用户在推荐页面点击“一键绑定”");

                //回调刷新loading
                listener.loading(true);
                TalAccCallBackImp impl = new TalAccCallBackImp<TalAccResp.TokenResp>(new TalAccApiCallBack<TalAccResp.TokenResp>() {
                    @Override
                    public void onError(TalAccErrorMsg talAccErrorMsg) {
                        if (null != listener) {
                            listener.loading(false);
                        }
                        if (null != context)
                            TalAccToastUtil.showToast(context, talAccErrorMsg.getMsg());
                    }

                    @Override
                    public void onSuccess(TalAccResp.TokenResp tokenResp) {
                        if (null != context) {
                            TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_03_00_BINDSUCESSP), "微信登录后微信场推荐绑定-绑定成功");
                        }
                        if (null != listener) {
                            listener.loading(false);
                        }
                        if (null != listener) {
                            listener.success(tokenResp);
                        }
                    }
                }).setDataClass(TalAccResp.TokenResp.class);
                //请求参数
                TalHttpRequestParams params = new TalHttpRequestParams();
                params.addBodyParam("ctx", recommendInfo.ctx);
                params.addBodyParam("tal_id", recommendInfo.tal_id);
                TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_LOGIN_RECOMMEND(), params, impl);
            }
        });
        tvSubtitle.setText(recommendInfo.phone);
        tvTip.setText(recommendInfo.tip);
    }

    /**
     * 初始化所有控件信息
     */
    private void initViews(Activity context) {
        // A null context leaves rootView and every view field null, so getRootView returns null.
        if (null == context) {
            return;
        }
        rootView = View.inflate(context, R.layout.tal_acc_binding_phone_number_easy, null);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvSubtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
        tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
        btFinish = (TextView) rootView.findViewById(R.id.bt_finish);
        llAccept = (LinearLayout)rootView.findViewById(R.id.ll_page_acc_merge_accept);
        tvOtherType = (TextView) rootView.findViewById(R.id.tv_other_type);
        tvSkip = (TextView) rootView.findViewById(R.id.tv_skip);
        imgBack = (ImageView) rootView.findViewById(R.id.img_back);
        // A placeholder drawable with color 0 and radius 0; initConfig replaces it when a config
        // is supplied.
        btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(0,
                TalDeviceUtils.Dp2Px(context, 0)));

        // The page-view event is tied to rootView, labelled as entry to the recommended binding
        // page.
        TalAccBury.pv(rootView, new TalAccBury.PvInfo(context.getResources().getString(R.string.tal_acc_ums_02_04_03_00_SHOW), "微信登录后微信场推荐绑定-进入推荐绑定页面"));
    }

}
