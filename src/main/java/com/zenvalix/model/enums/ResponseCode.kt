package com.zenvalix.model.enums

/**
 * Numeric code of an API response.
 */
data class ResponseCode(val code: Int) {
    companion object {
        /** Null when the code is null or no number: the shop's answers carry their status text there ("error", "ERR_NOT_ALLOWED"). */
        fun parse(code: String?): ResponseCode? = code?.toIntOrNull()?.let { ResponseCode(it) }
    }
}
