/*
 * Holds the contact form's subject options and data processing text.
 */
package com.zenvalix.model.azaApi.config

data class ContactForm(
    val subjects: List<String>,
    val dataProcessing: List<SuperRichText>
)
