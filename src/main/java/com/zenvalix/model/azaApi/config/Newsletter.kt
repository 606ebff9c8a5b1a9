/*
 * Gson model for a newsletter option: a name, a require flag, rich-text blocks and plain text, all
 * mutable.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class Newsletter(
        @SerializedName("name") var name: String,
        @SerializedName("require") var require: Boolean,
        @SerializedName("richText") var richText: List<RichText>,
        @SerializedName("text") var text: String,
) {

}
