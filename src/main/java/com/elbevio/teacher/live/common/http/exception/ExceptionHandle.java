package com.elbevio.teacher.live.common.http.exception;

import com.google.gson.JsonParseException;
import com.elbevio.teacher.live.base.http.exception.ResponseThrowable;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ExceptionHandle {
    /**
     * ERROR is an inner, non-static class, so any instance needs an enclosing ExceptionHandle.
     */
    class ERROR {
        /** Also the code RxSubscriber gives an error that was not converted here. */
        static final int UNKNOWN = 1000;
        static final int PARSE_ERROR = 1001;
        static final int NETWORK_ERROR = 1002;
        static final int TIMEOUT_ERROR = 1006;
    }

    /**
     * Turns any failure of a request into a ResponseThrowable: a server envelope error keeps its
     * code and message, an HTTP error keeps its status.
     */
    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof ServerException) {
            ex = new ResponseThrowable(e, ((ServerException) e).code);
            ex.setFailMessage(e.getMessage());
        } else if (e instanceof HttpException) {
            ex = new ResponseThrowable(e, ((HttpException) e).code());
            ex.setFailMessage("网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.setFailMessage("解析错误");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.setFailMessage("连接超时");
        } else if (e instanceof IOException) {
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            ex.setFailMessage("网络连接失败");
        } else {
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.setFailMessage("未知错误");
        }
        return ex;
    }
}
