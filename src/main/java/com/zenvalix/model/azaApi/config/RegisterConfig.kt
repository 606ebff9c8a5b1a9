/*
 * Maps one JSON entry holding a name, a require flag, plain text and a list of RichText segments.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class RegisterConfig(
    @SerializedName("name")
    var name: String,
    @SerializedName("require")
    var require: Boolean,
    @SerializedName("richText")
    var richText: List<RichText>,
    @SerializedName("text")
    var text: String
)
