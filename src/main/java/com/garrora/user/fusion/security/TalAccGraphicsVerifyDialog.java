/*
 * Presents the captcha in a dialog, trying the web page first and falling back to the native image
 * captcha. initViews builds the H5 view and puts it in the content area. The page's first load
 * status hides the loading overlay. A FAIL or an unparseable FINISH result swaps in the native
 * view, and a parsed FINISH result goes straight to the caller's onSuccess. As the listener for
 * both views, the dialog turns close into onCancel, failure into onError and a typed answer into
 * onSuccess.
 */
package com.garrora.user.fusion.security;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.widget.StrongWebView;

public class TalAccGraphicsVerifyDialog extends Dialog implements ITalAccGraphicsVerifiyListener {

    private final String TAG = "TalAccGraphicsVerifyDialog";

    private Activity activity;
    //背景框
    private RelativeLayout rlContent;
    private RelativeLayout.LayoutParams layoutParams;
    private ITalAccGraphicsVerifiyView verifiyView;
    //加载页
    private RelativeLayout rlLoading;
    //传入的数据
    private TalAccApiCallBack callBack;
    private TalAccGraphicsVerifyConfig verifyConfig;

    public TalAccGraphicsVerifyDialog(@NonNull Activity context, TalAccGraphicsVerifyConfig config,TalAccApiCallBack<TalAccGraphicsVerifyResp> talAccApiCallBack) {
        super(context, R.style.TalAccTransparent);
        setContentView(R.layout.tal_acc_dialog_graphics_verify);
        activity = context;
        verifyConfig = config;
        callBack = talAccApiCallBack;
        // Calling config.toString() here means a null config throws before any view is built.
        TalAccLoggerFactory.getLogger("TalFusion").i("TalAccGraphicsVerifyDialog："+config.toString());
        initViews();
        initClicks();
        initData();
    }

    private void initClicks() {

    }

    private void initData() {

    }

    private void initViews() {
        rlLoading = findViewById(R.id.rl_loading);
        rlContent = findViewById(R.id.rl_content);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        verifiyView = new TalAccGraphicsVerifiyH5(activity,this,verifyConfig);
        if (verifiyView instanceof TalAccGraphicsVerifiyH5){
            TalAccGraphicsVerifiyH5 verifiyH5 = (TalAccGraphicsVerifiyH5) verifiyView;
            verifiyH5.setStatusListener(new StrongWebView.StatusListener() {
                @Override
                public void onReceived(StrongWebView.ReceiveStatus status, String content) {
                    // The overlay is hidden on the first status of any kind; after a switch to
                    // native, loading() controls it instead.
                    if (View.VISIBLE == rlLoading.getVisibility()) rlLoading.setVisibility(View.GONE);
                    // H5 加载失败或返回结果无法解析时切换到原生验证
                    if (StrongWebView.ReceiveStatus.FAIL == status) {
                        showNativeView();
                    } else if (StrongWebView.ReceiveStatus.FINISH == status) {
                        try {
                            // A FINISH result that fastjson cannot parse throws JSONException and
                            // falls back to native; a parsed result is passed on without further
                            // checks, and the dialog stays open.
                            TalAccGraphicsVerifyResp talAccGraphicsVerifyResp = JSON.parseObject(content, TalAccGraphicsVerifyResp.class);
                            callBack.onSuccess(talAccGraphicsVerifyResp);
                        } catch (JSONException jsonException) {
                            showNativeView();
                        }
                    }
                    TalAccLoggerFactory.getLogger("TalFusion").i("onReceived"+status);
                }
            });
        }

        // Clearing first keeps exactly one verify view in the content area; showNativeView repeats
        // this when it swaps views.
        rlContent.removeAllViews();
        rlContent.addView(verifiyView.getRootView(),layoutParams);
    }

    /**
     * Builds the native request from the config's scene, use, phone and phone_code; the native
     * view starts its fetch in its constructor, which in turn calls loading(true) here.
     */
    private void showNativeView(){
        TalAccGraphicsRequest request = new TalAccGraphicsRequest();
        request.setScene(verifyConfig.getScene());
        request.setUse(verifyConfig.getUse());
        request.setPhone(verifyConfig.getPhone());
        request.setPhoneCode(verifyConfig.getPhone_code());
        verifiyView = new TalAccGraphicsVerifiyNative(activity, this,request,verifyConfig);
        rlContent.removeAllViews();
        rlContent.addView(verifiyView.getRootView(),layoutParams);
    }

    @Override
    public void cancel() {
        callBack.onCancel(null);
        super.cancel();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void loading(boolean status) {
        rlLoading.setVisibility(status ? View.VISIBLE:View.GONE);
    }

    @Override
    public void reLoad() {
        if (verifiyView instanceof TalAccGraphicsVerifiyH5) {
            TalAccGraphicsVerifiyH5 verifiyH5 = (TalAccGraphicsVerifiyH5) verifiyView;
            verifiyH5.loadUrl();
        } else if (verifiyView instanceof TalAccGraphicsVerifiyNative) {
            TalAccGraphicsVerifiyNative verifiyH5 = (TalAccGraphicsVerifiyNative) verifiyView;
            verifiyH5.requestVerify();
        }
    }

    @Override
    public void fail(TalAccErrorMsg talAccErrorMsg) {
        callBack.onError(talAccErrorMsg);
    }

    @Override
    public void success(TalAccGraphicsVerifyResp talAccGraphicsVerifyResp) {
        callBack.onSuccess(talAccGraphicsVerifyResp);
    }
}
