package com.zenvalix.model.enums

/**
 * Numeric code of an API response.
 */
data class ResponseCode(val code: Int) {
    companion object {
        /** Throws when the code is null or not a number. */
        fun parse(code: String?): ResponseCode = ResponseCode(code!!.toInt())
    }
}
