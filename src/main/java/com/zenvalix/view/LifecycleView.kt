/*
 * Gives a RelativeLayout its own lifecycle whose state follows window attachment: attaching marks
 * it STARTED and detaching marks it DESTROYED. Subclasses return lifecycleReg as their lifecycle,
 * so observers on them track whether the view is on a window.
 */
package com.zenvalix.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class LifecycleView : RelativeLayout, LifecycleOwner {

    private var lifecycleRegistry: LifecycleRegistry? = null

    /**
     * The registry is created on first read and the same one is returned afterwards.
     */
    val lifecycleReg: LifecycleRegistry
        get() {
            if (lifecycleRegistry == null) {
                lifecycleRegistry = LifecycleRegistry(this)
            }
            return lifecycleRegistry!!
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleReg.markState(Lifecycle.State.STARTED)
    }

    override fun onDetachedFromWindow() {
        // DESTROYED is marked before calling super, so observers are told while the view is still
        // attached.
        lifecycleReg.markState(Lifecycle.State.DESTROYED)

        super.onDetachedFromWindow()
    }
}
