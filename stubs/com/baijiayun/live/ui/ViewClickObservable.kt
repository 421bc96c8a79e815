// Stand-in for the live-class UI SDK (not served): the click observable behind View.clicks().
package com.baijiayun.live.ui

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class ViewClickObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) return
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class Listener(private val view: View, private val observer: Observer<in Unit>) :
        MainThreadDisposable(), View.OnClickListener {
        override fun onClick(v: View) {
            if (!isDisposed) observer.onNext(Unit)
        }

        override fun onDispose() = view.setOnClickListener(null)
    }
}
