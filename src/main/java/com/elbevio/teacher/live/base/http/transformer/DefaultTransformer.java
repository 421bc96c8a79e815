/*
 * Applies the standard threading and error mapping to a response stream, unwrapping each
 * BaseResponse into its data.
 */
package com.elbevio.teacher.live.base.http.transformer;

import com.elbevio.teacher.live.base.http.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public class DefaultTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    @NotNull
    @Override
    public ObservableSource<T> apply(@NotNull Observable<BaseResponse<T>> upstream) {
        // Subscription runs on an IO thread, the error mapping on a new thread per subscription,
        // and subscriber callbacks on the main thread.
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .compose(ErrorTransformer.getInstance())
                .observeOn(AndroidSchedulers.mainThread());      //指定Subscriber的回调发生在主线程
    }
}
