/*
 * An image view that shows a down arrow and animates its rotation on each toggle, so the current
 * rotation angle is also the expanded state that isExpanded reads. toggle pauses any running
 * animator and starts a new one from the current angle to targetAngle over 500 ms. Setting lock
 * turns toggle into a no-op, and setLocked also parks the arrow at -90. locker is true only while
 * an animation is running or repeating.
 */
package com.zenvalix.util.ui.image

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zenvalix.R

class RotatingImageView : AppCompatImageView {
    var animator: ValueAnimator? = null
    var lock = false
    var locker = false
        private set

    constructor(context: Context) : super(context) {
        setImageResource(R.drawable.arrow_down_bold)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setImageResource(R.drawable.arrow_down_bold)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setImageResource(R.drawable.arrow_down_bold)
    }

    fun toggle() {
        if (lock) {
            return
        }

        animator?.pause()

        // A finished full turn at -360 is reset to 0, so the next toggle animates to -180 instead
        // of continuing around.
        if (rotation == -360f) {
            rotation = 0f
        }
        animator = ValueAnimator.ofFloat(rotation, targetAngle).apply {
            duration = 500
            addUpdateListener { rotation = it.animatedValue as Float }
            addListener(animatorListener)
            start()
        }
    }

    /**
     * Any angle but 0 or -360 counts as expanded, including the locked -90.
     */
    val isExpanded: Boolean
        get() = rotation != 0f && rotation != -360f

    /**
     * Only an arrow at exactly -180 goes on to -360, which looks the same as 0; any other angle,
     * including one partway through an animation, heads to -180.
     */
    private val targetAngle: Float
        get() = if (rotation == -180f) -360f else -180f

    fun setExpand(expand: Boolean) {
        rotation = if (expand) -180f else 0f
    }

    fun setLocked(@Suppress("SameParameterValue") locked: Boolean) {
        lock = locked
        if (locked) {
            rotation = -90f
        }
    }

    val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            locker = true
        }

        override fun onAnimationEnd(animation: Animator) {
            locker = false
        }

        override fun onAnimationCancel(animation: Animator) {
            locker = false
        }

        override fun onAnimationRepeat(animation: Animator) {
            locker = true
        }
    }
}
