/*
 * Wires validation and formatting into EditTextFloatingHintB2b fields. Each setter installs a
 * focus listener on the inner EditText that runs a Validations check when focus leaves, then
 * forwards the focus state to focusChangeContent. The phone variant also attaches a digits-only
 * mask and appends a length filter. Because each setter sets the focus listener rather than adding
 * one, a later call on the same field replaces the earlier listener.
 */
package com.zenvalix.util.helpers

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.zenvalix.util.Validations
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b

object EditTextHelper {

    fun setOnFocusChangeListenersToEditText(context: Context?, editTextFloatingHintB2B: EditTextFloatingHintB2b, minLength: Int, maxLength: Int) {
        editTextFloatingHintB2B.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // context must be non-null by the time focus is lost, or the !! throws.
                Validations.isLengthCorrect(context!!, editTextFloatingHintB2B, minLength, maxLength)
            }
            // Runs on both gaining and losing focus, after any validation.
            editTextFloatingHintB2B.focusChangeContent(hasFocus)
        }
    }

    fun setOnFocusChangeListenersToEmailEditText(context: Context?, editTextFloatingHintB2B: EditTextFloatingHintB2b) {
        editTextFloatingHintB2B.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                Validations.isEmailCorrect(context!!, editTextFloatingHintB2B)
            }
            editTextFloatingHintB2B.focusChangeContent(hasFocus)
        }
    }

    fun setOnFocusChangeListenersToNipEditText(editTextWithFloatingHint: EditTextFloatingHintB2b) {
        editTextWithFloatingHint.editText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // The NIP check needs no context.
                Validations.isNIPCorrect(editTextWithFloatingHint)
            }
            editTextWithFloatingHint.focusChangeContent(hasFocus)
        }
    }

    fun setOnFocusChangeListenerToPhoneEditText(context: Context?, editTextWithFloatingHint: EditTextFloatingHintB2b) {
        editTextWithFloatingHint.editText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                Validations.isPhoneCorrect(context!!, editTextWithFloatingHint.editText)
            }
            editTextWithFloatingHint.focusChangeContent(hasFocus)
        }
        addPhoneMaskToEditText(editTextWithFloatingHint.editText)
        // Keeps any filters already set and appends a cap of MAX_PHONE_LENGTH characters.
        editTextWithFloatingHint.editText?.filters = editTextWithFloatingHint.editText?.filters?.plus(InputFilter.LengthFilter(Validations.MAX_PHONE_LENGTH))
    }

    fun addPhoneMaskToEditText(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Detaching first stops the clear and append below from re-entering this callback;
                // it is attached again at the end.
                editText.removeTextChangedListener(this)

                val onlyNumbers = s.toString().replace("[^\\d]".toRegex(), "")
                val output = StringBuilder()
                var index = 0
                "_________".forEach {
                    if (index > onlyNumbers.length - 1)
                        return@forEach

                    if (it == "_"[0]) {
                        output.append(onlyNumbers.toCharArray()[index])
                        index++
                    } else
                        output.append(it)
                }
                // Replaces the whole content in place, so the field shows only the masked digits.
                s.clear()
                s.append(output.toString())

                editText.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }
}
