package com.zenvalix.util.ui.textWatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.zenvalix.util.Validations

/**
 * This text watcher handles postal code format XX-XXX where the user can just type numbers without dash.
 * Dash is appended automatically
 */
class PostalCodeTextWatcher(private val editText: EditText) : TextWatcher {

	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
		val text = editText.text.toString()
		val length = editText.length()

		if (editText.error?.isNotEmpty() == true) {
			editText.error = null
		}

		// that means the last typed character isn't a number
		if (s.isNotEmpty() && !Validations.isNumber(s[s.length - 1])
				// except at length 3, where the last character is the dash of XX-XXX
				&& length != 3
				// that means no more characters should be added
				|| length > Validations.POSTAL_CODE_LENGTH) {

			deleteLastChar(text)
			return
		}

		// that means that the last character is in the dash position
		if (length == 2 && before != 1) {
			addDash(text)
			return
		} else if (before == 1) {
			// deleting a character clears the whole input
			editText.setText("")
			return
		}
	}

	private fun deleteLastChar(text: String) {
		if (text.isNotEmpty()) {
			val substring = text.substring(0, text.length - 1)

			editText.setText(substring)
		}
		editText.setSelection(editText.length())
	}

	private fun addDash(text: String) {
		editText.setText("$text-")
		editText.setSelection(editText.length())
	}

	override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

	}

	override fun afterTextChanged(s: Editable) {

	}
}
