/*
 * Carries one contact form submission; the agreements map may be null.
 */
package com.zenvalix.model.azaApi.config

data class ContactFormBody(
    val name: String,
    val email: String,
    val phone: String,
    val topic: String,
    val body: String,
    val agreements: Map<String,Int>?
)
