/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls onReq or onResp on this activity. Both callbacks first hand the object to
 * WXManagerHandler and then finish the activity. A show-message request also has its messageExt
 * parsed as JSON into SchemaFromWeChat, and the schema URL is passed to
 * SchemaConstant.handleSchema.
 */
package com.elbevio.teacher.live.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elbevio.teacher.live.constant.SchemaConstant;
import com.elbevio.teacher.live.managers.WXManagerHandler;
import com.draletix.common.utils.TextUtil;

public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        try {
            Intent intent = getIntent();
            // Handling failures are printed instead of crashing; no callback then runs, so the
            // activity is not finished.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent keeps getIntent returning the latest intent.
            setIntent(intent);
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     */
    @Override
    public void onReq(BaseReq req) {
        WXManagerHandler.getInstance().dispatchReq(req);
        int type = req.getType();
        // Only show-message requests carry a payload to route; other types just finish.
        if (type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            String notice = ((ShowMessageFromWX.Req) req).message.messageExt;
            // Finishes before returning, since finish() below is skipped.
            if (TextUtil.isEmpty(notice)) {
                finish();
                return;
            }
            try {
                // Malformed JSON is caught and printed, and the activity still finishes below.
                SchemaFromWeChat w = JSON.parseObject(notice, SchemaFromWeChat.class);
                if (w != null) {
                    SchemaConstant.handleSchema(w.getSchemaUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    @Override
    public void onResp(BaseResp resp) {
        WXManagerHandler.getInstance().dispatchResp(resp);
        finish();
    }
}
