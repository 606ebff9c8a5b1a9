/*
 * Holds a single messageId, which defaults to 0 when none is given.
 */
package com.zenvalix.stream.model

data class DeleteMessage (val messageId: Int=0)
