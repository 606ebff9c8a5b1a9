/*
 * Wraps a single conn string, with no other behavior.
 */
package com.zenvalix.stream.model

data class WelcomeMessage(
    val conn: String
)
