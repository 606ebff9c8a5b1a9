/*
 * Validates form input. Each check takes an EditTextFloatingHintB2b, EditText, CheckBox or plain
 * string and usually trims the field text in place first; some checks also strip spaces or dashes.
 * It then sets or clears the field's error message and returns whether the value passed. Messages
 * come from string and plural resources, and the limits come from the constants below. Several
 * field checks call the EditText isLengthCorrect overload first and return early when it fails,
 * leaving that overload's message on the field. Because trimming writes back into the field,
 * running a check changes the text the user sees.
 */
package com.zenvalix.util

import android.content.Context
import android.util.Patterns
import android.widget.CheckBox
import android.widget.EditText
import com.zenvalix.R
import com.zenvalix.util.ui.editText.EditTextFloatingHintB2b
import java.util.regex.Pattern

object Validations {
    const val MIN_PASSWORD_LENGTH = 5
    const val MIN_EMAIL_LENGTH = 5
    const val MIN_PHONE_LENGTH = 9
    const val MAX_LENGTH = 64
    const val MIN_LENGTH = 2

    const val MAX_FLAT_NR_LENGTH = 12
    const val MAX_HOUSE_NR_LENGTH = 12
    const val MAX_STREET_LENGTH = 64
    const val MAX_COMPANY_NAME_LENGTH = 64

    const val MAX_PHONE_LENGTH = 9
    const val MAX_REVIEW_LENGTH = 1024

    const val MAX_NAME_LENGTH = 32
    const val POSTAL_CODE_LENGTH = 6

