/*
 * Formats prices as text with a two-decimal pattern and the app-wide currency suffix, and styles
 * pairs of TextViews to show a current price and, when it is lower, a struck-through regular
 * price. The setPriceTexts* methods all write the current price text first, then choose between
 * the red and the black text color. A red color is used only when the price is below the old price
 * and no coupon is enabled. Visibility of the regular-price view is set explicitly in every
 * branch, so views reused across bindings are reset each time.
 */
package com.zenvalix.new_design.ui.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvalix.Application
import com.zenvalix.R
import java.text.DecimalFormat

object NewDesignPriceHelper {
    private const val ZERO = "0,00 "
    /**
     * DecimalFormat uses the default locale's decimal separator; the trailing space in the pattern
     * separates the number from the currency.
     */
    private val format = DecimalFormat("#0.00 ")

    fun getPriceText(priceValue: Double): String {
        // A zero price skips the formatter and uses the fixed ZERO text; -0.0 also equals 0.0, so
        // it takes this branch too.
        val price = if (priceValue == 0.0) ZERO else format.format(priceValue)
        return "$price${Application.currency}"
    }

    fun getPriceText(priceValue: Float): String {
        // Unlike the Double overload, any dot is turned into a comma: with a dot-decimal locale,
        // 12.5f formats to "12.50 " and becomes "12,50 " before the currency is added.
        val price = if (priceValue == 0f) ZERO else format.format(priceValue).replace(".", ",")
        return "$price${Application.currency}"
    }

    fun setPriceTexts(
        textViewOldPrice: TextView,
        textViewCurrentlyPrice: TextView,
        oldPrice: Float,
        price: Float,
        isCouponEnabled: Boolean
    ) {
        textViewCurrentlyPrice.text = getPriceText(price)
        // The old-price view is always hidden here; only the current price's color signals a
        // discount.
        textViewOldPrice.visibility = View.GONE
        if (price < oldPrice && !isCouponEnabled) {
            textViewCurrentlyPrice.setTextColor(
                ContextCompat.getColor(
                    textViewCurrentlyPrice.context,
                    R.color.red912424
                )
            )
        } else {
            textViewCurrentlyPrice.setTextColor(
                ContextCompat.getColor(
                    textViewCurrentlyPrice.context,
                    R.color.black_for_text
                )
            )
        }
    }

