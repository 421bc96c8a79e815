/*
 * Declares the setup hooks a screen implements, from supplying its layout to wiring views, data,
 * listeners and lifecycle observers.
 */
package com.draletix.sdk.base

import android.os.Bundle
import android.view.View

interface IZKBaseView {

    fun getLayoutId(): Int

    fun initViews(contentView: View?)

    fun initData(savedInstanceState: Bundle?)

    fun initListener()

    fun onDebouncingClick(v: View)

    fun initLifecycleObserve()
}
