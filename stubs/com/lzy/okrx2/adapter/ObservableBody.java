// Stand-in for OkRx2 (com.lzy.okrx2, not served): emits the converted body of a request, run on an io thread.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(Request<T, ?> request) {
        return Observable.fromCallable(() -> request.execute().body()).subscribeOn(Schedulers.io());
    }
}
