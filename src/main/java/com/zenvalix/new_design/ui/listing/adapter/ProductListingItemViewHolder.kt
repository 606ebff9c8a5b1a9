/*
 * Renders one product card in a listing RecyclerView: an image carousel, wishlist heart, name,
 * extra-colour count, prices, first promoted coupon, lowest-price notice and label chips. The
 * adapter calls bind for each position, and bind fills the views from a Product. It reads wishlist
 * state from a Koin-injected WishlistRepository and forwards clicks to the lambdas it receives.
 * Holders are reused, so bind sets both branches of most visibility toggles, and the carousel
 * strips old decorations before adding new ones.
 */
package com.zenvalix.new_design.ui.listing.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignListingProductItemPromoLabelBinding
import com.zenvalix.databinding.NewDesignSimpleProductItemBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.product.ProductLabelType
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.productList.ProductColor
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.new_design.ui.utils.changeBackgroundLabel
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.util.ui.image.IndicatorItemDecoration
import com.zenvalix.util.ui.image.TopCropImageViewPagerAdapter
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.mapToVisible
import com.zenvalix.utils.view.showTooltip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Implements KoinComponent so the `by inject()` delegates below can resolve dependencies without
 * constructor parameters.
 */
class ProductListingItemViewHolder(private val binding: NewDesignSimpleProductItemBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    private val wishlistRepository: WishlistRepository by inject()
    private val getAppConfigTask: GetAppConfigTask by inject()

    /**
     * Returns null if the config task has no data yet or if any link in the chain is null.
     */
    fun getLowestTemp(): List<SuperRichText>? {
        return getAppConfigTask.dataOrNull?.response?.configData?.config?.lowestTemp
    }

    /**
     * Posting queues the icon change on the view's message queue, so it runs on the UI thread
     * after pending work rather than immediately.
     */
    fun updateWishlistImageState(isInWishlist: Boolean) {
        binding.wishlistImage.post {
            if (isInWishlist)
                binding.wishlistImage.setImageResource(R.drawable.icn_heart_white_circuit)
            else {
                binding.wishlistImage.setImageResource(R.drawable.icn_heart_gray_circuit)
            }
        }
    }

    /**
     * A null product returns without touching any view, so a recycled holder keeps showing the
     * previous product's content.
     */
    fun bind(
        data: Product?,
        onClickGoToProductView: ((colorFamilyProduct: ProductColor) -> Unit),
        onClickWishlist: (colorProduct: ProductColor) -> Unit,
        onClickCoupon: (couponName: String) -> Unit
    ) {
        data?.let { product ->

            binding.apply {

                initProductImageRecyclerView(this, product, onClickGoToProductView)

                updateWishlistImageState(wishlistRepository.isProductInWishlist(product.id))

                wishlistImage.setOnClickListener {
                    Timber.e("Add/Remove from wishlist button clicked ${product.id}")
                    // The icon flips to the inverse of the repository's current state before the
                    // callback runs. If the product has no colours, the icon still flips but
                    // onClickWishlist is skipped.
                    updateWishlistImageState(!wishlistRepository.isProductInWishlist(product.id))
                    onClickWishlist(product.colors?.firstOrNull() ?: return@setOnClickListener)
                }

                productName.text = product.name
                // The label counts colours beyond the first one. For example, 4 colours shows a
                // plural string for 3, while 0 or 1 colour hides the label.
                if ((product.colors?.size ?: 0) > 1) {
                    countColorsLabel.visibility = View.VISIBLE
                    countColorsLabel.text = countColorsLabel.resources.getQuantityString(
                        R.plurals.colors,
                        (product.colors?.size ?: 0) - 1,
                        (product.colors?.size ?: 0) - 1
                    )
                } else {
                    countColorsLabel.visibility = View.GONE
                }

                // Only the presence of a first promoted coupon is passed on. The helper decides
                // how the old and new prices are laid out.
                NewDesignPriceHelper.setPriceTextsWithRegularView(
                    regularPriceTextView = regularPrice,
                    textViewCurrentlyPrice = productPrice,
                    oldPrice = product.sellPrice,
                    price = product.price,
                    isCouponEnabled = product.promotedCoupons?.firstOrNull() != null
                )

                // Only the first promoted coupon is shown. With no coupons, the whole block is
                // hidden.
                product.promotedCoupons?.firstOrNull()?.let { coupon ->
                    additionalInfoView.visibility = View.VISIBLE
                    clubIcon.visibility = coupon.isRewardsProgramCoupon.setVisibility()
                    clubLabel.visibility = coupon.isRewardsProgramCoupon.setVisibility()
                    additionalInfo.visibility = (coupon.couponLabel != null).setVisibility()

                    coupon.couponLabel?.let { label ->
                        NewDesignFormattedRichText.applyToTextView(label, additionalInfo)
                    }

                    coupon.rewardsProgramText?.let { label ->
                        NewDesignFormattedRichText.applyToTextView(label, clubLabel)
                    }

                    // All three coupon views report the same coupon name, or an empty string when
                    // the name is null.
                    additionalInfoView.setOnClickListener {
                        onClickCoupon(coupon.name.orEmpty())
                    }

                    additionalInfo.setOnClickListener {
                        onClickCoupon(coupon.name.orEmpty())
                    }

                    clubLabel.setOnClickListener {
                        onClickCoupon(coupon.name.orEmpty())
                    }
                } ?: run { additionalInfoView.visibility = View.GONE }

                // The tooltip opens only when historyPrice exists, even though the icon's
                // visibility depends on historyPriceTooltip.
                lowest30Tooltip.setOnClickListener { view ->
                    if (product.historyPrice != null) {
                        view.showTooltip(product.historyPriceTooltip.orEmpty())
                    }
                }

                lowest30.visibility = (product.historyPrice != null).mapToVisible()
                lowest30Tooltip.visibility = (product.historyPriceTooltip != null).mapToVisible()

                // Text is applied only when historyPrice is non-null. Otherwise the view is
                // already gone from the line above and keeps any earlier text.
                setUpdatedOmnibus(lowest30, product)

                productImageRecyclerView.setOnClickListener { onClickGoToProductView(product.colors?.firstOrNull() ?: return@setOnClickListener) }


                // New adapters are built on every bind. The top list takes at most 2 IMAGE labels
                // and stacks them vertically, while the bottom list keeps every BOTTOM label in a
                // row.
                val topAdapter = BottomAdapter(true)
                topAdapter.data = product.labels?.filter { it.type == ProductLabelType.IMAGE }?.take(2) ?: emptyList()
                topTagsList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                topTagsList.adapter = topAdapter

                val bottomAdapter = BottomAdapter(false)
                bottomAdapter.data = product.labels?.filter { it.type == ProductLabelType.BOTTOM } ?: emptyList()
                bottomTagsList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                bottomTagsList.adapter = bottomAdapter

                // Only the first TOP label is used. Its visibility, text and colours come from
                // that same label each time.
                topTag.root.visibility = (product.labels?.firstOrNull { it.type == ProductLabelType.TOP } != null).setVisibility()
                topTag.label.text = product.labels?.firstOrNull { it.type == ProductLabelType.TOP }?.text
                product.labels?.firstOrNull { it.type == ProductLabelType.TOP }?.let { label ->
                    topTag.root.changeBackgroundLabel(label.backgroundColor)
                    topTag.label.setTextColor(Color.parseColor(label.textColor))
                }
            }
        }
    }

    /**
     * Applies the rich-text history price to the given view and does nothing when the product or
     * its historyPrice is null.
     */
    private fun setUpdatedOmnibus(textView: TextViewB2b, product: Product?) {
        product?.historyPrice?.let { richTextConfig ->
            NewDesignFormattedRichText.applyToTextView(richTextConfig, textView)
        }
    }


    /**
     * Sets up the horizontally snapping image pager for the product's colours.
     */
    private fun initProductImageRecyclerView(
        binding: NewDesignSimpleProductItemBinding,
        product: Product,
        onClickGoToProductView: ((colorFamilyProduct: ProductColor) -> Unit)
    ) {
        binding.productImageRecyclerView.apply {
            // A recycled holder still has the previous product's indicator.
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            // The indicator count comes from the first colour's image list. If there is no colour
            // or no image list, the count is 0.
            addItemDecoration(
                IndicatorItemDecoration(
                    binding.root.context,
                    product.colors?.firstOrNull()?.images?.size ?: 0
                )
            )

            // The adapter receives every colour as its data. A tap on any page opens the first
            // colour.
            adapter = TopCropImageViewPagerAdapter {
                product.colors?.firstOrNull()?.let { colorProduct ->
                    onClickGoToProductView(colorProduct)
                }
            }.also {
                it.data = product.colors
            }
            // PagerSnapHelper.attachToRecyclerView sets an OnFlingListener and throws
            // IllegalStateException if one is already present. Checking for null attaches the
            // helper only on the first bind of this holder.
            if (onFlingListener == null) {
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(this)
            }

        }
    }


    /**
     * Binds one product label chip, setting its background from backgroundColor and parsing
     * textColor with Color.parseColor.
     */
    class TopLabelViewHolder(private val binding: NewDesignListingProductItemPromoLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(label: ProductLabel) {
            binding.apply {
                root.changeBackgroundLabel(label.backgroundColor)
                this.label.text = label.text
                this.label.setTextColor(Color.parseColor(label.textColor))
            }
        }
    }
}
