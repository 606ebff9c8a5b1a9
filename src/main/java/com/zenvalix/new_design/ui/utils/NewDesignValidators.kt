/*
 * Each check trims the field's text in place, except the password check, which reads it as typed.
 * It then tests rules in a fixed order and stops at the first failure, which it shows on the
 * layout using a string from the layout's context. It clears the error on success and returns
 * whether the field passed. The phone and name checks call the generic length check, so its
 * messages and its clearing of the error apply to them as well.
 */
package com.zenvalix.new_design.ui.utils

import android.util.Patterns
import com.zenvalix.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

object NewDesignValidators {

    /**
     * Serves as the minimum length for both the email check and the password check.
     */
    private const val MIN_EMAIL_LENGTH = 5

    fun isEmailCorrect(textInput: TextInputEditText, textInputLayout: TextInputLayout): Boolean {
        // The trimmed value is written back into the field, so after this call the caller reads
        // the trimmed text.
        textInput.setText(textInput.text?.trim())
        return when {
            // The format test runs before the length test, so a short malformed address gets the
            // email error rather than the too-short one.
            !Patterns.EMAIL_ADDRESS.matcher(textInput.text.toString()).matches() -> {
                textInputLayout.error = textInputLayout.rootView.context.getString(R.string.error_email)
                false
            }
            (textInput.text?.length ?: 0) < MIN_EMAIL_LENGTH -> {
                // The count picks the plural form and also fills the placeholder; with 5 this
                // gives the message for 5 characters.
                textInputLayout.error = textInputLayout.rootView.context.resources.getQuantityString(R.plurals.error_field_too_short, MIN_EMAIL_LENGTH, MIN_EMAIL_LENGTH)
                false
            }
            else -> {
                textInputLayout.error = null
                true
            }
        }
    }

    /**
     * A space anywhere fails, including a leading or trailing one, because this check does not
     * trim first.
     */
    fun isPasswordValid(textInput: TextInputEditText, textInputLayout: TextInputLayout): Boolean {
        return when {
            textInput.text?.contains(" ") == true -> {
                textInputLayout.error = textInputLayout.rootView.context.getString(R.string.error_cant_contain_white_spaces)
                false
            }
            (textInput.text?.length ?: 0) < MIN_EMAIL_LENGTH -> {
                textInputLayout.error = textInputLayout.rootView.context.resources
                    .getQuantityString(R.plurals.error_field_too_short, MIN_EMAIL_LENGTH, MIN_EMAIL_LENGTH)
                false
            }
            else -> {
                textInputLayout.error = null
                true
            }
        }
    }

    fun isNotEmpty(textInput: TextInputEditText, textInputLayout: TextInputLayout): Boolean {
        val maxLength = 64

        // Input of only spaces trims to nothing and gets the required-field error.
        textInput.setText(textInput.text?.trim())
        return when {
            textInput.text?.isEmpty() == true -> {
                textInputLayout.error = textInputLayout.rootView.context.getString(R.string.error_field_required)
                false
            }
            (textInput.text?.length ?: 0) > maxLength -> {
                textInputLayout.error = textInputLayout.rootView.context.resources
                    .getQuantityString(R.plurals.error_field_too_long, maxLength, maxLength)
                false
            }
            else -> {
                textInputLayout.error = null
                true
            }
        }
    }

    /**
     * Both bounds are inclusive: with 2 and 32, "A" is too short, while 2 or 32 characters pass.
     */
    fun isLengthCorrect(textInput: TextInputEditText, textInputLayout: TextInputLayout, minLength: Int, maxLength: Int): Boolean {
        textInput.setText(textInput.text?.trim())
        return when {
            (textInput.text?.length ?: 0) < minLength -> {
                textInputLayout.error = textInputLayout.rootView.context.resources
                    .getQuantityString(R.plurals.error_field_too_short, minLength, minLength)
                false
            }
            (textInput.text?.length ?: 0) > maxLength -> {
                textInputLayout.error = textInputLayout.rootView.context.resources
                    .getQuantityString(R.plurals.error_field_too_long, maxLength, maxLength)
                false
            }
            else -> {
                textInputLayout.error = null
                true
            }
        }
    }

    fun isPhoneCorrect(textInput: TextInputEditText, textInputLayout: TextInputLayout): Boolean {
        val phoneLength = 9

        textInput.setText(textInput.text?.trim())
        // Because min and max are both 9, any other length gets the too-short or too-long message
        // and never reaches the digit test.
        if (!isLengthCorrect(textInput, textInputLayout, phoneLength, phoneLength)) return false

        // "12345678a" passes the length check but fails here and gets the phone error.
        return if (isOnlyNumbers(textInput.text.toString())) {
            textInputLayout.error = null
            true
        } else {
            textInputLayout.error = textInputLayout.rootView.context.getString(R.string.error_phone)
            false
        }
    }

    /**
     * A name passes on length alone; its characters are not checked.
     */
    fun isNameCorrect(textInput: TextInputEditText, textInputLayout: TextInputLayout): Boolean {
        val minNameLength = 2
        val maxNameLength = 32

        textInput.setText(textInput.text?.trim())
        if (!isLengthCorrect(textInput, textInputLayout, minNameLength, maxNameLength)) return false

        textInputLayout.error = null
        return true
    }

    /**
     * The whole string must match, so at least one ASCII digit is needed and any other character
     * fails.
     */
    private fun isOnlyNumbers(s: String): Boolean =
        Pattern.matches("[0-9]+", s)
}
