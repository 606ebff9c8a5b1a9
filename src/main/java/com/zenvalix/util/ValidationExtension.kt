/*
 * Extension functions that validate form fields on plain EditText, on the custom
 * EditTextFloatingHintB2b field and on TextInputLayout, each returning a Boolean and setting or
 * clearing the field's error message. Most EditText checks first trim the text and write it back
 * with setText, then go through isLengthCorrect, which sets its own too-short or too-long message,
 * so a check that returns early keeps that message. The TextInputLayout checks test for an empty
 * field first and set an end icon on success. Plain top-level wrappers at the end take the field
 * as an argument.
 */
package com.zenvalix.util

import android.text.Editable
import android.util.Patterns
import android.widget.EditText
import com.zenvalix.R
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b
import com.google.android.material.textfield.TextInputLayout

const val MIN_LENGTH = 2
const val MIN_EMAIL_LENGTH = 5
const val MAX_EMAIL_LENGTH = 254

/**
 * Length including the dash, as in "12-345".
 */
const val POSTAL_CODE_LENGTH = 6

/**
 * Only TextInputLayout.isPhoneNumberCorrect reads this; EditText.isPhoneCorrect has nine written
 * into its regex.
 */
const val EXACT_PHONE_LENGTH = 9
const val MAX_NAME_LENGTH = 32

/**
 * Trims and writes the text back before measuring, so length is counted without outer spaces: with
 * minLength 2, " a " becomes "a", has length 1 and gets the too-short plural message with 2 as
 * both quantity and argument.
 */
fun EditText.isLengthCorrect(minLength: Int, maxLength: Int): Boolean {
    this.setText(this.text?.toString()?.trim().orEmpty().toEditable())
    error = when {
        this.length() < minLength -> context.resources.getQuantityString(R.plurals.error_field_too_short, minLength, minLength)
        this.length() > maxLength -> context.resources.getQuantityString(R.plurals.error_field_too_long, maxLength, maxLength)
        else -> null
    }
    // Inclusive range, so equal bounds demand an exact length.
    return this.length() in minLength..maxLength
}


fun EditText.isPostalCodeCorrect(): Boolean {
    this.trim()

    // On a wrong length the too-short or too-long message from isLengthCorrect stays; the postcode
    // message is only for a bad format.
    if (!this.isLengthCorrect(POSTAL_CODE_LENGTH, POSTAL_CODE_LENGTH)) {
        return false
    }

    val text = this.text.toString()
    // Positions 0, 1, 3, 4 and 5 must be digits and position 2 a dash, so "12-345" passes.
    val valid = text.length == POSTAL_CODE_LENGTH && text[0].isDigit() && text[1].isDigit() && text[2] == '-' && text[3].isDigit() && text[4].isDigit() && text[5].isDigit()
    this.error = if (valid) null else this.context.getString(R.string.error_postcode)

    return valid
}

fun EditTextFloatingHintB2b.isEmailCorrect(): Boolean {
    val email = text.trim().replace(" ", "")
    editText.setText(email.toEditable())

    // Length errors land on the inner editText's error, while pattern results go through
    // setErrorText.
    if (!editText.isLengthCorrect(MIN_EMAIL_LENGTH, MAX_EMAIL_LENGTH)) {
        return false
    }

    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        this.setErrorText(null)

        return true
    }

    this.setErrorText(R.string.error_email)

    return false
}

fun EditText.isPhoneCorrect(): Boolean {
    // The trimmed copy is only matched, never written back; "\d{9}" needs exactly nine ASCII
    // digits.
    val isPhone = this.text.trim().toString().matches(Regex("\\d{9}"))
    if (!isPhone) {
        this.error = "Numer telefonu powinien zawierać 9 cyfr"
    }
    return isPhone
}

fun EditText.isNameCorrect(): Boolean {

    val text = this.text
        ?.toString()
        ?.trim()
        .orEmpty()
    this.setText(text.toEditable())

    if (!this.isLengthCorrect(MIN_LENGTH, MAX_NAME_LENGTH)) {
        return false
    }

    // A name made up of digits only is rejected
    for (char in text) {
        if (!char.isDigit()) {
            this.error = null

            return true
        }
    }

    this.error = context.getString(R.string.error_email)

    return false
}

