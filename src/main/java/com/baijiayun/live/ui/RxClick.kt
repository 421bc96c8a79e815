/*
 * Offers a main-thread check that fails an observer with an error instead of throwing, and a View
 * extension returning a ViewClickObservable over that view.
 */
package com.baijiayun.live.ui

import android.os.Looper
import android.view.View

import io.reactivex.Observable
import io.reactivex.Observer

fun checkMainThread(observer: Observer<*>): Boolean {
  if (Looper.myLooper() != Looper.getMainLooper()) {
    observer.onError(
      IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()))
    return false
  }
  return true
}

fun View.clicks(): Observable<Unit> {
  return ViewClickObservable(this)
}
