/*
 * Holds one image item for the pager, and every tap on its image runs the click action handed over
 * by the adapter.
 */
package com.zenvalix.util.ui.image

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.util.ImageLoader

class TopCropImageViewPagerItemView(parent: ViewGroup, clickAction: () -> Unit) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_top_crop_image_view, parent, false)
) {
    val imageView: ImageView = itemView.findViewById(R.id.image_tc)

    init {
        imageView.setOnClickListener {
            clickAction.invoke()
        }
    }

    fun bind(url: String?) {
        // Clearing the drawable first keeps a recycled holder from showing its previous image
        // until the loader sets the new one.
        imageView.setImageDrawable(null)
        ImageLoader.loadImageWithoutCacheForRecyclerView(url, imageView)
    }
}
