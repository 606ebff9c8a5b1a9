/*
 * Checks text in Material TextInputLayout form fields: each check reads the field's EditText, sets
 * a localized error on the layout when the input fails, and returns false. On success it clears
 * the error and returns true. A null field also returns false. The email and length checks first
 * rewrite the field's text through the extension helpers at the bottom, so they change what the
 * user typed before testing it.
 */
package com.zenvalix.util

import android.util.Patterns
import com.zenvalix.R
import com.google.android.material.textfield.TextInputLayout

object Validate {

    fun email(field: TextInputLayout?): Boolean {
        if (field == null)
            return false

        val minimalLength = 5

        field.trimAndReplaceSpaces()

        // The format test comes before the length test, so malformed input shows the email error
        // even when it is also too short.
        if (!Patterns.EMAIL_ADDRESS.matcher(field.editText?.text.toString()).matches()) {
            field.error = field.context.resources.getString(
                R.string.error_email)
        } else if ((field.editText?.text?.length ?: 0) < minimalLength){
            // minimalLength is both the plural quantity and the format argument, so the message
            // can name the number.
            field.error =  field.context.resources.getQuantityString(
                R.plurals.error_field_too_short,
                minimalLength,
                minimalLength)
        } else {
            field.error = null
            return true
        }

        return false
    }

    fun password(field: TextInputLayout?): Boolean {
        if (field == null)
            return false

        val minimalLength = 5

        // Spaces are rejected here rather than stripped, and this is tested before length.
        if (field.editText?.text?.contains(" ") == true){
            field.error = field.context.resources.getString(
                R.string.error_cant_contain_white_spaces)
        }
        else if ((field.editText?.text?.length ?: 0) < minimalLength){
            field.error =  field.context.resources.getQuantityString(
                R.plurals.error_field_too_short,
                minimalLength,
                minimalLength)
        } else {
            field.error = null
            return true
        }

        return false
    }

    fun areTheSame(field: TextInputLayout?, other: TextInputLayout?): Boolean{
        // The texts are compared as strings, and the error goes on the second field, which is
        // cleared again once they match.
        if (field?.editText?.text?.toString() != other?.editText?.text.toString()){
            other?.error = other?.context?.resources?.getString(
                R.string.error_password_equals)

            return false
        }

        other?.error = null
        return true
    }

    fun length(field: TextInputLayout?, minLength: Int, maxLength: Int): Boolean{
        if (field == null)
            return false

        field.trim()

        // Length is counted after trimming: "  ab  " with minLength 3 becomes "ab", two
        // characters, and fails as too short.
        if ((field.editText?.text?.length ?: 0) < minLength){
            field.error =  field.context.resources.getQuantityString(
                R.plurals.error_field_too_short,
                minLength,
                minLength)
        } else if ((field.editText?.text?.length ?: 0) > maxLength){
            field.error =  field.context.resources.getQuantityString(
                R.plurals.error_field_too_long,
                maxLength,
                maxLength)
        } else {
            field.error = null
            return true
        }

        return false
    }

    fun TextInputLayout?.trimAndReplaceSpaces(){
        val fieldContents = this?.editText?.text?.trim()?.toString()?.replace(" ", "")
        this?.editText?.setText(fieldContents)
    }

    fun TextInputLayout?.trim(){
        // Only leading and trailing whitespace is removed, and inner spaces stay.
        val fieldContents = this?.editText?.text?.trim()?.toString()
        this?.editText?.setText(fieldContents)
    }
}
