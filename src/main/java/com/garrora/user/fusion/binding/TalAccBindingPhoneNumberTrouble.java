/*
 * Builds the phone-binding screen shown after a WeChat login: it inflates the layout, checks the
 * phone number and SMS code as they are typed, sends the SMS request and then the bind request to
 * the server, and reports the result to the listener. The constructor runs initViews, initData and
 * initConfig in that order. initConfig calls setType on the phone watcher that initData creates,
 * so it has to run after initData. The field currentCode holds the dial code; it is shared by the
 * validation, the area label and both requests, and it is changed by initConfig and by picks in
 * the area popup.
 */
package com.garrora.user.fusion.binding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.garrora.user.fusion.util.TalAccKeyboardUtils;
import com.garrora.user.fusion.util.TalAccListUtil;
import com.garrora.user.fusion.util.TalAccToastUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.TimeCountDownTextView;

import java.util.ArrayList;
import java.util.List;

/*
 * 绑定新手机号
 * */
public class TalAccBindingPhoneNumberTrouble implements ITalAccBindingPhoneNumberView {

    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private EditText etPhoneNumber;
    private TextView tvPhoneAreaCode;
    private LinearLayout llPhoneMumber;
    private ImageView imgClearPhoneNumber;
    private LinearLayout llCheckCode;
    private EditText etCheckCode;
    private TimeCountDownTextView tvGetCheckCode;
    private TextView btFinish;
    private View rootView;
    /**
     * Created on the first tap of the area-code row and reused after that, so its list stays as it
     * was on that first tap.
     */
    private TalAccBindingPhoneNumberAreaPop popupWindow;
    private TalAccPhoneNumberTextWatcher phoneNumberTextWatcher;
    private FinishClick finishClick;
    private CheckCodeClick checkCodeClick;
    /**
     * Starts at 86. initConfig replaces it with the configured choice, and a pick in the area
     * popup replaces it again.
     */
    private int currentCode = 86;
    /**
     * Background colour of the finish button while it is disabled. canSendFinish and initViews
     * both use it.
     */
    private int finishNotClick = Color.parseColor("#D6D8DB");
    private LinearLayout llPhoneAreaCode;
    private TextView tvSkip;
    private ImageView imgAreaArrow;

    /**
     * Order matters: initViews creates the views that the other two touch, and initData creates
     * the text watcher that initConfig then updates.
     */
    public TalAccBindingPhoneNumberTrouble(final Activity activity, final TalAccWechatLoginConfig wechatLoginConfig, TalAccWechatLoginResp.BindInfo bindInfo, ITalAccBindingPhoneNumberListener listener) {
        initViews(activity);
        initData(activity, wechatLoginConfig, bindInfo, listener);
        initConfig(activity, wechatLoginConfig);
    }

