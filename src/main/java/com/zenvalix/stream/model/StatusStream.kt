/*
 * Stream states by integer code 0 to 2; fromInt maps others to DISABLED.
 */
package com.zenvalix.stream.model

enum class StatusStream(val value: Int) {
    DISABLED(0),
    WAITING(1),
    ENABLED(2);

    companion object {

        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: DISABLED
    }
}
