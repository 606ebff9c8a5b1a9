/*
 * Lists the styles a RichText type string can name, each tied to one exact lowercase string.
 */
package com.zenvalix.model.azaApi.config

enum class RichTextType(var text: String) {
    PLAIN("plain"),
    UNDERLINE("underline"),
    BOLD_UNDERLINE("bold_underline"),
    BOLD("bold"),
    LINE_THROUGH("line-through");

    companion object {
        /**
         * Matching is case-sensitive with a fallback to PLAIN, so both "BOLD" and "italic" yield
         * PLAIN.
         */
        fun fromString(t: String): RichTextType {
            return when (t) {
                PLAIN.text -> PLAIN
                UNDERLINE.text -> UNDERLINE
                BOLD_UNDERLINE.text -> BOLD_UNDERLINE
                BOLD.text -> BOLD
                LINE_THROUGH.text -> LINE_THROUGH
                else -> PLAIN
            }
        }
    }
}