    /**
     * The number is valid when, with spaces removed, it has exactly 11 digits for code 86 or at
     * least 8 digits for any other code. The SMS code must be exactly 6 characters. For example,
     * "138 0013 8000" gives 11 digits and passes under 86. The button is enabled by attaching
     * finishClick and disabled by removing any listener, and its colour is repainted each time.
     */
    private boolean canSendFinish(Activity activity, int finishButtonColor, int finishButtonRadius) {
        String phoneNumber = etPhoneNumber.getText().toString();
        String checkCode = etCheckCode.getText().toString();
        boolean phone = false;
        boolean check = false;
        if (phoneNumber == null || checkCode == null) {
            return false;
        }
        if (86 == currentCode) {
            phone = 11 == phoneNumber.replace(" ", "").length();
        }else{
            phone = phoneNumber.replace(" ", "").length() >= 8;
        }
        // The length counts raw characters, so a space typed into the code field counts toward the
        // 6.
        check = 6 == checkCode.length();

        if (phone && check) {
            btFinish.setOnClickListener(finishClick);
            btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(finishButtonColor, TalDeviceUtils.Dp2Px(activity, finishButtonRadius)));
        } else {
            btFinish.setOnClickListener(null);
            btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(finishNotClick, TalDeviceUtils.Dp2Px(activity, finishButtonRadius)));
        }
        return phone && check;
    }

    /**
     * Applies the title and subtitle overrides, repaints both input boxes with the configured
     * radius (replacing the 40dp set in initViews), and works out which area code is selected.
     */
    private void initConfig(final Activity activity, final TalAccWechatLoginConfig wechatLoginConfig) {
        if (activity == null || wechatLoginConfig == null) {
            return;
        }
        if (!TextUtils.isEmpty(wechatLoginConfig.getTitle())) {
            tvTitle.setText(wechatLoginConfig.getTitle());
        }
        if (!TextUtils.isEmpty(wechatLoginConfig.getSubTitle())) {
            tvSubtitle.setText(wechatLoginConfig.getSubTitle());
        }
        llPhoneMumber.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(Color.parseColor("#f5f5f5"), TalDeviceUtils.Dp2Px(activity, wechatLoginConfig.getInputBoxRadius())));
        llCheckCode.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(Color.parseColor("#f5f5f5"), TalDeviceUtils.Dp2Px(activity, wechatLoginConfig.getInputBoxRadius())));
        //手机号码区域
        List<TalAccWechatLoginConfig.PhoneArea> phoneAreaCode = wechatLoginConfig.getPhoneAreaCode();
        // With no configured areas, a one-entry list for China (86) is built. It lives only in a
        // local variable, so the area label and arrow keep the state set in initViews.
        if (TalAccListUtil.isEmpty(phoneAreaCode)) {
            phoneAreaCode = new ArrayList<>();
            TalAccWechatLoginConfig.PhoneArea area = new TalAccWechatLoginConfig.PhoneArea();
            area.setName(activity.getString(R.string.tal_acc_binding_phone_area_china));
            area.setCode(86);
            area.setChoose(true);
            phoneAreaCode.add(area);
            currentCode = area.getCode();
        } else { //如果本地配置有,取本地配置确定选择了哪一个国家码
            // Only the first entry marked as chosen is kept. Any later chosen entry is cleared,
            // because hasChoose is tested before isChoose. For example, flags [false, true, true]
            // make the second entry current and clear the third.
            boolean hasChoose = false;
            for (int i = 0; i < phoneAreaCode.size(); i++) {
                TalAccWechatLoginConfig.PhoneArea phoneArea = phoneAreaCode.get(i);
                if (hasChoose) {
                    phoneArea.setChoose(false);
                }
                if (phoneArea.isChoose()) {
                    currentCode = phoneArea.getCode();
                    hasChoose = true;
                }
            }
            // When no entry is marked, the first one becomes the selection.
            if (!hasChoose) {
                phoneAreaCode.get(0).setChoose(true);
                currentCode = phoneAreaCode.get(0).getCode();
            }
            tvPhoneAreaCode.setText("+ " + currentCode);
            imgAreaArrow.setVisibility(View.VISIBLE);
        }
        // Passes the resolved code to the watcher so its handling of the number follows the area.
        phoneNumberTextWatcher.setType(currentCode);
    }

    /**
     * Requests the SMS code. The phone watcher attaches this listener only while the number is
     * valid for currentCode.
     */
    private class CheckCodeClick implements View.OnClickListener {

        private Context context;
        private ITalAccBindingPhoneNumberListener listener;
        private String ctx;

        public CheckCodeClick(String ctx, Context context, ITalAccBindingPhoneNumberListener listener) {
            this.ctx = ctx;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_01_00_REQSMS), "微信登录后手动绑定手机号-点击“获取验证码”");
            // Loading is switched on before the request, and both callbacks switch it off again.
            listener.loading(true);
            TalAccCallBackImp callBackImp = new TalAccCallBackImp<String>(new TalAccApiCallBack<String>() {
                @Override
                public void onError(TalAccErrorMsg talAccErrorMsg) {
                    if (listener != null) {
                        listener.loading(false);
                    }
                    if (context != null) {
                        TalAccToastUtil.showToast(context, talAccErrorMsg.getMsg());
                    }
                }

                @Override
                public void onSuccess(String o) {
                    if (listener != null) {
                        listener.loading(false);
                    }
                    // The countdown uses the 60 set in initData.
                    tvGetCheckCode.startCountDow();
                }
            }).setDataClass(String.class);
            TalHttpRequestParams requestParams = new TalHttpRequestParams();
            requestParams.addBodyParam("ctx", ctx);
            requestParams.addBodyParam("phone_code", "" + currentCode);
            // The number is sent with its spaces removed.
            requestParams.addBodyParam("phone", etPhoneNumber.getText().toString().replace(" ", ""));
            TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_BIND_SMS_SEND(), requestParams, callBackImp);
        }
    }


    /**
     * Sends the final bind request with ctx, dial code, phone and SMS code. On success the
     * TokenResp is passed to listener.success. On error a toast shows the server message.
     */
    private class FinishClick implements View.OnClickListener {

        private Context context;
        private ITalAccBindingPhoneNumberListener listener;
        private String ctx;

        public FinishClick(String ctx, Context context, ITalAccBindingPhoneNumberListener listener) {
            this.ctx = ctx;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_01_00_SUBMITSMS), "微信登录后手动绑定手机号-点击“完成”");
            listener.loading(true);
            TalAccCallBackImp callBackImp = new TalAccCallBackImp<TalAccResp.TokenResp>(new TalAccApiCallBack<TalAccResp.TokenResp>() {
                @Override
                public void onError(TalAccErrorMsg talAccErrorMsg) {
                    if (listener != null) {
                        listener.loading(false);
                    }
                    if (context != null) {
                        TalAccToastUtil.showToast(context, talAccErrorMsg.getMsg());
                    }
                }

                @Override
                public void onSuccess(TalAccResp.TokenResp bindResp) {
                    // The success event is logged only when a context is present. The listener is
                    // still notified either way.
                    if (context != null) {
                        TalAccUmsManager.getInstance().onInterActive(null, context.getResources().getString(R.string.tal_acc_ums_02_04_01_00_BINDLOGSUCESS), "微信登录后手动绑定手机号-绑定成功");
                    }
                    if (listener != null) {
                        listener.loading(false);
                    }
                    if (listener != null) {
                        //回传给接入方成功
                        listener.success(bindResp);
                    }
                }
            }).setDataClass(TalAccResp.TokenResp.class);
            TalHttpRequestParams requestParams = new TalHttpRequestParams();
            requestParams.addBodyParam("ctx", ctx);
            requestParams.addBodyParam("phone_code", "" + currentCode);
            requestParams.addBodyParam("phone", etPhoneNumber.getText().toString().replace(" ", ""));
            requestParams.addBodyParam("sms_code", etCheckCode.getText().toString());
            TalHttpManager.getInstance().postWithDefaultParam(TalAccConstant.GET_APP_WX_BIND_SMS(), requestParams, callBackImp);
        }
    }


    /**
     * Returns early when the activity is finishing or bindInfo or the listener is null. In that
     * case no click handlers or text watchers are set.
     */
    private void initData(Activity activity, TalAccWechatLoginConfig wechatLoginConfig, TalAccWechatLoginResp.BindInfo bindInfo, ITalAccBindingPhoneNumberListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (bindInfo == null || listener == null) {
            return;
        }
        // Created here but attached to the button only by canSendFinish, once both fields are
        // valid.
        finishClick = new FinishClick(bindInfo.ctx, activity, listener);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_SKIP), "微信登录后手动绑定手机号-点击右上角跳过");
                listener.skip(bindInfo.ctx);
            }
        });
        // Skip is shown only when can_skip is exactly 1. Any other value hides it.
        tvSkip.setVisibility(bindInfo.can_skip == 1 ? View.VISIBLE : View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_BACKCLC), "微信登录后手动绑定手机号-点击左上角返回");
                listener.cancel();
            }
        });

        // The picker opens only when the configured list has two or more entries. With none or one
        // it does nothing.
        llPhoneAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wechatLoginConfig == null) {
                    return;
                }
                List<TalAccWechatLoginConfig.PhoneArea> phoneAreaCode = wechatLoginConfig.getPhoneAreaCode();
                if (TalAccListUtil.isEmpty(phoneAreaCode) || phoneAreaCode.size() == 1) {
                    return;
                }
                TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_REGIONCLC), "微信登录后手动绑定手机号-点击+86国家码区域");
                // The keyboard is hidden only when the listener is itself a Dialog, using that
                // dialog's window decor view.
                if (listener instanceof Dialog) {
                    Dialog dialog = (Dialog) listener;
                    TalAccKeyboardUtils.hideSoftInput(activity, dialog.getWindow().peekDecorView());
                }
                imgAreaArrow.setVisibility(View.VISIBLE);
                int width = TalDeviceUtils.Dp2Px(activity, 166);
                // Rows are 40dp with 16dp of padding, capped at 336dp, which equals 8 rows. For
                // example, 5 entries give 5*40+16 = 216dp, and 9 entries give 336dp.
                int Height = phoneAreaCode.size() > 8 ? 336 : phoneAreaCode.size() * 40 + 16;
                Height = TalDeviceUtils.Dp2Px(activity, Height);
                View inflate = LayoutInflater.from(activity).inflate(R.layout.tal_acc_binding_phone_number_area, null);
                // Only the first tap creates the popup and its callbacks. Later taps just show it
                // again.
                if (popupWindow == null) {
                    popupWindow = new TalAccBindingPhoneNumberAreaPop(activity, inflate, phoneAreaCode, width, Height);
                    popupWindow.setAreaContent(new TalAccBindingPhoneNumberAreaPop.IAreaContent() {
                        @Override
                        public void onAreaContent(TalAccWechatLoginConfig.PhoneArea phoneArea) {
                            TalAccUmsManager.getInstance().onInterActive(null, activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_SELECTCLC), "微信登录后手动绑定手机号-点击国家码列表区域");
                            // A pick updates the shared code, the label and the watcher type, so
                            // the next validation uses the new rule.
                            currentCode = phoneArea.getCode();
                            tvPhoneAreaCode.setText("+ " + currentCode);
                            phoneNumberTextWatcher.setType(currentCode);
                            String s = etPhoneNumber.getText().toString();
                            if (s != null && s.length() > 0) {
                                s = s.replace(" ", "");
                                // Clearing the field and then setting the stripped digits makes
                                // the watcher run again under the new code. For example, 8 digits
                                // that were valid for another area become invalid under 86.
                                etPhoneNumber.setText("");
                                etPhoneNumber.setText(s);
                            }

                        }
                    });
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // The arrow points down on dismiss and up when shown, so it mirrors
                            // the popup state.
                            imgAreaArrow.setImageResource(R.drawable.tal_acc_icon_arrow_dowm_normal);
                        }
                    });
                }

                popupWindow.showAsDropDown(llPhoneAreaCode);
                imgAreaArrow.setImageResource(R.drawable.tal_acc_icon_arrow_up_normal);
            }
        });
        imgClearPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhoneNumber.setText("");
            }
        });
        // Countdown length passed to the get-code view, started after a successful SMS request.
        tvGetCheckCode.setTimeDuration(60);
        // Attached to the get-code view only by the phone watcher below, while the number is
        // valid.
        checkCodeClick = new CheckCodeClick(bindInfo.ctx, activity, listener);
        etCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Checks again after each code edit, so the finish button follows both fields.
            @Override
            public void afterTextChanged(Editable editable) {
                if (wechatLoginConfig == null) {
                    // Without a config, colour 0 and radius 0 are passed to the enabled-state
                    // drawable.
                    canSendFinish(activity, 0, 0);
                } else {
                    canSendFinish(activity, wechatLoginConfig.getFinishButtonColor(), wechatLoginConfig.getFinishButtonRadius());
                }
            }
        });
        // Created here, before initConfig, which later calls setType on this same instance.
        phoneNumberTextWatcher = new TalAccPhoneNumberTextWatcher();
        phoneNumberTextWatcher.setEditText(etPhoneNumber, new TalAccPhoneNumberTextWatcher.TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                //去掉分隔空格后的纯数字
                String phoneNumber = editable.toString().replace(" ", "");
                // The clear icon shows only while the field holds any text.
                imgClearPhoneNumber.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
                //根据结果判断获取验证码是否可点击。
                if (86 == currentCode ? 11 == phoneNumber.length() : phoneNumber.length() >= 8) {
                    //更改按钮状态,并设置点击监听
                    tvGetCheckCode.setOnClickListener(checkCodeClick);
                    tvGetCheckCode.setTextColor(Color.parseColor("#ff303133"));
                } else {
                    //按钮置灰，并注销点击监听
                    tvGetCheckCode.setOnClickListener(null);
                    tvGetCheckCode.setTextColor(Color.parseColor("#ADB4BE"));
                }

                // The finish button is rechecked after every phone edit too, because its state
                // depends on both fields.
                if (wechatLoginConfig == null) {
                    canSendFinish(activity, 0, 0);
                } else {
                    canSendFinish(activity, wechatLoginConfig.getFinishButtonColor(), wechatLoginConfig.getFinishButtonRadius());
                }
            }
        });
        // Sets the default 86 first. initConfig overwrites it once the configured area is known.
        phoneNumberTextWatcher.setType(currentCode);
    }

    /**
     * Inflates the layout, finds every view and applies default styling: grey boxes with a 40dp
     * radius, a disabled finish button, grey get-code text and "+ 86". It also records a page-view
     * event on the root view.
     */
    private void initViews(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        rootView = View.inflate(activity, R.layout.tal_acc_binding_phone_number_trouble, null);
        imgBack = rootView.findViewById(R.id.img_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
        etPhoneNumber = rootView.findViewById(R.id.et_phone_number);
        tvPhoneAreaCode = rootView.findViewById(R.id.tv_phone_area_code);
        llPhoneMumber = rootView.findViewById(R.id.ll_phone_number);
        llPhoneAreaCode = rootView.findViewById(R.id.ll_phone_area_code);
        imgClearPhoneNumber = rootView.findViewById(R.id.img_clear_phone_number);
        llCheckCode = rootView.findViewById(R.id.ll_check_code);
        etCheckCode = rootView.findViewById(R.id.et_check_code);
        tvGetCheckCode = rootView.findViewById(R.id.tv_get_check_code);
        // Starts grey to match the disabled state. The phone watcher switches it to dark once the
        // number is valid.
        tvGetCheckCode.setTextColor(Color.parseColor("#ADB4BE"));
        btFinish = rootView.findViewById(R.id.bt_finish);
        tvSkip = rootView.findViewById(R.id.tv_skip);
        imgAreaArrow = rootView.findViewById(R.id.img_area_arrow);
        //设置背景样式及颜色
        llPhoneMumber.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(Color.parseColor("#f5f5f5"), TalDeviceUtils.Dp2Px(activity, 40)));
        llCheckCode.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(Color.parseColor("#f5f5f5"), TalDeviceUtils.Dp2Px(activity, 40)));
        btFinish.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(finishNotClick, TalDeviceUtils.Dp2Px(activity, 40)));
        // Shows the default code before initConfig resolves the configured one.
        tvPhoneAreaCode.setText("+ " + currentCode);

        //进入绑定手机号页面的埋点
        TalAccBury.pv(rootView, new TalAccBury.PvInfo(activity.getResources().getString(R.string.tal_acc_ums_02_04_01_00_BINDPHONE), "微信登录后手动绑定手机号-进入绑定手机号页面"));
    }


    @Override
    public View getRootView() {
        // Returns the inflated layout, or null when initViews returned early because the activity
        // was missing or finishing.
        return rootView;
    }
}
