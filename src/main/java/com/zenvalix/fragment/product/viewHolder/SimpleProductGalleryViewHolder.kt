/*
 * Shows a gallery image loaded with Picasso from the second string of each bound pair, and sizes
 * the item from a width supplied by provideGalleryImageSize.
 */
package com.zenvalix.fragment.product.viewHolder

import android.view.ViewGroup
import android.widget.ImageView
import com.zenvalix.R
import com.zenvalix.utils.view.updateLayoutParams
import com.squareup.picasso.Picasso

class SimpleProductGalleryViewHolder(parent: ViewGroup, private val provideGalleryImageSize: () -> Int?) :
    SimpleBaseProductViewHolder(parent, R.layout.view_holder_simple_gallery) {

    private val imageView: ImageView
    private var imageWidth: Int? = null

    init {
        imageView = itemView.findViewById(R.id.image)
    }

    /**
     * Lets callers set the image view's width directly, where a null size becomes 0.
     */
    val update: (Int?) -> Unit = { size ->
        imageView.updateLayoutParams<ViewGroup.LayoutParams> {
            it.width = size ?: 0
        }
    }

    private fun updateWidth() {
        imageWidth = provideGalleryImageSize()
        if (imageWidth != 0)
            itemView.layoutParams.width = imageWidth ?: 0
    }

    override fun bind(data: Pair<String, String>?) {
        // The provider is asked again on each bind while the cached width is null or 0; once it
        // returns a non-zero value, later binds reuse it.
        if ((imageWidth ?: 0) == 0) updateWidth()
        Picasso.get().load(data?.second).into(imageView)
    }
}
