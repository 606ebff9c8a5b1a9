/*
 * A serializable holder for the list of BannerLive entries in one bar.
 */
package com.zenvalix.stream.model

import java.io.Serializable

data class BarBanner (
    val bar: List<BannerLive>
):Serializable
