// Stand-in for OkGo (com.lzy.okgo, not served): a request run on the served OkHttp with OkGo's client and retry count.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    private Object tag;
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** The method and body of the request; the url and tag are added by {@link #build()}. */
    protected abstract okhttp3.Request.Builder newBuilder();

    public okhttp3.Request build() {
        return newBuilder().url(url).tag(tag).build();
    }

    /** Runs the call on the calling thread and converts it with the converter set on this request. */
    public Response<T> execute() throws Exception {
        return Response.success(run(converter));
    }

    /** Runs the call on OkHttp's dispatcher threads; the callback converts and hears back on the main thread. */
    public void execute(final Callback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().dispatcher().executorService().execute(() -> {
            Response<T> response;
            try {
                response = Response.success(run(callback));
            } catch (Exception e) {
                response = Response.error(e);
            }
            final Response<T> result = response;
            okGo.getDelivery().post(() -> {
                if (result.isSuccessful()) callback.onSuccess(result);
                else callback.onError(result);
            });
        });
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    private T run(Converter<T> converter) throws Exception {
        if (converter == null) throw new IllegalStateException("no converter set for " + url);
        okhttp3.Response raw = call();
        if (!raw.isSuccessful()) {
            raw.close();
            throw new IOException("HTTP " + raw.code() + " for " + url);
        }
        try {
            return converter.convertResponse(raw);
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /** Sends the request, sending it again up to the retry count when it fails with an IOException. */
    private okhttp3.Response call() throws IOException {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        okhttp3.Request request = build();
        for (int attempt = 0; ; attempt++) {
            try {
                return client.newCall(request).execute();
            } catch (IOException e) {
                if (attempt >= OkGo.getInstance().getRetryCount()) throw e;
            }
        }
    }
}
