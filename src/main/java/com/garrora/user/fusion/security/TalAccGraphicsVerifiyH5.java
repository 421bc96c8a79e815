/*
 * Hosts the web-page captcha inside a StrongWebView and relays the page's load status to one
 * outside listener. The constructor inflates the layout with the content hidden, starts loading
 * the page, then wires the close button and the web view's status callback. When the page reports
 * SUCCESS, the config is sent to it as JSON through a configCaptchaView script call and the
 * content is shown. Every status is then forwarded to the listener set with setStatusListener.
 */
package com.garrora.user.fusion.security;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.widget.StrongWebView;

public class TalAccGraphicsVerifiyH5 implements ITalAccGraphicsVerifiyView {

    private Context context;
    private ITalAccGraphicsVerifiyListener verifiyListener;
    private View rootView;

    //直接访问H5
    private StrongWebView strongWebView;
    private ImageView imgClose;
    private StrongWebView.StatusListener statusListener;
    private View parentView;
    private TalAccGraphicsVerifyConfig h5Config;

    public TalAccGraphicsVerifiyH5(Context context, ITalAccGraphicsVerifiyListener verifiyListener,TalAccGraphicsVerifyConfig h5Config) {
        this.context = context;
        this.verifiyListener = verifiyListener;
        this.h5Config = h5Config;
        initViews();
        initClicks();
        initData();
    }

    private void initClicks() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing does not dismiss anything here; the listener decides what cancel means.
                if (verifiyListener == null) return;
                verifiyListener.cancel();
            }
        });
        strongWebView.setStatusListener(new StrongWebView.StatusListener() {
            @Override
            public void onReceived(StrongWebView.ReceiveStatus status, String content) {
                // Until setStatusListener has been called, statuses are dropped entirely,
                // including the config injection and the reveal on SUCCESS.
                if (statusListener == null) return;
                if (h5Config != null && StrongWebView.ReceiveStatus.SUCCESS == status){
                    String s = JSON.toJSONString(h5Config);
                    strongWebView.loadJs("configCaptchaView",s);
                    // The content starts GONE from initViews, so it becomes visible only after the
                    // page has loaded and received its config.
                    if (View.GONE == parentView.getVisibility()) {
                        parentView.setVisibility(View.VISIBLE);
                    }
                    TalAccLoggerFactory.getLogger("TalFusion").i("configCaptchaView："+s.toString());
                }
                statusListener.onReceived(status, content);
            }
        });
    }

    private void initData() {
        TextView tvTitle = rootView.findViewById(R.id.tal_acc_title);
        tvTitle.setText(R.string.tal_acc_security_graphics_verify_title);

    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.tal_acc_dialog_graphics_verify_h5, null);
        parentView = rootView.findViewById(R.id.tal_acc_cl_parent);
        imgClose = rootView.findViewById(R.id.tal_acc_close);
        strongWebView = rootView.findViewById(R.id.st_webview);
        parentView.setVisibility(View.GONE);
        loadUrl();

    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Appends "?=" and the current time in milliseconds, so each load, including a reLoad from the
     * dialog, requests a distinct URL.
     */
    public void loadUrl(){
        strongWebView.loadUrl(TalAccConstant.GET_TAL_URL_H5_GRAPHICS_VERIFY()+"?="+System.currentTimeMillis());
    }

    public void setStatusListener(StrongWebView.StatusListener statusListener) {
        this.statusListener = statusListener;
    }


}
