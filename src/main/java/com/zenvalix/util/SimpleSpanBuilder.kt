/*
 * Builds styled text by appending pieces: plus records each piece's start offset and appends its
 * text, and build then applies every piece's styles to one SpannableStringBuilder over the joined
 * text.
 */
package com.zenvalix.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle

class SimpleSpanBuilder() {

    private val spanSections = mutableListOf<Span>()
    private val stringBuilder = StringBuilder()

    class Span (private var startIndex: Int, internal var text: String, private vararg var styles: CharacterStyle) {
        constructor(text: String, vararg styles: CharacterStyle) : this(0, text, *styles)

        internal fun setIndex(index: Int): Span {
            // Returns a copy with the new start position and leaves this span unchanged.
            return Span(index, text, *styles)
        }

        internal fun apply(spanStringBuilder: SpannableStringBuilder?) {
            if (spanStringBuilder == null) return

            styles.forEach {
                // wrap lets one style instance be set on several ranges; with INCLUSIVE_EXCLUSIVE,
                // text inserted at the span's start extends it and text inserted at its end does
                // not.
                spanStringBuilder.setSpan(CharacterStyle.wrap(it), startIndex, startIndex + text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    constructor(text: String, vararg styles: CharacterStyle) : this() {
        plus(Span(text, *styles))
    }

    fun plus(span: Span): SimpleSpanBuilder {
        // The offset is the length before appending; for example, after "Hi ", a "Bob" span covers
        // 3 to 6.
        spanSections.add(span.setIndex(stringBuilder.length))
        stringBuilder.append(span.text)
        return this
    }

    fun build(): SpannableStringBuilder {
        val spanStringBuilder = SpannableStringBuilder(stringBuilder.toString())
        for (section in spanSections) {
            section.apply(spanStringBuilder)
        }
        return spanStringBuilder
    }

    override fun toString(): String {
        return stringBuilder.toString()
    }
}
