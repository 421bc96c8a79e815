/*
 * Copies each request, sets on the copy every header from TLRequestHeaderUtils.getRequestHeaders
 * whose value is not null, and sends the copy on down the OkHttp chain, so the headers are read
 * fresh from the map on every call.
 */
package com.elbevio.teacher.live.common.http.interceptor;

import com.elbevio.teacher.live.utils.TLRequestHeaderUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's common headers (TLRequestHeaderUtils.getRequestHeaders) to every request,
 * replacing a header of the same name.
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : TLRequestHeaderUtils.getRequestHeaders().entrySet()) {
            // OkHttp's header method does not accept a null value, so such an entry is skipped and
            // any header of that name the request already had stays.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
