/*
 * A LinearLayout that follows the finger: while intercepting touches it shifts its own bounds by
 * the raw pointer delta, clamped to the screen, or to the parent's measured size when
 * userParentContainer is set. Moves stay ignored until the offset passes the threshold, then every
 * move relayouts. Bounds are recomputed on configuration change, and ACTION_UP is intercepted only
 * after a drag.
 */
package com.baijiayun.live.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import com.baijiayun.live.ui.R

class DragLinearLayout@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Raw screen coordinates of the drag origin; they advance only when a layout happens, so moves
     * below the threshold add up from the down point.
     */
    private var lastX: Int = 0
    private var lastY: Int = 0
    private var dx = 0
    private var dy = 0
    private var statusBarHeight = 0
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Set once a gesture crosses the threshold; afterwards every move relayouts and the final
     * ACTION_UP is intercepted.
     */
    private var hasMove = false
    private var useParentContainer = false
    /**
     * Pixels the view must be dragged on either axis before it starts moving.
     */
    private val threshold = 50

    init {

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.DragLinearLayout)
            useParentContainer = a.getBoolean(R.styleable.DragLinearLayout_userParentContainer, false)
            a.recycle()
        }

        initScreenParam(context)
    }

    // Re-layout only once the drag passes the threshold or a move is already in progress
    private fun checkNeedLayout(originalLeft: Int, left: Int, originalTop: Int, top: Int): Boolean {
        return Math.max(Math.abs(originalLeft - left), Math.abs(originalTop - top)) > threshold || hasMove
    }

    private fun initScreenParam(context: Context) {
        val dm = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)

        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        // Looks up the platform status-bar dimension by name; an id of 0 means not found and
        // leaves the height at 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) {
            statusBarHeight = resources.getDimensionPixelSize(id)
        }

        // In portrait the usable height excludes the status bar, which lowers the bottom clamp.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight -= statusBarHeight
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        initScreenParam(context)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {

            MotionEvent.ACTION_DOWN -> {
                hasMove = false
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()

                // The parent's measured size replaces the screen bounds at the start of each
                // gesture.
                if (useParentContainer && parent is ViewGroup) {
                    val parentView = parent as ViewGroup
                    screenWidth = parentView.measuredWidth
                    screenHeight = parentView.measuredHeight
                }
            }

            MotionEvent.ACTION_MOVE -> {
                dx = ev.rawX.toInt() - lastX
                dy = ev.rawY.toInt() - lastY

                var l = left + dx
                var t = top + dy
                var r = right + dx
                var b = bottom + dy
                if (l < 0) {
                    l = 0
                    r = l + width
                }

                // Clamping keeps the size: with width 200, screenWidth 1080, left 870 and dx 30, r
                // becomes 1100, is cut to 1080, and l becomes 880.
                if (r > screenWidth) {
                    r = screenWidth
                    l = r - width
                }

                if (t < 0) {
                    t = 0
                    b = t + height
                }

                if (b > screenHeight) {
                    b = screenHeight
                    t = b - height
                }

                if (checkNeedLayout(left, l, top, t)) {
                    layout(l, t, r, b)
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        (layoutParams as ViewGroup.MarginLayoutParams).apply {
                            // Mirrored into the margins so the layout params also hold the dragged
                            // position, not only the current layout() bounds.
                            leftMargin = l
                            topMargin = t
                            rightMargin = screenWidth - r
                            bottomMargin = screenHeight - b
                        }
                    }
                    lastX = ev.rawX.toInt()
                    lastY = ev.rawY.toInt()
                    hasMove = true
                }
            }

            MotionEvent.ACTION_UP -> {
                return hasMove
            }

        }
        return super.onInterceptTouchEvent(ev)
    }
}
