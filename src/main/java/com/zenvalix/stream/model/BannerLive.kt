/*
 * A serializable banner entry whose hasSeparator field is a String, not a Boolean.
 */
package com.zenvalix.stream.model

import java.io.Serializable

data class BannerLive (
    val label: String,
    val type: String,
    val url: String,
    val hasSeparator: String,
    val style: Style
):Serializable
