/*
 * Shows the product's color name and a horizontal strip of images for its colors, where each image
 * stands for one entry of the product's color list. bind hands the whole ProductDetails to the
 * inner adapter, and the adapter's setter redraws the strip. Photos and click targets are both
 * read from that one color list by position, so the image at index 2 maps back to colors[2] when
 * clicked.
 */
package com.zenvalix.fragment.product.viewHolder

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.azaApi.product.ProductColor
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.textview.TextViewB2b

class ProductColorViewHolder(parent: ViewGroup,
                             onOtherColorClicked: (ProductColor) -> Unit
) : BaseProductDetailsViewHolder(parent, R.layout.view_holder_product_color) {
    val textColor: TextViewB2b = itemView.findViewById(R.id.textColorName)
    val rvOtherColors: RecyclerView = itemView.findViewById(R.id.rv_other_colors)

    val adapter = OtherColorsAdapter { onOtherColorClicked(it) }

    init {
        rvOtherColors.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        rvOtherColors.adapter = adapter
    }

    override fun bind(data: ProductDetails?) {
        adapter.data = data
        textColor.text = itemView.context.getString(R.string.color) + ": " + data?.colorName
    }

    inner class OtherColorsAdapter(private val onOtherColorClicked: (ProductColor) -> Unit) : RecyclerView.Adapter<OtherColorsViewHolder>() {

        var data: ProductDetails? = null
            set(value) {
                field = value
                // Any change redraws the whole strip, because the items are derived from data and
                // no per-item diff is kept.
                notifyDataSetChanged()
            }

        /**
         * This is recomputed on every read, so the item count and binding always follow the latest
         * data; with no data or no colors the strip is empty.
         */
        val list
            get() = data?.colors?.map { it.photo } ?: arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherColorsViewHolder {
            // Clicks report the holder's adapter position. A position outside the list, such as
            // the -1 reported for a detached holder, gives null from getOrNull, and the click is
            // ignored.
            return OtherColorsViewHolder(parent) { position ->
                data?.colors?.getOrNull(position)?.let { onOtherColorClicked(it) }
            }
        }

        override fun onBindViewHolder(holder: OtherColorsViewHolder, position: Int) {
            holder.bind(list[position])
        }

        override fun getItemCount(): Int = list.size
    }

    inner class OtherColorsViewHolder(parent: ViewGroup, onClickAction: (Int) -> Unit)
        : BaseDataViewHolder<String>(parent, R.layout.view_holder_other_colors) {
        val imageView: ImageView = itemView.findViewById(R.id.image)

        init {
            imageView.setOnClickListener { onClickAction(adapterPosition) }
        }

        override fun bind(data: String?) {
            // A null photo leaves the image view untouched, so a reused holder may keep the
            // previous image.
            data?.let {
                ImageLoader.loadImageC(imageView.context, data, imageView)
            }
        }
    }
}
