/*
 * Wraps the contact form options in a response, read from data.
 */
package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.ResponseModelBase

data class ContactFormResponse(
    val data: ContactForm
): ResponseModelBase()
