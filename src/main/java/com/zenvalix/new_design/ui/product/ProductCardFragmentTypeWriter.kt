package com.zenvalix.new_design.ui.product

import androidx.appcompat.widget.AppCompatTextView

import kotlinx.coroutines.delay

/** Appends [textToShow] one character at a time, waiting [delayTime] ms after each. */
suspend fun AppCompatTextView.typeWriter(
    textToShow: String,
    delayTime: Long,
) {
    // Text already in the view is kept; cancelling during delay leaves the text partly typed.
    textToShow.forEach {
        append(it.toString())
        delay(delayTime)
    }
}
