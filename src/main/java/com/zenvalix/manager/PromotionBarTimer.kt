package com.zenvalix.manager

import android.os.CountDownTimer
import android.widget.TextView
import com.zenvalix.view.TimerProgressBar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Counts down [timeLeftMilliseconds] once a second, writing the time left to [textView] as
 * HH:MM:SS; when the time is up it shows 00:00:00 and tells [listener].
 */
class PromotionBarTimer(
    timeLeftMilliseconds: Long,
    private val textView: TextView,
    private val listener: TimerProgressBar.TimerListener? = null
) : CountDownTimer(timeLeftMilliseconds, TimeUnit.SECONDS.toMillis(1)) {

    override fun onTick(millisUntilFinished: Long) {
        textView.text = format(millisUntilFinished)
    }

    override fun onFinish() {
        textView.text = format(0)
        listener?.onFinished()
    }

    private fun format(millis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
    }
}
