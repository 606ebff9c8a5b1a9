/*
 * Formats prices as text with two decimals and the app's currency suffix, rounds numbers half-up
 * through their decimal strings, and fills pairs of price views. Each view-setup method writes the
 * current price through getPriceText, then shows the old price struck through or hides it. All
 * calls share one DecimalFormat, whose separator follows the default locale.
 */
package com.zenvalix.util.helpers

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.util.ui.textview.TextViewB2b
import java.math.BigDecimal
import java.text.DecimalFormat

object PriceHelper {
	/**
	 * Used for an exact zero instead of the formatter, so zero shows a comma separator in any
	 * locale.
	 */
	private val sZERO = "0,00 "
	private val sZERO_CART = "-- "
	/**
	 * Formats to at least one integer digit and exactly two decimals, followed by a space, so
	 * 3.456 becomes "3.46 " before the currency.
	 */
	private val format = DecimalFormat("#0.00 ")

	fun getPriceText(priceValue: Double): String {
		return (if (priceValue == 0.0) sZERO else format.format(priceValue)) + Application.currency
	}

	/**
	 * A zero price yields "-- " plus the currency instead of a zero amount.
	 */
	fun getPriceTextForCart(priceValue: Double): String {
		return (if (priceValue == 0.0) sZERO_CART else format.format(priceValue)) + Application.currency
	}

	fun getPriceText(priceValue: Float): String {
		return (if (priceValue == 0f) sZERO else format.format(priceValue)) + Application.currency
	}


	/**
	 * Parses the float's decimal string, so 2.345f rounds half-up to 2.35 rather than by its
	 * binary value; NaN or infinity makes the BigDecimal constructor throw.
	 */
	fun round(d: Float, decimalPlace: Int): Float {
		var bd = BigDecimal(d.toString())
		bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP)
		return bd.toFloat()
	}

	/**
	 * Rounds the same way, but the result is narrowed to Float.
	 */
	fun round(d: Double, decimalPlace: Int): Float {
		var bd = BigDecimal(d.toString())
		bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP)
		return bd.toFloat()
	}

	/**
	 * View.VISIBLE    0x00000000
	 * View.INVISIBLE  0x00000004
	 * View.GONE       0x00000008
	 *
	 *
	 * Paint paintFlags
	 * Paint.STRIKE_THRU_TEXT_FLAG 0x00000010
	 *
	 *
	 */
	fun setUpPriceTexts(tvOldPrice: TextViewB2b, tvPrice: TextViewB2b, oldPrice: Float, price: Float) {
		// Only a strict drop shows the old price; equal prices, such as 8 and 8, take the else
		// branch.
		if (price < oldPrice) { //if sale exists
			tvPrice.text = getPriceText(price)
			tvPrice.setTextColor(ContextCompat.getColor(tvOldPrice.context, R.color.sale_price))
			tvOldPrice.text = getPriceText(oldPrice)
			tvOldPrice.paintFlags = (tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
			tvOldPrice.visibility = View.VISIBLE
		} else {
			tvPrice.text = getPriceText(price)
			tvPrice.setTextColor(ContextCompat.getColor(tvPrice.context, R.color.price))
			tvOldPrice.visibility = View.GONE
		}
	}

	/**
	 * The color depends only on the flag, and the old-price view is hidden in both cases.
	 */
	fun setUpNewPriceTexts(tvOldPrice: TextViewB2b, tvPrice: TextViewB2b, oldPrice: Float, price: Float, isDiscountPrice: Boolean) {
		if (isDiscountPrice) {
			tvPrice.text = getPriceText(price)
			tvPrice.setTextColor(ContextCompat.getColor(tvOldPrice.context, R.color.sale_price))
		} else {
			tvPrice.text = getPriceText(price)
			tvPrice.setTextColor(ContextCompat.getColor(tvPrice.context, R.color.price))
		}
		tvOldPrice.visibility = View.GONE
	}

	/**
	 * Both branches color the price black; only the old price's display depends on the comparison.
	 */
	fun setUpNewPriceTexts(tvOldPrice: TextViewB2b, tvPrice: TextViewB2b, oldPrice: Float, price: Float) {
		if (price < oldPrice) { //if sale exists
			tvPrice.text = getPriceText(price)
			tvPrice.setTextColor(ContextCompat.getColor(tvOldPrice.context, R.color.black))
			tvOldPrice.text = getPriceText(oldPrice)
			tvOldPrice.paintFlags = (tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
			tvOldPrice.visibility = View.VISIBLE
		} else {
			tvPrice.text = getPriceText(price)
			tvPrice.setTextColor(ContextCompat.getColor(tvPrice.context, R.color.black))
			tvOldPrice.visibility = View.GONE
		}
	}

	/**
	 * Both texts are always set; the comparison decides only whether the gray, struck-through old
	 * price is visible.
	 */
	fun setUpPriceTextsWithoutColors(tvOldPrice: TextViewB2b, tvPrice: TextViewB2b, oldPrice: Float, price: Float) {
		tvPrice.text = getPriceText(price)
		tvPrice.setTextColor(ContextCompat.getColor(tvOldPrice.context, R.color.price))
		tvPrice.setTypeFace(Typeface.ITALIC, true)
		tvOldPrice.text = getPriceText(oldPrice)
		if (price < oldPrice) { //if sale exists
			tvOldPrice.paintFlags = (tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
			tvOldPrice.visibility = View.VISIBLE
			tvOldPrice.setTextColor(ContextCompat.getColor(tvOldPrice.context, R.color.gray))
		} else {
			tvOldPrice.visibility = View.GONE
		}
	}
}
