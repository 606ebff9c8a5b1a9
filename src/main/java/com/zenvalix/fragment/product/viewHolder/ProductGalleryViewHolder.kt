/*
 * Shows the product photo gallery as a horizontal list that snaps each item to the start edge, and
 * passes the image size supplier and image clicks to the gallery adapter. bind and updateView both
 * give the adapter the gallery photos, or an empty list when there are none. updateView then also
 * calls the adapter's own updateView.
 */
package com.zenvalix.fragment.product.viewHolder

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.azaApi.product.ProductDetails
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import timber.log.Timber

class ProductGalleryViewHolder(parent: ViewGroup,
                               provideGalleryImageSize: () -> Int,
                               openGallery: (Int) -> Unit
) : BaseProductDetailsViewHolder(parent, R.layout.view_holder_gallery) {

    private val viewPager: RecyclerView = itemView.findViewById(R.id.viewPager)

    private val adapter = GalleryAdapter(provideGalleryImageSize) { openGallery(it) }

    init {
        Timber.e("ProductGalleryViewHolder init : ${provideGalleryImageSize()}")
        viewPager.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        // A snap helper is attached only when the list has no fling listener yet, since attaching
        // one over an existing listener throws.
        if (viewPager.onFlingListener == null) {
            val snapHelper = GravitySnapHelper(Gravity.START)
            snapHelper.attachToRecyclerView(viewPager)
        }
        viewPager.adapter = adapter
    }

    override fun bind(data: ProductDetails?) {
        super.bind(data)
        withData {
            adapter.setData(photosGallery ?: arrayListOf())
        }

    }

    fun updateView(data: ProductDetails?) {
        super.bind(data)
        withData {
            adapter.setData(photosGallery ?: arrayListOf())
        }
        adapter.updateView()
    }
}
