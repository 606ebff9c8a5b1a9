/*
 * Supplies SlidingBannerAdapter with banner elements, handles a tapped banner's "show more" and
 * exposes the parent banner.
 */
package com.zenvalix.new_design.ui.home.adapter

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.homepage.Banner
import com.zenvalix.model.azaApi.homepage.BannerElement

abstract class SlidingBannerAdapterProvider : BaseAdapterProvider<BannerElement>() {
    /**
     * Called by the adapter with the element whose card was tapped.
     */
    abstract fun showMore(banner: BannerElement?)
    abstract val parentBanner: Banner?
}
