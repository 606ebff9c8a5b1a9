/*
 * A mutable pair of an error code and its message text.
 */
package com.zenvalix.stream.model

data class ErrorMessage (
     var errorCode: Int,
     var errorMessage: String
)
