/*
 * Adapts raw HTTP callbacks to a typed TalAccApiCallBack: a success body is parsed as JSON into
 * the type set by setDataClass, and error and failure codes are wrapped in TalAccErrorMsg, with
 * the flag true from onError and false from onFail. Error codes 11100 to 11199 also log the user
 * out through the session API.
 */
package com.garrora.user.fusion.http;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSessionApiImp;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

import java.lang.reflect.Type;

public class TalAccCallBackImp<T> extends TalHttpCallBack {
    private TalAccApiCallBack<T> mCallBack;
    private Type dataClass;

    private int mType;

    public TalAccCallBackImp setDataClass(Type type) {
        dataClass = type;
        return this;
    }

    public TalAccCallBackImp(TalAccApiCallBack<T> callBack) {
        this(callBack, 0);
    }

    public TalAccCallBackImp(TalAccApiCallBack<T> callBack, int type) {
        this.mCallBack = callBack;
        this.mType = type;
    }

    @Override
    public void onSuccess(Object result) {
        if (url != null) {
            if (url.endsWith("sms")) {
            }
            if (url.endsWith("onetouch")) {
            }
        }

        if (mCallBack != null) {
            T t;
            try {
                // If parsing throws and the target is StringResp, the raw text is delivered with
                // the current time instead; any other target gets error 13202 with the exception
                // message.
                t = (T) JSON.parseObject(result.toString(), dataClass);
            } catch (Exception e) {
                if (dataClass.equals(TalAccResp.StringResp.class)) {
                    mCallBack.onSuccess((T) new TalAccResp.StringResp(result.toString(), System.currentTimeMillis()));
                } else {
                    mCallBack.onError(new TalAccErrorMsg(13202, e.getMessage(), true));
                }
                return;
            }
            mCallBack.onSuccess(t);
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        if (mCallBack != null) {
            this.mCallBack.onError(new TalAccErrorMsg(code, msg, true));
        }
        // The callback is told first, so code 11150 reaches onError and then triggers logout with
        // that code and message.
        if (code < 11200 && code >= 11100) {
            TalAccLoggerFactory.getLogger("").e("kickout====url:" + url + "   result:"+code+msg);
            ((TalAccSessionApiImp) TalAccApiFactory.getTalAccSession()).logout(code, msg, false);

        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);

        if (mCallBack != null) {
            this.mCallBack.onError(new TalAccErrorMsg(code, msg, false));
        }
    }
}
