package com.zenvalix.manager

import android.util.Base64

/**
 * Credentials that older versions kept in preferences, stored Base64-encoded. With encode = false
 * the value is such a stored one and decoded gives its plain text; with encode = true the value is
 * plain text already.
 */
class Hash(private val value: String?, private val encode: Boolean) {

    /**
     * A stored value that is not valid Base64 throws IllegalArgumentException.
     */
    val decoded: String?
        get() = if (encode || value == null) value
        else String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
}
