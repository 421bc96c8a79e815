/*
 * Holds process-wide SDK state in a companion object: the application context and a debug flag,
 * set through init, which has to run before context() is called.
 */
package com.draletix.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.draletix.sdk.exception.ZKBaseException

import java.util.Objects

class ZKBase private constructor() {

    init {
        // Throwing here blocks any instance, even one made through reflection on the private
        // constructor.
        throw ZKBaseException("u can't instantiate me...")
    }

    companion object {
        private var isDebug = AppUtils.isAppDebug()

        @SuppressLint("StaticFieldLeak")
        private var mContext: Context? = null

        fun init(app: Application) = init(app, false)

        fun init(app: Application, debug: Boolean) {
            mContext = app
            setDebug(debug)
            Utils.init(app)
        }

        fun isDebug(): Boolean {
            return isDebug
        }

        fun setDebug(debug: Boolean) {
            isDebug = debug
        }

        /**
         * Throws NullPointerException with this message when init has not stored a context.
         */
        fun context(): Context = Objects.requireNonNull(mContext, "请优先在 Application 中初始化 ZKManager.instance.init(this)")!!

    }
}