    fun setPriceTextsWithRegularView(
        regularPriceTextView: TextView,
        textViewCurrentlyPrice: TextView,
        oldPrice: Float,
        price: Float,
        isCouponEnabled: Boolean
    ) {
        textViewCurrentlyPrice.text = getPriceText(price)
        textViewCurrentlyPrice.visibility = View.VISIBLE
        // When the price is not lower (equal or higher), the regular-price view is hidden and the
        // current price is black.
        if (price < oldPrice) {
            val oldPriceText = getPriceText(oldPrice)
            val fullText = "Cena regularna : $oldPriceText"
            val spannable = SpannableString(fullText)

            // The span starts where the old price text begins, right after the 17-character "Cena
            // regularna : " prefix, so only the amount and currency are struck through.
            spannable.setSpan(
                StrikethroughSpan(), fullText.indexOf(oldPriceText),
                fullText.indexOf(oldPriceText) + oldPriceText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            regularPriceTextView.setText(spannable, TextView.BufferType.SPANNABLE)

            regularPriceTextView.visibility = View.VISIBLE

            // The coupon flag only affects the color here; the regular price is still shown.
            if (isCouponEnabled) {
                textViewCurrentlyPrice.setTextColor(
                    ContextCompat.getColor(
                        textViewCurrentlyPrice.context,
                        R.color.black_for_text
                    )
                )
            } else {
                textViewCurrentlyPrice.setTextColor(
                    ContextCompat.getColor(
                        textViewCurrentlyPrice.context,
                        R.color.red912424
                    )
                )
            }

        } else {
            regularPriceTextView.visibility = View.GONE
            textViewCurrentlyPrice.setTextColor(
                ContextCompat.getColor(
                    textViewCurrentlyPrice.context,
                    R.color.black_for_text
                )
            )
        }
    }

    fun setPriceTextsWithRegularViewByStrings(
        regularPriceTextView: TextView,
        textViewCurrentlyPrice: TextView,
        oldPrice: String,
        price: String,
        isCouponEnabled: Boolean
    ) {

        // The currency is added only if the text does not already contain it, so both "12,99" and
        // "12,99 zł" display as "12,99 zł".
        textViewCurrentlyPrice.text = if (price.contains("zł")) {
            price

        } else {
            "$price zł"
        }

        textViewCurrentlyPrice.visibility = View.VISIBLE
        // Only digits are kept, so separators are dropped: "12,99 zł" becomes 1299f. Both prices
        // are compared on this scale, and a string with no digits becomes 0f.
        val priceDouble = price.filter { it.isDigit() }
            .toFloatOrNull() ?: 0f
        val oldPriceDouble = oldPrice.filter { it.isDigit() }
            .toFloatOrNull() ?: 0f

        if (priceDouble < oldPriceDouble) {
            val oldPriceText =
                if (oldPrice.contains("zł"))
                    oldPrice

                else
                    "$oldPrice zł"

            val fullText = "Cena regularna : $oldPriceText"
            val spannable = SpannableString(fullText)

            // The span bounds come from the raw oldPrice string, not oldPriceText, so when " zł"
            // was appended here, the suffix is not struck through.
            spannable.setSpan(
                StrikethroughSpan(),
                fullText.indexOf(oldPrice),
                fullText.indexOf(oldPrice) + oldPrice.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            regularPriceTextView.setText(spannable, TextView.BufferType.SPANNABLE)

            regularPriceTextView.visibility = View.VISIBLE

            if (isCouponEnabled) {
                textViewCurrentlyPrice.setTextColor(
                    ContextCompat.getColor(
                        textViewCurrentlyPrice.context,
                        R.color.black_for_text
                    )
                )

            } else {
                textViewCurrentlyPrice.setTextColor(
                    ContextCompat.getColor(
                        textViewCurrentlyPrice.context,
                        R.color.red912424
                    )
                )
            }

        } else {
            regularPriceTextView.visibility = View.GONE
            textViewCurrentlyPrice.setTextColor(
                ContextCompat.getColor(
                    textViewCurrentlyPrice.context,
                    R.color.black_for_text
                )
            )
        }
    }

    fun setPriceTextsWithRegularViewForRecommendations(
        regularPriceTextView: TextView,
        textViewCurrentlyPrice: TextView,
        oldPrice: Float,
        price: Float,
        omnibusPrice: String?,
        isCouponEnabled: Boolean
    ) {
        // Without an omnibus price, the regular-price view is hidden and the current price is
        // shown in black, whatever the two prices are. The current view's visibility is left
        // unchanged on this path.
        if (omnibusPrice == null) {
            textViewCurrentlyPrice.text = getPriceText(price)

            textViewCurrentlyPrice.setTextColor(
                ContextCompat.getColor(
                    textViewCurrentlyPrice.context,
                    R.color.black_for_text
                )
            )

            regularPriceTextView.visibility = View.GONE

            return
        }

        textViewCurrentlyPrice.text = getPriceText(price)
        textViewCurrentlyPrice.visibility = View.VISIBLE

        if (price < oldPrice) {
            val oldPriceText = getPriceText(oldPrice)
            val fullText = "Cena regularna : $oldPriceText"
            val spannable = SpannableString(fullText)

            spannable.setSpan(
                StrikethroughSpan(), fullText.indexOf(oldPriceText),
                fullText.indexOf(oldPriceText) + oldPriceText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            regularPriceTextView.setText(spannable, TextView.BufferType.SPANNABLE)

            regularPriceTextView.visibility = View.VISIBLE

            if (isCouponEnabled) {
                textViewCurrentlyPrice.setTextColor(
                    ContextCompat.getColor(
                        textViewCurrentlyPrice.context,
                        R.color.black_for_text
                    )
                )
            } else {
                textViewCurrentlyPrice.setTextColor(
                    ContextCompat.getColor(
                        textViewCurrentlyPrice.context,
                        R.color.red912424
                    )
                )
            }

        } else {
            regularPriceTextView.visibility = View.GONE
            textViewCurrentlyPrice.setTextColor(
                ContextCompat.getColor(
                    textViewCurrentlyPrice.context,
                    R.color.black_for_text
                )
            )
        }
    }
}
