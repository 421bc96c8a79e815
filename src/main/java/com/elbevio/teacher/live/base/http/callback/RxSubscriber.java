/*
 * Adapts an RxJava Observer into two callbacks, success and failure, for subclasses to implement.
 * Each subscription's Disposable is registered with the given repository when one exists. Every
 * error reaches onResponseError as a ResponseThrowable.
 */
package com.elbevio.teacher.live.base.http.callback;

import com.elbevio.teacher.live.base.http.exception.ResponseThrowable;
import com.elbevio.teacher.live.base.repository.BaseRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class RxSubscriber<T> implements Observer<T> {

    /**
     * Created once per subscriber, before any response arrives, and reused by subclasses to build
     * error results.
     */
    public T bean;
    private BaseRepository repository;

    public RxSubscriber(BaseRepository repository,Class<T> classType) {
        this.repository = repository;
        createBean(classType);
    }

    private BaseRepository getRepository(){
        return repository;
    }

    private void createBean(Class<T> classType){
        try {
            // T must have an accessible no-argument constructor; if creation fails the trace is
            // printed and bean stays null.
            bean = classType.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务请求失败
     */
    protected abstract void onResponseError(ResponseThrowable ex);

    /**
     * 服务请求成功
     */
    public abstract void onResponseSuccess(T result);

    /**
     * 服务请求完成
     */
    @Override
    public void onComplete(){}

    /**
     * 服务请求失败
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof ResponseThrowable) {
            onResponseError((ResponseThrowable) e);
        } else {
            // Errors of any other type are wrapped with fail code 1000 and no fail message.
            onResponseError(new ResponseThrowable(e, 1000));
        }
    }

    /**
     * 服务请求成功
     */
    @Override
    public void onNext(T t) {
        onResponseSuccess(t);
    }

    /**
     * 服务开始订阅
     */
    @Override
    public void onSubscribe(@NotNull Disposable d) {
        if(null != getRepository()){
            getRepository().addDisposable(d);
        }
    }
}