/**
 * Sets the required-field message through setErrorText when the text is empty, clears it
 * otherwise.
 */
fun EditTextFloatingHintB2b.isNotEmpty(): Boolean {
    this.trim()

    return if (text.isEmpty()) {
        setErrorText(R.string.error_field_required)
        false
    } else {
        setErrorText(null)
        true
    }
}

fun EditText.isValidNumberOrEmpty(): Boolean {
    this.trim()

    if (this.text.isNotEmpty()) {
        // Char.isDigit and isLetter accept Unicode letters and digits; "12a" passes, "12-a" fails
        // at '-'. Empty text skips the loop and passes.
        for (char in this.text) {
            if (char.isDigit()) {
                continue
            }

            if (char.isLetter()) {
                continue
            }

            this.error = context.getString(R.string.error_email)

            return false
        }
    }

    this.error = null

    return true
}

fun EditText.isStreetWithNumberCorrect(): Boolean {
    this.setText(this.text
        ?.toString()
        ?.trim()
        ?.toEditable()
    )
    val text = this.text
        ?.toString()
        .orEmpty()

    if (text.isNotEmpty()) {
        // The outer loop only looks for a first digit; the inner loop then scans the whole text
        // for a letter, and break ends the search when none is found. "Main 5" passes, "55" and
        // "Main" fail.
        for (char in text) {
            if (char.isDigit()) {
                for (currentChar in text) {
                    if (currentChar.isLetter()) {
                        this.error = null

                        return true
                    }
                }
                break
            }
        }
    }

    this.error = context.getString(R.string.error_field_required)

    return false
}

fun EditText.isStreetNumberCorrect(): Boolean {
    // No trimming here; any digit anywhere is enough, so "5a" passes and empty text fails.
    if (this.text.isNotEmpty()) {
        for (char in this.text) {
            if (char.isDigit()) {
                this.error = null

                return true
            }
        }
    }

    this.error = context.getString(R.string.error_field_required)

    return false
}

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

/**
 * Removes dashes anywhere: "123-456-78-90" becomes "1234567890".
 */
fun EditText.removeDashes() {
    val text = this.text
        ?.toString()
        ?.replace("-", "")
        .orEmpty()
    this.setText(text)
}

fun EditText.isNIPCorrect(): Boolean {
    this.removeDashes()
    this.trim()

    if (!this.isLengthCorrect(10, 10)) {
        // Replaces the length message set by isLengthCorrect with the NIP-specific one.
        this.error = this.context.getString(R.string.error_nip_length)
        return false
    }

    val text = this.text.toString()
    // Weighted sum of the first nine digits modulo 11 must equal the check digit
    val weights = intArrayOf(6, 5, 7, 2, 3, 4, 5, 6, 7)
    // There is no separate digit check; Character.getNumericValue gives letters values from 10
    // upward and other characters -1, and these enter the sum as they are.
    val digits = text.map { Character.getNumericValue(it) }

    var sum = 0
    // zip stops at the nine weights, so the tenth digit is left out of the sum. Example: for
    // "1234563218" the sum is 118, 118 % 11 = 8, which matches the last digit 8.
    for ((digit, weight) in digits.take(9).zip(weights.asList())) {
        sum += digit * weight
    }

    val restDivision = sum % 11
    val lastDigit = digits.last()

    // A remainder of 10 can never equal a single check digit, so such numbers fail.
    if (restDivision == lastDigit && restDivision < 10) {
        this.error = null
        return true
    }

    this.error = this.context.getString(R.string.error_nip_number)

    return false
}

/**
 * A null text ends up as an empty string.
 */
fun EditText.trim() {
    this.setText(this.text
        ?.toString()
        ?.trim()
        .orEmpty()
    )
}

