/*
 * Gson-mapped block of replacement text: a title, two lists of SuperRichText content and one list
 * of plain strings.
 */
package com.zenvalix.model.azaApi.returns

import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

class ReplacementInfo (

    @SerializedName("title")
    var title: String,
    @SerializedName("content_first")
    var contentFirst: List<SuperRichText>,
    @SerializedName("content_list")
    var contentList : List<String>,
    @SerializedName("content_second")
    var contentSecond : List<SuperRichText>
)
