package com.zenvalix.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A horizontal progress bar that empties over a countdown and then tells its listener.
 */
class TimerProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    interface TimerListener {
        fun onFinished()
    }

    private var listener: TimerListener? = null
    private var timer: CountDownTimer? = null

    fun setListener(listener: TimerListener?) {
        this.listener = listener
    }

    /**
     * Starts from full and counts down for the given milliseconds; a running countdown is
     * replaced.
     */
    fun startCountDown(durationMillis: Long) {
        timer?.cancel()
        max = durationMillis.toInt()
        progress = max
        timer = object : CountDownTimer(durationMillis, TICK_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                progress = millisUntilFinished.toInt()
            }

            override fun onFinish() {
                progress = 0
                listener?.onFinished()
            }
        }.start()
    }

    fun stopCountDown() {
        timer?.cancel()
        timer = null
    }

    private companion object {
        const val TICK_MILLIS = 100L
    }
}
