/*
 * Shows a list of photo URLs in RecyclerView rows. Each row inflates the photo item layout, gets
 * the shared click callback and is bound to the URL at its position. Replacing the list redraws
 * every row.
 */
package com.zenvalix.new_design.ui.product.photos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignProductPhotoItemBinding

class ProductPhotoListAdapter(
    private val onClick: (position: Int) -> Unit
) : RecyclerView.Adapter<ProductPhotoItemViewHolder>() {

    var items: List<String> = mutableListOf()
        set(value) {
            field = value
            // Any assignment refreshes all rows, even if the new list equals the old one, because
            // no diff is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductPhotoItemViewHolder {
        val binding = NewDesignProductPhotoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ProductPhotoItemViewHolder(binding, onClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProductPhotoItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
