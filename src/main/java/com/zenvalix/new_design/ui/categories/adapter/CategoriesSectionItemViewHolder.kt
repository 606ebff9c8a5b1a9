/*
 * Binds one category row: the image view is shown and loaded only when a URL is given, the arrow
 * follows hasSubItems, and a tap on the whole row runs the callback.
 */
package com.zenvalix.new_design.ui.categories.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignCategoriesItemBinding
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.ImageLoader
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show

class CategoriesSectionItemViewHolder(
    private val binding: NewDesignCategoriesItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        hasSubItems: Boolean,
        imageUrl: String,
        label: String?,
        onClickSelect: () -> Unit
    ) {
        // An empty URL hides the image view, so a recycled row that showed a picture for an
        // earlier item does not keep showing it.
        if (imageUrl.isNotEmpty()) {
            binding.image.show()
            ImageLoader.loadImageWithoutCacheForRecyclerView(imageUrl, binding.image)
        } else {
            binding.image.hide()
        }

        binding.arrowIcon.visibility = hasSubItems.setVisibility()
        binding.label.text = label
        // The listener is replaced on every bind, so a recycled holder runs only the callback of
        // the item it now shows.
        binding.root.setOnClickListener {
            onClickSelect.invoke()
        }
    }
}
