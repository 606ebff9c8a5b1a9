/*
 * Provides a TextView that takes its typeface and optional underline from the TextB2b styled
 * attributes, looking the typeface up through Application.instance by an integer type. Callers can
 * later add underline, change typeface and bold style, or render an agreement's rich text into it.
 */
package com.zenvalix.util.ui.textview

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.new_design.ui.checkout.applyToTextView

open class TextViewB2b : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TextB2b, 0, 0)
        val typefaceType: Int
        // When the typeface attribute is absent, type 1 is used.
        try {
            // index 1: typeface type, index 3: underline flag
            typefaceType = a.getInteger(R.styleable.TextB2b_typeface, 1)
            val underline = a.getBoolean(R.styleable.TextB2b_underline, false)
            if (underline) {
                setUnderline()
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle()
        }
        // The typeface lookup is skipped in the layout editor's edit mode.
        if (!isInEditMode) {
            val typeface = Application.instance.getTypeFace(typefaceType)
            setTypeface(typeface)
        }
    }

    fun setUnderline() {
        // OR-ing keeps all other paint flags as they were.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun setUnderline(typefaceType: Int) {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setTypeFace(typefaceType)
    }

    fun setTypeFace(typefaceType: Int, isBold: Boolean = false) {
        if (!isInEditMode) {
            setTypeface(Application.instance.getTypeFace(typefaceType),
                    if (isBold) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun buildAgreementRichText(
        agreementItem: AgreementItem, listener: (SuperRichText) -> Unit = {}
    ) {
        // Nothing is applied when the item has no rich text.
        agreementItem.richText?.let { richText ->
            applyToTextView(richText,
                    this@TextViewB2b,
                    listener)
        }
    }
}
