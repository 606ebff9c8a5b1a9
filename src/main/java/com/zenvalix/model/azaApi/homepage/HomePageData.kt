/*
 * Gson model of the home-page payload. It holds banners, the analytics list, categories, info
 * banners, newsletter and bar data. HomePageResponse sets status, which isCached then checks. Call
 * setupAnalytics after parsing so banner elements get their analytics items.
 */
package com.zenvalix.model.azaApi.homepage

import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.config.Bar
import com.zenvalix.model.enums.ResponseStatus
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HomePageData : Serializable{
    @SerializedName("banners")
    var bannerList: List<Banner>? = null
    @SerializedName("analytics")
    var analyticsItem: AnalyticsItem? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("hash")
    var hash: String? = null
    @SerializedName("popularCategories")
    var popularCategories: List<PopularCategory>? = null
    @SerializedName("infoBanners")
    var infoBanners: List<InfoBanner>? = null
    @SerializedName("newsletter")
    var newsletter: Newsletter? = null
    @SerializedName("visualSearchImage")
    var visualSearchImage: List<String>? = null
    @SerializedName("bar")
    var bar: Bar? = null

    /**
     * Only true when the status copied in by HomePageResponse.data equals the CACHE text.
     */
    fun isCached(): Boolean{
        return status == ResponseStatus.CACHE.text
    }

    /**
     * Walks all elements of all banners in order and gives each the analytics item at the same
     * index. With 3 items and 5 elements, elements 0 to 2 get items and the loop returns. With no
     * items, the first element gets null, then the loop returns.
     */
    fun setupAnalytics() {
        var i = 0
        bannerList?.flatMap { it.elementsList }?.forEach {
            it.analyticsItem = analyticsItem?.items?.getOrNull(i)
            i++
            if (i >= analyticsItem?.items?.size ?: 0) return
        }
    }

    /**
     * Returns true when the hash differs or is null. Old "a" and a null hash give true, and equal
     * non-null hashes give false.
     */
    fun hasChanged(oldHash: String) : Boolean {
        return oldHash != hash || hash == null
    }
}
