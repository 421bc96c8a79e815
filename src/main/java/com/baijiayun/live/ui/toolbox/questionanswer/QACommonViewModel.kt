/*
 * A view model that keeps the given RouterViewModel and has an empty subscribe override.
 */
package com.baijiayun.live.ui.toolbox.questionanswer

import com.baijiayun.live.ui.base.BaseViewModel
import com.baijiayun.live.ui.base.RouterViewModel

class QACommonViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    override fun subscribe() {

    }
}
