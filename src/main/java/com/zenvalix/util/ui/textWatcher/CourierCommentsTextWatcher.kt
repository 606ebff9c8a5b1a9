/*
 * Keeps a character counter label in step with an EditText, showing typed length over limit, and
 * switches it to the error colour once the length passes the limit. The counter is refreshed after
 * every text change and whenever setLimit is called.
 */
package com.zenvalix.util.ui.textWatcher

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.zenvalix.R
import com.zenvalix.util.ui.textview.TextViewB2b

class CourierCommentsTextWatcher(private val editText: EditText,
								 private val tvCharCounter: TextViewB2b,
								 private var limit: Int? = 0) : TextWatcher {

	fun setLimit(limit: Int) {
		this.limit = limit
		setupCounterText()
	}

	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

	}

	override fun afterTextChanged(s: Editable) {
		setupCounterText()
	}

	@SuppressLint("SetTextI18n")
	private fun setupCounterText() {
		val text = editText.text.toString()
		tvCharCounter.text = "${text.length}/$limit"
		// Only strictly longer text is flagged: with limit 150, 150/150 keeps the unselected
		// colour and 151/150 turns to the error colour.
		if (text.length > limit!!) {
			tvCharCounter.setTextColor(ContextCompat.getColor(tvCharCounter.context, R.color.error))
		} else {
			tvCharCounter.setTextColor(ContextCompat.getColor(tvCharCounter.context, R.color.colorUnselected))
		}
	}

	override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
