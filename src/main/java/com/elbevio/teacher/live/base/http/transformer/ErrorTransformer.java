/*
 * Turns a stream of BaseResponse wrappers into a stream of their data. Failed responses and any
 * upstream error are converted into the error that ExceptionHandle.handleException builds. One
 * shared instance serves every element type because the transformer keeps no per-stream state.
 */
package com.elbevio.teacher.live.base.http.transformer;

import com.elbevio.teacher.live.common.http.exception.ExceptionHandle;
import com.elbevio.teacher.live.base.http.exception.ServerException;
import com.elbevio.teacher.live.base.http.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

public class ErrorTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    private static ErrorTransformer instance;
    private ErrorTransformer() {
    }

    /**
     * The raw singleton is cast to the caller's T; this works only because apply reads no fields.
     */
    public static <T> ErrorTransformer<T> getInstance() {
        if (instance == null) {
            synchronized (ErrorTransformer.class) {
                if (instance == null) {
                    instance = new ErrorTransformer<>();
                }
            }
        }
        return instance;
    }

    @NotNull
    @Override
    public ObservableSource<T> apply(@NotNull Observable<BaseResponse<T>> upstream) {

        return upstream.map(new Function<BaseResponse<T>, T>() {
            @Override
            public T apply(@NotNull BaseResponse<T> tBaseResponse) throws Exception {
                // A failed response is turned into a ServerException
                if (!tBaseResponse.isSuccess()) {
                    throw new ServerException(tBaseResponse.getMsg(),tBaseResponse.getCode());
                }

                return tBaseResponse.getData();
            }
        }).onErrorResumeNext(new Function<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> apply(@NotNull Throwable throwable) throws Exception {
                throwable.printStackTrace();

                // This catches both the ServerException thrown above and any error raised
                // upstream, and passes each through handleException. RxSubscriber.onError later
                // wraps the result again unless it is a ResponseThrowable.
                return Observable.error(ExceptionHandle.handleException(throwable));
            }
        });
    }
}
