package com.zenvalix.new_design.ui.checkout

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod

import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.util.ui.textview.TextViewB2b

fun List<SuperRichText>.applyToTextView(
    textViewB2b: TextViewB2b?,
    listener: ((SuperRichText) -> Unit)? = null
){
    // A null view makes this a no-op.
    textViewB2b?.apply {

        // A new builder each call, so existing text is replaced, not appended. An empty list
        // leaves the view with empty text.
        val spannedBuilder = SpannableStringBuilder()

        this@applyToTextView.forEach {
            it.appendSpans(spannedBuilder, listener)
        }

        setText(spannedBuilder)
        // Without LinkMovementMethod, clickable spans in the text ignore taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun List<SuperRichText>.applyToTextView(
    textViewB2b: TextViewB2b?,
    replaceOld: String,
    replaceNew: String,
    listener: ((SuperRichText) -> Unit)? = null
){
    textViewB2b?.apply {

        val spannedBuilder = SpannableStringBuilder()

        this@applyToTextView.forEach {
            it.appendSpans(
                spannable = spannedBuilder,
                listener = listener,
                replaceOld = replaceOld,
                replaceNew = replaceNew
            )
        }

        setText(spannedBuilder)
        movementMethod = LinkMovementMethod.getInstance()
    }
}
