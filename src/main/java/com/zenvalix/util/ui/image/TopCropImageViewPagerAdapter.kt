/*
 * Feeds the image URLs of one ProductColor, selected by colorPosition, to a pager of top-cropped
 * image items, each of which forwards taps to the shared click callback.
 */
package com.zenvalix.util.ui.image

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.model.azaApi.productList.ProductColor
import com.zenvalix.utils.safeGet

class TopCropImageViewPagerAdapter(private val clickListener: () -> Unit) : RecyclerView.Adapter<TopCropImageViewPagerItemView>() {

    private var colorPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var data: List<ProductColor>? = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopCropImageViewPagerItemView {
        return TopCropImageViewPagerItemView(parent, clickListener)
    }

    override fun getItemCount(): Int {
        // If the data, the selected color or its images is null, the pager has zero items and
        // nothing is bound.
        return data.safeGet(colorPosition)?.images?.size ?: 0
    }

    override fun onBindViewHolder(holder: TopCropImageViewPagerItemView, position: Int) {
        holder.bind(data?.get(colorPosition)?.images?.get(position))
    }
}
