/*
 * A lazily created singleton, built once under a lock, whose init hands the application to
 * ZKBase.init.
 */
package com.draletix.sdk

import android.app.Application

class ZKManager private constructor() {

    companion object {
        val instance: ZKManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ZKManager() }
    }

    fun init(app: Application) {
        ZKBase.init(app)
    }
}
