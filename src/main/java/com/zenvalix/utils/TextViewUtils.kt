/*
 * Extension helpers for TextView that show or hide an error message on the view's message queue
 * and restyle the whole text as bold or normal, each paired with a plain function for Java
 * callers.
 */
package com.zenvalix.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.zenvalix.model.azaApi.BaseResponseMessage

fun TextView?.setUpError(error: BaseResponseMessage?) {
    this?.post {
        text = error?.message
        visibility = if (error?.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        scrollTo(0, 0)
    }
}

fun TextView.setBold() {
    // Converting the text to String drops any existing spans, so setNormal replaces an earlier
    // bold span instead of stacking over it.
    val boldStyle = SpannableString(this.text.toString()).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
    }
    this.text = boldStyle
}

fun TextView.setNormal() {
    val normalStyle = SpannableString(this.text.toString()).apply {
        setSpan(StyleSpan(Typeface.NORMAL), 0, length, 0)
    }
    this.text = normalStyle
}

@JvmName("setUpErrorOf")
fun setUpError(textView: TextView?, error: BaseResponseMessage?) = textView.setUpError(error)
