/*
 * Drives a pulsing dot beside a status text: each one-second cycle scales the dot up to 1.6x and
 * fades it between 0.3 and 0.8 alpha. startPulsing repeats this endlessly until stopPulsing
 * cancels it, resets the dot and sets the text. startAnimation runs a fixed number of cycles and
 * calls an optional callback on the main thread after the given duration.
 */
package com.zenvalix.new_design.ui.product

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class EssenceOfOpinionAnimation(private val dotView: AppCompatImageView, private val textView: AppCompatTextView) {

    /**
     * Holds the endless pulse from startPulsing so that stopPulsing can cancel it. It is null
     * until the first start.
     */
    private var animatorSet: AnimatorSet? = null

    fun startPulsing() {
        // Stops a second set of endless animators from stacking on the same views if this is
        // called again while already pulsing.
        if (animatorSet?.isRunning == true) return
        val scaleX = ObjectAnimator.ofFloat(dotView, View.SCALE_X, 1f, 1.6f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleY = ObjectAnimator.ofFloat(dotView, View.SCALE_Y, 1f, 1.6f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }
        val alpha = ObjectAnimator.ofFloat(dotView, View.ALPHA, 0.3f, 0.8f, 0.3f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }
        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            start()
        }.also { animatorSet = it }
    }

    fun stopPulsing(onCompleteText: String = "Udało się") {
        // Cancelling leaves the dot at its mid-cycle scale and alpha, so the next lines restore
        // the values each cycle starts from.
        animatorSet?.cancel()
        dotView.scaleX = 1f
        dotView.scaleY = 1f
        dotView.alpha = 0.3f
        textView.text = onCompleteText
    }

    fun startAnimation(durationMs: Long = 5000, onTextChanged: (() -> Unit)? = null) {
        // One pulse per second; the first run is not counted as a repeat
        val intDuration = (durationMs / 1000 - 1).toInt()
        val scaleX = ObjectAnimator.ofFloat(dotView, "scaleX", 1f, 1.6f, 1f).apply {
            duration = 1000
            repeatCount = intDuration
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleY = ObjectAnimator.ofFloat(dotView, "scaleY", 1f, 1.6f, 1f).apply {
            duration = 1000
            repeatCount = intDuration
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }
        val alpha = ObjectAnimator.ofFloat(dotView, "alpha", 0.3f, 0.8f, 0.3f).apply {
            duration = 1000
            repeatCount = intDuration
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }

        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            start()
        }

        // The callback is timed by the handler, not by the end of the animation, and runs on the
        // main thread after durationMs.
        Handler(Looper.getMainLooper()).postDelayed({
            onTextChanged?.invoke()
        }, durationMs)
    }
}
