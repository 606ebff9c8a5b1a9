/*
 * Holds an optional id and an optional quantity, both kept as nullable strings.
 */
package com.zenvalix.manager.analytics

data class ParamEventContent(
    val id: String?,
    val quantity: String?,
)
