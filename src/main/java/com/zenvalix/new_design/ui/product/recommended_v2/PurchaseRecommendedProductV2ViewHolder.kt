/*
 * Fills one recommended-product card from a RecommendationProduct: its photo, name, sale and
 * regular price, lowest-recent-price text with a tooltip, a wishlist heart, a TOP tag and two
 * lists of labels. bind is the only entry point. It reads the injected WishlistRepository to pick
 * the heart icon and hands clicks back to the caller through its callbacks. Labels are split by
 * ProductLabelType: the first TOP label styles the tag, IMAGE labels feed a vertical list and
 * BOTTOM labels feed a horizontal one, each through its own BottomAdapter.
 */
package com.zenvalix.new_design.ui.product.recommended_v2

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.databinding.NewDesignPurchaseRecommendedProductItemBinding
import com.zenvalix.model.azaApi.product.ProductLabelType
import com.zenvalix.model.azaApi.recommendations.RecommendationProduct
import com.zenvalix.new_design.ui.listing.adapter.BottomAdapter
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.new_design.ui.utils.changeBackgroundLabel
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.util.ImageLoader
import com.zenvalix.utils.view.showTooltip

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PurchaseRecommendedProductV2ViewHolder(
    private val binding: NewDesignPurchaseRecommendedProductItemBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Koin resolves this lazily, so the lookup happens at the first wishlist check in bind.
     */
    private val wishlistRepository by inject<WishlistRepository>()

    @SuppressLint("SetTextI18n")
    fun bind(
        data: RecommendationProduct,
        isLastProduct: Boolean,
        backToTopOnClick: () -> Unit,
        onClickOpen: () -> Unit,
        onClickWishlist: ((RecommendationProduct) -> Unit)?
    ) {
        // The image is loaded only when a gallery exists; with null, the image view keeps whatever
        // it showed before.
        data.photoGallery?.let {
            ImageLoader.loadImage(it, binding.productImage)
        }
        binding.productName.text = data.name

        binding.productPrice.text = data.price

        binding.root.setOnClickListener {
            onClickOpen()
        }

        // The helper receives both price views and the raw strings; a null sale or regular price
        // is passed as an empty string.
        NewDesignPriceHelper.setPriceTextsWithRegularViewByStrings(
            binding.regularPrice, binding.productPrice,
            data.salePrice ?: "", data.price ?: "", false
        )

        // Both this block and the historyPrice block below target lowest30Tooltip, so the
        // visibility and listener set here are replaced by those set later.
        binding.lowest30Tooltip.visibility = setVisibility(data.historyPriceLong != null)
        binding.lowest30Tooltip.setOnClickListener {
            // The tooltip shows the plain text of the rich-text field, or an empty string when the
            // field is null.
            showTooltip(it, data.historyPriceLong.let { htmlContent ->
                when (htmlContent != null) {
                    false -> {
                        ""
                    }

                    else -> {
                        NewDesignFormattedRichText.getTextFromSuperRichText(htmlContent)
                    }
                }
            } ?: "")
        }

        // lowest30 shows the formatted history price and is hidden when the field is null.
        data.historyPrice.let {
            if (it != null) {

                binding.lowest30.visibility = VISIBLE
                NewDesignFormattedRichText.applyToTextView(
                    it,
                    textView = binding.lowest30
                )
            } else {
                binding.lowest30.visibility = GONE
            }
        }

        // This sets the final tooltip state: it is visible exactly when lowest30 is, and a tap
        // shows historyPrice.
        binding.lowest30Tooltip.visibility = setVisibility(data.historyPrice != null)
        binding.lowest30Tooltip.setOnClickListener {
            showTooltip(it, data.historyPrice.let { htmlContent ->
                when (htmlContent != null) {
                    false -> {
                        ""
                    }

                    else -> {
                        NewDesignFormattedRichText.getTextFromSuperRichText(htmlContent)
                    }
                }
            } ?: "")
        }

        // Passing a null wishlist callback hides the heart entirely.
        if (onClickWishlist != null) {
            binding.wishlistImage.visibility = VISIBLE
            if (wishlistRepository.isProductInWishlist(data.id))
                binding.wishlistImage.setImageResource(R.drawable.icn_heart_white_circuit)
            else
                binding.wishlistImage.setImageResource(R.drawable.icn_heart_gray_circuit)
            // The icon flips before the callback runs, based on repository state at the moment of
            // the tap: a product already in the wishlist turns gray and one not in it turns white.
            // This listener does not change the repository itself; that is left to
            // onClickWishlist.
            binding.wishlistImage.setOnClickListener {
                if (wishlistRepository.isProductInWishlist(data.id)) {
                    binding.wishlistImage.setImageResource(R.drawable.icn_heart_gray_circuit)
                } else {
                    binding.wishlistImage.setImageResource(R.drawable.icn_heart_white_circuit)
                }
                onClickWishlist(data)
            }
        } else {
            binding.wishlistImage.visibility = GONE
        }

        // The tag shows only when some label has type TOP, and its text comes from the first such
        // label.
        binding.topTag.root.visibility =
            setVisibility(data.labels?.find { it.type == ProductLabelType.TOP } != null)
        binding.topTag.label.text =
            data.labels?.find { it.type == ProductLabelType.TOP }?.text

        // The colors come from the same first TOP label. When there is none, the tag is hidden and
        // its colors are left unchanged.
        data.labels?.firstOrNull { it.type == ProductLabelType.TOP }?.let { label ->
            binding.topTag.root.changeBackgroundLabel(label.backgroundColor)
            binding.topTag.label.setTextColor(Color.parseColor(label.textColor))
        }


        // At most two IMAGE labels are stacked vertically, and a null labels list gives an empty
        // list. A new adapter and layout manager are created on every bind.
        val topBottomAdaper = BottomAdapter(isTop = true)
        topBottomAdaper.data = (
            data.labels?.filter { it.type == ProductLabelType.IMAGE }?.take(2) ?: emptyList()
        )
        binding.topTagsList.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        binding.topTagsList.adapter = topBottomAdaper

        // Every BOTTOM label is laid out in one horizontal row, with no limit on count.
        val adaper = BottomAdapter(isTop = false)
        adaper.data = (
            data.labels?.filter { it.type == ProductLabelType.BOTTOM } ?: emptyList()
        )
        binding.bottomTagsList.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.bottomTagsList.adapter = adaper


    }


}
