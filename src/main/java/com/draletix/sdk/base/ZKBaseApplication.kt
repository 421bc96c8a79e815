package com.draletix.sdk.base

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils
import com.draletix.sdk.ZKManager

/**
 * An Application base class that initializes ZKManager in onCreate and installs MultiDex once the
 * base context is attached; it also exposes debug and main-process checks.
 */
open class ZKBaseApplication : Application() {
    lateinit var context: Context

    companion object {
        @get:JvmName("lazyInstance")
        private val instance: ZKBaseApplication by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ZKBaseApplication() }

        fun getInstance() = instance

    }

    override fun onCreate() {
        super.onCreate()

        ZKManager.instance.init(this)
    }


    fun isDebug() = AppUtils.isAppDebug()

    fun isMainProcess() = ProcessUtils.isMainProcess()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // Stores this running application in the context field of the lazily created companion
        // instance, so getInstance().context refers to it.
        getInstance().context = this
        MultiDex.install(this)
    }
}
