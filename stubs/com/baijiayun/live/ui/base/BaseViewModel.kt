// Stand-in for the live-class UI SDK (not served): base of its room view models.
package com.baijiayun.live.ui.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    abstract fun subscribe()
}
