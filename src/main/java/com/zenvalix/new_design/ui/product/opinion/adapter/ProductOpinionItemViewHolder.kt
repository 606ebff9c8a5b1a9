/*
 * Fills one review row from a NewReview and lets the user switch the body between the review text
 * and its original content. Both the like icon and the helpful-count text call the same
 * onClickLike callback from the adapter. The translate label shows only when originalContent is
 * non-empty, and its text and underline change each time the body is toggled.
 */
package com.zenvalix.new_design.ui.product.opinion.adapter

import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.databinding.NewDesignProductOpinionItemBinding
import com.zenvalix.model.azaApi.product.NewReview
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.ImageLoader

class ProductOpinionItemViewHolder(private val binding: NewDesignProductOpinionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(data: NewReview, onClickLike: () -> Unit) {
        binding.textUserName.text = data.name
        binding.textAdditionalInfo.text = data.city
        binding.textContentOpinion.text = data.review
        binding.rattingStars.rating = data.rating
        // The thumbs-up count is formatted into the string once, so the shown number changes only
        // when the row is bound again.
        binding.textHelping.text =
            itemView.context.getString(R.string.helpful, data.thumbsup.toString())

        // Only the first image is loaded; an empty imgs list passes null.
        ImageLoader.loadImageWithoutCacheForRecyclerView(
            data.imgs.firstOrNull()?.url,
            binding.imageProduct
        )

        binding.imageLike.setOnClickListener { onClickLike() }

        binding.textHelping.setOnClickListener { onClickLike() }

        binding.translateLabel.visibility = setVisibility(!data.originalContent.isNullOrEmpty())
        // Every bind starts with the review shown, so the label starts in the matching state,
        // underlined from index 31 to its end.
        setUpUnderlineText(
            binding.translateLabel,
            31,
            binding.root.context.getString(R.string.translated_automatically)
        )
        binding.translateLabel.setOnClickListener {
            // The current body text sets the direction. While it contains the review, the body
            // switches to originalContent and the alternate label is underlined in full; otherwise
            // it switches back. Listeners are replaced on each bind, so a recycled view toggles
            // the review bound last.
            if (binding.textContentOpinion.text.contains(data.review)) {
                binding.textContentOpinion.text = data.originalContent
                setUpUnderlineText(
                    binding.translateLabel,
                    0,
                    binding.root.context.getString(R.string.translated_automatically_translate)
                )
            } else {
                binding.textContentOpinion.text = data.review
                setUpUnderlineText(
                    binding.translateLabel,
                    31,
                    binding.root.context.getString(R.string.translated_automatically)
                )
            }

        }
    }

    /**
     * If startIndex is beyond the string's length, setSpan throws. The exception is printed and
     * the label keeps its previous text.
     */
    private fun setUpUnderlineText(tv: AppCompatTextView, startIndex: Int, text: String) {
        try {
            val content = SpannableString(text)
            content.setSpan(UnderlineSpan(), startIndex, content.length, 0)
            tv.text = content
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
