package com.elbevio.teacher.live.base.repository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of a repository's requests, so they end with the ViewModel that owns it.
 */
public class BaseRepository {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Disposes every subscription still running.
     */
    public void clear() {
        disposables.clear();
    }
}
