// Stand-in for the live-class UI SDK (not served): the room's shared router view model.
package com.baijiayun.live.ui.base

import androidx.lifecycle.ViewModel

class RouterViewModel : ViewModel()
