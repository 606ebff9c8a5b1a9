/*
 * Mutable photo record with a required name and optional photo and size strings.
 */
package com.zenvalix.model.azaApi.returns

data class PhotoImage (
    var name: String,
    var photo: String?,
    var size: String?
)
