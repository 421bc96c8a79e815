/*
 * Runs small callbacks on a chosen thread through RxJava: doOnThread uses the io scheduler and
 * doOnUIThread uses the Android main thread. The subscriptions are not kept, so a posted task
 * cannot be cancelled. Both methods can return before the task runs.
 */
package com.elbevio.teacher.live.utils;

import android.annotation.SuppressLint;

import com.draletix.common.keepsource.IKeepSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程管理类
 * Rxjava
 */

public class ThreadUtils implements IKeepSource {


    /**
     * 在异步线程中执行回调
     *
     * @param task
     */
    @SuppressLint("CheckResult")
    public static void doOnThread(ThreadTask task) {
        Observable.just(task)
                .observeOn(Schedulers.io())
                .subscribe(object -> {
                    // An exception thrown by execute reaches a subscribe call with no error
                    // handler, and RxJava routes it to its global error handler.
                    object.execute();
                });
    }

    /**
     * 在UI线程中执行回调
     *
     * @param task
     */
    @SuppressLint("CheckResult")
    public static void doOnUIThread(UITask task) {
        Observable.just(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    // Runs on the main thread even when doOnUIThread is called from a background
                    // thread.
                    object.run();
                });
    }


    /**
     * 异步任务
     */
    public interface ThreadTask {

        void execute();
    }

    /**
     * 在UI线程执行的任务
     */
    public interface UITask {
        void run();
    }

}
