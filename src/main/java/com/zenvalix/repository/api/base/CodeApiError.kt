/*
 * A Throwable that carries an optional API error code string.
 */
package com.zenvalix.repository.api.base

class CodeApiError(code: String? = null) : Throwable() {
    val code: String? = code
}
