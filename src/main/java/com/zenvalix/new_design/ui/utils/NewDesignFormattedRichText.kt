/*
 * Builds one spannable text from a list of SuperRichText items by letting each item append itself
 * to a shared SpannableStringBuilder, in list order. The result is either shown in a TextView or
 * flattened to a plain String. The non-extension functions only forward to the extension forms.
 */
package com.zenvalix.new_design.ui.utils

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.zenvalix.model.azaApi.config.SuperRichText

object NewDesignFormattedRichText {
    /**
     * LinkMovementMethod is set so that clickable spans in the built text respond to taps; the
     * listener is passed to each item's appendSpans.
     */
    fun List<SuperRichText>.applyToTextView(
        textView: TextView,
        listener: ((SuperRichText) -> Unit)? = null
    ) {
        val spannableBuilder = SpannableStringBuilder()

        forEach { superRichText ->
            superRichText.appendSpans(spannableBuilder, listener)
        }

        textView.text = spannableBuilder
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * No listener is passed here, and toString() drops all span styling, keeping only the
     * characters.
     */
    fun List<SuperRichText>.getTextFromSuperRichText(): String {
        val spannableBuilder = SpannableStringBuilder()

        forEach { superRichText ->
            superRichText.appendSpans(spannableBuilder)
        }

        return spannableBuilder.toString()
    }

    /**
     * Non-extension forms, called with the list as the first argument.
     */
    @JvmName("applyToTextViewOf")
    fun applyToTextView(
        contentText: List<SuperRichText>,
        textView: TextView,
        listener: ((SuperRichText) -> Unit)? = null
    ) = contentText.applyToTextView(textView, listener)

    @JvmName("getTextFromSuperRichTextOf")
    fun getTextFromSuperRichText(richText: List<SuperRichText>): String = richText.getTextFromSuperRichText()


}
