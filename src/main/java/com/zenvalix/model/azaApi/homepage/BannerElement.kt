/*
 * Gson model of one home-page banner element. It holds titles, image sources, links and a
 * deeplink. The last two fields are filled after parsing rather than read from the payload.
 */
package com.zenvalix.model.azaApi.homepage

import com.zenvalix.model.analitics.AnalyticsItem
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BannerElement : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("titles")
    var titles: Titles? = null

    @SerializedName("img_info")
    var imageInfo: ImageInfo? = null

    @SerializedName("position")
    val position: Long = 0

    /**
     * Defaults to -1 because Gson builds this class through its no-argument constructor, so a
     * missing product_id leaves -1.
     */
    @SerializedName("product_id")
    val product_id: Long = -1

    @SerializedName("img_src_desktop")
    val img_src_desktop: String? = null

    @SerializedName("img_src_mobile")
    val img_src_mobile: String? = null

    @SerializedName("link_title")
    val link_title: String? = null

    @SerializedName("link_href")
    val link_href: String? = null

    @SerializedName("link_href_mobile")
    val link_href_mobile: LinkHrefMobile? = null

    @SerializedName("deeplink")
    val deeplink: String? = null

    /**
     * This has no SerializedName, so Gson still maps it under its own field name.
     */
    var indexPosition: Int = 0

    /**
     * Set by HomePageData.setupAnalytics, which matches each element to the analytics item at the
     * same position.
     */
    var analyticsItem: AnalyticsItem? = null
}