fun TextInputLayout.isEmailCorrect(): Boolean {
    return when {
        (this.editText?.text?.length ?: 0) == 0 -> {
            this.error = this.context.resources.getString(R.string.error_empty_field)

            false
        }

        !Patterns.EMAIL_ADDRESS.matcher(this.editText?.text.toString()).matches() -> {
            this.error = this.context.resources.getString(R.string.error_email_V2)

            false
        }

        else -> {
            this.error = null
            // The check icon is set only here; failure branches don't change the icon.
            this.setEndIconDrawable(R.drawable.ic_input_check)

            true
        }
    }
}

fun TextInputLayout.isFirstNameCorrect(): Boolean {
    return when {
        (this.editText?.text?.length ?: 0) == 0 -> {
            this.error = this.context.resources.getString(R.string.error_empty_field)

            false
        }

        // No trimming, so spaces count: " a" has length 2 and passes.
        this.editText?.text?.length!! < 2 -> {
            this.error = context.resources.getQuantityString(R.plurals.error_field_too_short, 2, 2)

            false
        }

        this.editText?.text?.length!! > 64 -> {
            this.error = context.resources.getQuantityString(R.plurals.error_field_too_long, 64, 64)

            false
        }

        else -> {
            this.error = null
            this.setEndIconDrawable(R.drawable.ic_input_check)

            true
        }
    }
}

fun TextInputLayout.isPhoneNumberCorrect(): Boolean {
    return when {
        (this.editText?.text?.length ?: 0) == 0 -> {
            this.error = this.context.resources.getString(R.string.error_empty_field)

            false
        }

        // Only the length is checked, so any nine characters pass.
        this.editText!!.length() == EXACT_PHONE_LENGTH -> {
            this.error = null
            this.setEndIconDrawable(R.drawable.ic_input_check)

            true
        }

        else -> {
            this.error = this.context.resources.getString(R.string.error_phone_number)

            false
        }
    }
}

fun TextInputLayout.isMessageCorrect(): Boolean {
    return when {
        (this.editText?.text?.length ?: 0) == 0 -> {
            this.error = this.context.resources.getString(R.string.error_empty_field)

            false
        }

        this.editText!!.length() > 500 -> {
            this.error = context.resources.getQuantityString(R.plurals.error_field_too_long, 500, 500)
            // Too long gets a warning icon as well as the message.
            this.setEndIconDrawable(R.drawable.ic_input_warning)

            false
        }

        else -> {
            this.error = null
            this.setEndIconDrawable(R.drawable.ic_input_check)

            true
        }
    }
}

fun TextInputLayout.isSubjectsCorrect(): Boolean {
    return when {
        (this.editText?.text?.length ?: 0) == 0 -> {
            this.error = this.context.resources.getString(R.string.error_empty_field)

            false
        }

        // Rejects text that still contains the selection hint string resource.
        this.editText?.text?.contains(this.context.resources.getString(R.string.subjects_select_hint)) == true -> {
            this.error = this.context.resources.getString(R.string.error_subjects)

            false
        }

        else -> {
            this.error = null
            this.setEndIconDrawable(R.drawable.arrow_down_bold)

            true
        }
    }
}

// The same checks called with the field as an argument, e.g. isNameCorrect(city).
@JvmName("isPostalCodeCorrectOf")
fun isPostalCodeCorrect(editText: EditText): Boolean = editText.isPostalCodeCorrect()

@JvmName("isPhoneCorrectOf")
fun isPhoneCorrect(editText: EditText): Boolean = editText.isPhoneCorrect()

@JvmName("isNameCorrectOf")
fun isNameCorrect(editText: EditText): Boolean = editText.isNameCorrect()

@JvmName("isValidNumberOrEmptyOf")
fun isValidNumberOrEmpty(editText: EditText): Boolean = editText.isValidNumberOrEmpty()

@JvmName("isStreetNumberCorrectOf")
fun isStreetNumberCorrect(editText: EditText): Boolean = editText.isStreetNumberCorrect()

@JvmName("isNIPCorrectOf")
fun isNIPCorrect(editText: EditText): Boolean = editText.isNIPCorrect()

/**
 * The same signature clash applies to String.toEditable, hence the distinct JVM name.
 */
@JvmName("toEditableOf")
fun toEditable(text: String): Editable = text.toEditable()
