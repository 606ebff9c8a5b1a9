/*
 * Shows a list of rows where each row is a list of rich-text segments rendered together into a
 * single title view. Assigning `list` replaces all the data and redraws every row; each view
 * holder hands its row's segments to `NewDesignFormattedRichText.applyToTextView`.
 */
package com.zenvalix.new_design.ui.product.size_recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignRecommendationsToProductInfoBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText

class SizeRecommendationAdapter : RecyclerView.Adapter<SizeRecommendationAdapter.SizeRecommendationViewHolder>() {

    /**
     * Assigning a new list is the only way to update the rows, because the setter runs
     * `notifyDataSetChanged` and every visible row is rebound.
     */
    var list: List<List<SuperRichText>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: SizeRecommendationViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeRecommendationViewHolder {
        return SizeRecommendationViewHolder(
            binding = NewDesignRecommendationsToProductInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            )
      }

    inner class SizeRecommendationViewHolder(private val binding: NewDesignRecommendationsToProductInfoBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: List<SuperRichText>) {
            NewDesignFormattedRichText.applyToTextView(item, binding.title)
        }
    }
}