    fun isEmailCorrect(context: Context, etEmail: EditTextFloatingHintB2b?): Boolean {
        trimAndReplace(etEmail!!)

        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.text).matches()) {
            etEmail.setErrorText(R.string.error_email)
        } else if (etEmail.text.length < MIN_EMAIL_LENGTH) {
            etEmail.setErrorText(
                context.resources.getQuantityString(
                    R.plurals.error_field_too_short,
                    MIN_EMAIL_LENGTH, MIN_EMAIL_LENGTH
                )
            )
        } else {
            etEmail.setErrorText(null)
            return true
        }

        return false
    }

    fun isPasswordValid(etPassword: EditTextFloatingHintB2b): Boolean {
        when {
            // The password is never trimmed, so a leading or trailing space also triggers the
            // white-space error, and that error takes precedence over the length error.
            etPassword.text.contains(" ") -> etPassword.setErrorText(R.string.error_cant_contain_white_spaces)
            etPassword.text.length < MIN_PASSWORD_LENGTH -> etPassword.setErrorText(
                etPassword.context.resources.getQuantityString(
                    R.plurals.error_field_too_short,
                    MIN_PASSWORD_LENGTH, MIN_PASSWORD_LENGTH
                )
            )
            else -> {
                etPassword.setErrorText(null)
                return true
            }
        }
        return false
    }

    /**
     * Trims, then rejects empty text or text longer than MAX_LENGTH (64); a 64-character value
     * still passes.
     */
    fun isNotEmpty(editText: EditTextFloatingHintB2b): Boolean {
        trim(editText)
        when {
            editText.text.isEmpty() -> editText.setErrorText(R.string.error_field_required)
            editText.text.length > MAX_LENGTH -> editText.setErrorText(
                editText.context.resources.getQuantityString(
                    R.plurals.error_field_too_long,
                    MAX_LENGTH, MAX_LENGTH
                )
            )
            else -> {
                editText.setErrorText(null)
                return true
            }
        }
        return false
    }

    /**
     * Both bounds are inclusive: with minLength 2 and maxLength 32, "A" gets the too-short
     * message, "Anna" passes and 33 characters get the too-long message.
     */
    fun isLengthCorrect(context: Context, editTextFloatingHintB2B: EditTextFloatingHintB2b, minLength: Int, maxLength: Int): Boolean {
        trim(editTextFloatingHintB2B)

        if (editTextFloatingHintB2B.text.length < minLength) {
            editTextFloatingHintB2B.setErrorText(
                context.resources.getQuantityString(
                    R.plurals.error_field_too_short,
                    minLength, minLength
                )
            )
        } else if (editTextFloatingHintB2B.text.length > maxLength) {
            editTextFloatingHintB2B.setErrorText(
                context.resources.getQuantityString(
                    R.plurals.error_field_too_long,
                    maxLength, maxLength
                )
            )
        } else {
            editTextFloatingHintB2B.setErrorText(null)
            return true
        }

        return false
    }

    /**
     * Plain EditText twin of the overload above; it reports through the standard error property
     * instead of setErrorText.
     */
    fun isLengthCorrect(context: Context, editText: EditText, minLength: Int, maxLength: Int): Boolean {
        trim(editText)

        if (editText.text.length < minLength) {
            editText.error = context.resources.getQuantityString(
                R.plurals.error_field_too_short,
                minLength, minLength
            )
        } else if (editText.text.length > maxLength) {
            editText.error = context.resources.getQuantityString(
                R.plurals.error_field_too_long,
                maxLength, maxLength
            )
        } else {
            editText.error = null
            return true
        }

        return false
    }

    fun isLengthCorrect(string: String, minLength: Int, maxLength: Int): Boolean {
        // Trims only a local copy, so the caller's string is unchanged; bounds are inclusive as in
        // the field overloads.
        return !(string.trim().length < minLength || string.trim().length > maxLength)
    }

    fun isNIPCorrect(etNIP: EditTextFloatingHintB2b): Boolean {
        // Dashes are removed before the length test, so "123-456-32-18" becomes the ten digits
        // "1234563218".
        removeDashes(etNIP)

        trim(etNIP)

        val nipLength = 10

        if (etNIP.text.length != nipLength) {
            etNIP.setErrorText(R.string.error_nip_length)
            return false
        }

        if (!isOnlyNumbers(etNIP.text)) {
            etNIP.setErrorText(R.string.error_nip_number)
            return false
        }

        val nipNumbers = etNIP.text.toCharArray()
        val nip = IntArray(nipLength)
        for (index in 0 until nipLength) {
            // Each character is parsed as a one-digit string; isOnlyNumbers has already guaranteed
            // that this cannot fail.
            nip[index] = "${nipNumbers[index]}".toInt()
        }

        // Weighted sum of the first nine digits mod 11 must equal the tenth. For 1234563218:
        // 6+10+21+8+15+24+15+12+7 = 118, and 118 % 11 = 8, which matches the last digit. A
        // remainder of 10 can never equal a digit, so such numbers always fail.
        var result = 6 * nip[0] + 5 * nip[1] + 7 * nip[2] + 2 * nip[3] + 3 * nip[4] + 4 * nip[5] + 5 * nip[6] +
                6 * nip[7] + 7 * nip[8]
        result %= 11

        if (nip[9] != result) {
            etNIP.setErrorText(R.string.error_nip_number)
        } else {
            etNIP.setErrorText(null)
            return true
        }

        return false
    }

    fun isPostalCodeCorrect(context: Context, etPostalCode: EditText): Boolean {
        trim(etPostalCode)
        // Requires exactly six characters, which keeps the indexing of positions 0 to 5 below in
        // range.
        if (!isLengthCorrect(context, etPostalCode, POSTAL_CODE_LENGTH, POSTAL_CODE_LENGTH)) return false


        val postalCode = etPostalCode.text?.toString() ?: ""
        // Accepts two digits, a dash and three digits, for example "00-950".
        if (
            isNumber(postalCode[0]) &&
            isNumber(postalCode[1]) &&
            postalCode[2] == '-'&&
            isNumber(postalCode[3]) &&
            isNumber(postalCode[4]) &&
            isNumber(postalCode[5])
        ) {
            etPostalCode.error = null
            return true
        }
        etPostalCode.error = context.getString(R.string.error_postcode)
        return false
    }

    /**
     * Accepts only the ASCII characters '0' to '9', unlike Char.isDigit, which also accepts other
     * Unicode digits.
     */
    fun isNumber(c: Char): Boolean {
        return when {
            c == '0' -> true
            c == '1' -> true
            c == '2' -> true
            c == '3' -> true
            c == '4' -> true
            c == '5' -> true
            c == '6' -> true
            c == '7' -> true
            c == '8' -> true
            c == '9' -> true
            else -> false
        }
    }

    fun isPhoneCorrect(context: Context, etPhone: EditText): Boolean {
        trim(etPhone)
        // Min and max are both MIN_PHONE_LENGTH, so the phone must be exactly 9 characters, all
        // ASCII digits.
        if (!isLengthCorrect(context, etPhone, MIN_PHONE_LENGTH, MIN_PHONE_LENGTH)) return false

        if (!isOnlyNumbers(etPhone.text?.toString())) {
            etPhone.error = context.getString(R.string.error_phone)
            return false
        } else {
            etPhone.error = null
            return true
        }
    }

    /**
     * Same inclusive-bound logic as the EditTextFloatingHintB2b isLengthCorrect, with the same
     * messages.
     */
    fun isPhoneLengthCorrect(context: Context, editTextFloatingHintB2B: EditTextFloatingHintB2b, minLength: Int, maxLength: Int): Boolean {
        trim(editTextFloatingHintB2B)

        if (editTextFloatingHintB2B.text.length < minLength) {
            editTextFloatingHintB2B.setErrorText(
                context.resources.getQuantityString(
                    R.plurals.error_field_too_short,
                    minLength, minLength
                )
            )
        } else if (editTextFloatingHintB2B.text.length > maxLength) {
            editTextFloatingHintB2B.setErrorText(
                context.resources.getQuantityString(
                    R.plurals.error_field_too_long,
                    maxLength, maxLength
                )
            )
        } else {
            editTextFloatingHintB2B.setErrorText(null)
            return true
        }

        return false
    }

    fun isOrderNumberCorrect(context: Context, etOrderNumber: EditTextFloatingHintB2b): Boolean {
        trim(etOrderNumber)
        // Accepts 5 to 12 characters inclusive; on failure the length message set by
        // isLengthCorrect is replaced with the R.string.error_phone text.
        if (!isLengthCorrect(context, etOrderNumber, 5, 12)) {
            etOrderNumber.setErrorText(R.string.error_phone)
            return false
        }

        if (!isOnlyNumbers(etOrderNumber.text)) {
            etOrderNumber.setErrorText(R.string.error_phone)
            return false
        } else {
            etOrderNumber.setErrorText(null)
            return true
        }
    }

    fun isBankAccountCorrect(context: Context, editText: EditTextFloatingHintB2b): Boolean {
        trim(editText)

        // "PL" is prepended to the entered text, so the field holds only the part after the
        // country code.
        return if (!isValidIban("PL${editText.text}")) {
            editText.setErrorText(context.getString(R.string.enter_valid_bank_account))
            false
        } else {
            editText.setErrorText(null)
            true
        }
    }

    // Return true if IBAN is valid
    fun isValidIban(iban: String): Boolean {
        val IBAN_ALPHABET = "^[0-9A-Z]*$"
        val IBAN_MIN_SIZE = 15
        val IBAN_MAX_SIZE = 34

        // Only uppercase letters and digits are allowed, so any space, dash or lowercase letter
        // fails here.
        if (!iban.matches(Regex(IBAN_ALPHABET))) {
            return false
        }

        val trimmed = iban.trim { it <= ' ' }
        if (trimmed.length < IBAN_MIN_SIZE || trimmed.length > IBAN_MAX_SIZE) {
            return false
        }
        // The first four characters (country code and check digits) move to the end, as the mod-97
        // check requires.
        val reformat = trimmed.substring(4) +
                trimmed.substring(0, 4)

        // Mod-97 computed digit by digit; letters expand to two decimal digits
        val remainder = reformat.toCharArray().map {
            it.code
        }.fold(0) { previous, code ->
            val value = code.toChar().toString().toInt(36)
            val multiplier = if (value >= 10) 100 else 10
            (multiplier * previous + value) % 97
        }

        // A valid IBAN leaves remainder 1 after the rearrangement and conversion above.
        return remainder == 1
    }

    /**
     * A null phone becomes "" and fails the exact 9-character length test, so && never passes null
     * on to isOnlyNumbers.
     */
    fun isPhoneStringCorrect(etPhone: String?) = isLengthCorrect(etPhone?.trim() ?: "", MIN_PHONE_LENGTH, MIN_PHONE_LENGTH) && isOnlyNumbers(etPhone?.trim())

    /**
     * Names must be 2 to 32 characters after trimming; the length overload already sets or clears
     * the error.
     */
    fun isNameCorrect(context: Context, editText: EditText): Boolean {
        trim(editText)
        if (!isLengthCorrect(context, editText, MIN_LENGTH, MAX_NAME_LENGTH)) return false
        editText.error = null
        return true
    }

    /**
     * Fails when the box is unchecked and shows the required-field error on the CheckBox itself.
     */
    fun isSelected(context: Context, box: CheckBox): Boolean {
        if (!box.isChecked) {
            box.error = context.getString(R.string.error_field_required)
            return false
        } else {
            box.error = null
            return true
        }
    }

    fun isIdenticalPassword(password: EditTextFloatingHintB2b, confirmPassword: EditTextFloatingHintB2b): Boolean {
        // Compares the two texts exactly, without trimming, so a trailing space in one of them
        // makes them differ; only the confirmation field gets the error.
        if (password.text != confirmPassword.text) {
            confirmPassword.setErrorText(R.string.error_password_equals)
            return false
        } else {
            confirmPassword.setErrorText(null)
            return true
        }
    }

    /**
     * The pattern "[0-9]+" needs at least one digit, so an empty string returns false.
     */
    fun isOnlyNumbers(s: String?) = Pattern.matches("[0-9]+", s)

    private fun trimAndReplace(editText: EditTextFloatingHintB2b?) {
        // Trims characters up to and including the space character (control characters and spaces)
        // from both ends, then removes every remaining space inside the text.
        editText!!.text = editText.text.trim { it <= ' ' }
        editText.text = editText.text.replace(" ", "")
    }

    private fun trim(editText: EditTextFloatingHintB2b) {
        editText.text = editText.text.trim { it <= ' ' }
    }

    private fun trim(editText: EditText) {
        editText.setText(editText.text.toString().trim { it <= ' ' })
    }

    private fun removeDashes(editText: EditTextFloatingHintB2b) {
        // Removes every hyphen, wherever it appears, before the remaining checks run.
        editText.text = editText.text.replace("-", "")
    }

}
