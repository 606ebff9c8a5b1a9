/*
 * Known status texts of API responses, looked up by their text.
 */
package com.zenvalix.model.enums

enum class ResponseStatus(val text: String) {
    SUCCESS("success"),
    ERROR("error"),
    WARNING("warning"),
    CACHE("chage-hit"),
    ERR_NOT_ALLOWED("ERR_NOT_ALLOWED"),
    ERROR_SAVING("ERR_SAVING"),
    ERR_PRODUCT_NOT_FOUND("ERR_PRODUCT_NOT_FOUND"),
    ERROR_CART("ERR_CART"),
    ERR_EMPTY_CART("ERR_EMPTY_CART"),
    ERR_CHECKOUT("ERR_CHECKOUT"),
    ERR_PLACE_ORDER("ERR_PLACE_ORDER");

    /**
     * A null name also gives null, since no entry's text equals null; when several texts match,
     * the first entry wins.
     */
    companion object {
        /** Case-insensitive; unknown text gives null. */
        fun fromString(name: String?): ResponseStatus? = values().firstOrNull { it.text.equals(name, ignoreCase = true) }
    }
}
