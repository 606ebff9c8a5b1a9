/*
 * The value passed to ChatListener.onSetBanner, with colors kept as Strings.
 */
package com.zenvalix.stream.model

data class DiscountCodeUpdate(
    val enabled: Boolean,
    val text: String,
    val textColor: String,
    val backgroundColor: String,
    val codeValue: String,
)
