/*
 * Shows a single promotion bar in a RecyclerView using the home screen's promotion bar holder, and
 * makes that bar clickable. A tap reads the bar's button link, logs a promotion click and sends a
 * navigation event to a product list for the link's category. The click listener is set once per
 * created holder, while each bind redraws the same bar passed in at construction.
 */
package com.zenvalix.new_design.ui.cart

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.config.Bar
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.new_design.ui.home.adapter.PromotionBarSectionViewHolder

internal class PromotionBarAdapter(
    private val cartFragment: CartFragment,
    private val bar: Bar,
) : RecyclerView.Adapter<PromotionBarSectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionBarSectionViewHolder {
        val holder = PromotionBarSectionViewHolder(
            cartFragment.requireContext(),
            parent,
        )
        // Opens the linked category when the bar points to one.
        holder.itemView.setOnClickListener {
            bar.buttonUrl?.let { linkHref ->
                val categoryId = linkHref.categoryId
                val params = linkHref.params

                // A category id of -1 or lower skips both the click log and the navigation, so the
                // tap does nothing; for example, id 12 navigates and id -1 does not. Null bar
                // content is logged as an empty string.
                if (categoryId > -1) {
                    SunriseManager.promotionClick(bar.content.orEmpty())
                    NavHelper
                        .deeplinkUri(
                            ProductListViewUri(
                                categoryId = categoryId,
                                title = bar.buttonName,
                                params = params,
                                link = bar.buttonUrl?.url,
                            ),
                        )
                        .sendEvent()
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: PromotionBarSectionViewHolder, position: Int) {
        holder.bind(bar)
    }

    /**
     * There is always exactly one item, the bar given at construction.
     */
    override fun getItemCount(): Int = 1
}
