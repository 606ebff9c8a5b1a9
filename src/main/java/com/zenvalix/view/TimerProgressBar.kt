package com.zenvalix.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A progress bar that empties over a given time and then tells its [TimerListener]. The listener
 * may be swapped while a countdown runs; the one set when the time is up is called.
 */
class TimerProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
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
     * Starts a new countdown of [timeInMillis], replacing a running one: the bar starts full and
     * is empty when the time is up.
     */
    fun startCountDown(timeInMillis: Long) {
        timer?.cancel()
        isIndeterminate = false
        max = timeInMillis.toInt()
        progress = max
        timer = object : CountDownTimer(timeInMillis, TICK_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                progress = millisUntilFinished.toInt()
            }

            override fun onFinish() {
                progress = 0
                listener?.onFinished()
            }
        }.start()
    }

    /**
     * Cancels a running countdown; its listener is not called.
     */
    fun stopCountDown() {
        timer?.cancel()
        timer = null
    }

    private companion object {
        const val TICK_MILLIS = 100L
    }
}
