/*
 * Chat modes keyed by integer code.
 */
package com.zenvalix.stream.model

enum class StatusChat(val value: Int) {
    DISABLED(0),
    ENABLED(1);

    companion object {

        /**
         * Unknown codes, such as 7, yield DISABLED.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: DISABLED
    }
}
