// Stand-in for OkGo (com.lzy.okgo, not served): turns a request into another call form (see okrx2 ObservableBody).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
