/*
 * Shows reviews in a RecyclerView with one ProductOpinionItemViewHolder per row, passing like
 * clicks back to the owner with the review and its position. Assigning items redraws the whole
 * list. updateLike raises one review's count and redraws only that row.
 */
package com.zenvalix.new_design.ui.product.opinion.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.databinding.NewDesignProductOpinionItemBinding
import com.zenvalix.model.azaApi.product.NewReview

class ProductOpinionListAdapter(
    private val onClickLike: (NewReview, position: Int) -> Unit
) : RecyclerView.Adapter<ProductOpinionItemViewHolder>() {

    var items: List<NewReview> = ArrayList()
        set(items) {
            field = items
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductOpinionItemViewHolder {
        val binding = NewDesignProductOpinionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductOpinionItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: ProductOpinionItemViewHolder,
        position: Int
    ) {
        items[position].let {
            // The position is captured when the row is bound and is sent back with the clicked
            // review.
            holder.bind(it) { onClickLike(it, position) }
        }

    }

    fun updateLike(position: Int) {
        // This changes thumbsup on the stored NewReview object itself, so the rebind from
        // notifyItemChanged shows the new count.
        items[position].let {
            it.thumbsup += 1
            notifyItemChanged(position)
        }
    }

}
