/*
 * Shows a list of image URLs as rows that switch between a single image and a grid of up to four.
 * Assigning photosList splits the URLs into blocks whose sizes repeat 1, 4, 4, 1, and that block
 * list sets the item count. Each block's size picks its view type: a block of one URL uses the
 * single layout, and any larger block uses the grid. Tapping an image passes that image's URL to
 * onClickItem. Every assignment rebuilds all the blocks and redraws the whole list.
 */
package com.zenvalix.new_design.ui.component.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.databinding.NewDesignContainerImageItemBinding
import com.zenvalix.databinding.NewDesignSingleImageItemBinding
import com.bumptech.glide.Glide

class SearchImageExampleAdapter(
    val onClickItem: (url: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SearchImageExampleViewHolder(val binding: NewDesignSingleImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Only the first URL of the block is used. Blocks made by createPhotoList always hold at
         * least one URL, so url is null only if an empty list is passed in.
         */
        fun bind(item: List<String>, onClickItem: (url: String) -> Unit) {
            val url = item.firstOrNull()
            url?.let {
                Glide.with(binding.root).load(url).into(binding.image1)
                // The whole row is clickable here, while the grid holder sets a listener on each
                // image.
                binding.root.setOnClickListener {
                    onClickItem(url)
                }
            }
        }

    }

    inner class SearchImageExampleContainerViewHolder(val binding: NewDesignContainerImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each slot loads and forwards its own URL. Slots beyond the block's size are cleared.
         */
        fun bind(items: List<String>, onClickItem: (url: String) -> Unit) {
            // Grid blocks always have at least two URLs, because a block of one goes to the single
            // layout. So slots 1 and 2 are always filled, and only slots 3 and 4 can be empty. For
            // example, 8 photos end in a block of 3, which leaves slot 4 empty.
            items.getOrNull(0)?.let { url ->
                Glide.with(binding.root).load(url).into(binding.image1)
                binding.image1.setOnClickListener { onClickItem(url) }
            }
            items.getOrNull(1)?.let { url ->
                Glide.with(binding.root).load(url).into(binding.image2)
                binding.image2.setOnClickListener { onClickItem(url) }
            }
            items.getOrNull(2)?.let { url ->
                Glide.with(binding.root).load(url).into(binding.image3)
                binding.image3.setOnClickListener { onClickItem(url) }
            } ?: clearSlot(binding.image3)
            items.getOrNull(3)?.let { url ->
                Glide.with(binding.root).load(url).into(binding.image4)
                binding.image4.setOnClickListener { onClickItem(url) }
            } ?: clearSlot(binding.image4)
        }

        /**
         * Clearing through Glide cancels a pending load, so an image requested for an earlier
         * block cannot arrive in a slot that should now be empty.
         */
        private fun clearSlot(image: ImageView) {
            Glide.with(binding.root).clear(image)
            image.setImageDrawable(null)
            image.setOnClickListener(null)
        }

    }

    /**
     * Every assignment, even of the same list, re-splits the blocks.
     */
    var photosList: List<String> = emptyList()
        set(value) {
            field = value
            createPhotoList()
        }

    private var photosListContainers: List<List<String>> = emptyList()
        set(value) {
            field = value
            // There is no diffing, so every visible row rebinds and reloads its images.
            notifyDataSetChanged()
        }

    // Splits the photos into blocks whose sizes cycle through the pattern 1, 4, 4, 1
    private fun createPhotoList() {
        val patterns = listOf(1, 4, 4, 1)
        var currentIndex = 0
        var patternIndex = 0
        val filteredData = mutableListOf<List<String>>()
        // Example with 11 photos: the blocks are [0], [1..4], [5..8], [9], [10]. The fifth block
        // wraps back to pattern size 1.
        while (currentIndex < photosList.size) {
            val patternSize = patterns[patternIndex % patterns.size]
            // The last block is trimmed to what remains. For example, 3 photos give blocks of 1
            // and 2.
            val endIndex = (currentIndex + patternSize).coerceAtMost(photosList.size)
            // subList returns a view backed by photosList, not a copy.
            val filteredBlock = photosList.subList(currentIndex, endIndex)
            filteredData.add(filteredBlock)

            currentIndex = endIndex
            patternIndex++
        }
        photosListContainers = filteredData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 1 is the single layout and 2 is the grid. Any other value falls back to the single
        // layout.
        return when (viewType) {
            1 -> SearchImageExampleViewHolder(
                NewDesignSingleImageItemBinding.inflate(
                    inflater, parent, false
                )
            )

            2 -> SearchImageExampleContainerViewHolder(
                NewDesignContainerImageItemBinding.inflate(
                    inflater, parent, false
                )
            )

            else -> SearchImageExampleViewHolder(
                NewDesignSingleImageItemBinding.inflate(
                    inflater, parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The is-checks keep each bind call matched to its holder class. Any other view type binds
        // nothing.
        when (holder.itemViewType) {
            1 -> {
                if (holder is SearchImageExampleViewHolder) {
                    holder.bind(photosListContainers[position], onClickItem)
                }
            }

            2 -> {
                if (holder is SearchImageExampleContainerViewHolder) {
                    holder.bind(photosListContainers[position], onClickItem)
                }
            }
        }
    }

    override fun getItemCount(): Int = photosListContainers.size
    override fun getItemViewType(position: Int): Int {
        // Blocks of 2, 3 or 4 URLs all use the grid layout.
        return if (photosListContainers[position].size != 1) {
            2
        } else {
            1
        }
    }

}
