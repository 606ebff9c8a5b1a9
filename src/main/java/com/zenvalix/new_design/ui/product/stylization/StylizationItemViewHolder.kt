/*
 * Binds one product card in the stylization list: image, name, prices, wishlist heart,
 * add-to-basket button, the first promoted coupon, lowest-price history and a TOP label. The
 * wishlist repository and app config come from Koin. Click handling goes to callbacks passed into
 * `bind`, and those listeners capture that call's product. Every branch sets both states of a
 * view, so a recycled holder does not keep the previous product's look.
 */
package com.zenvalix.new_design.ui.product.stylization

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignStylizationProductItemBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.NewPromoCoupon
import com.zenvalix.model.azaApi.product.ProductLabelType
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.new_design.ui.utils.changeBackgroundLabel
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.mapToVisible
import com.zenvalix.utils.view.show
import com.zenvalix.utils.view.showTooltip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StylizationItemViewHolder(
    private val currentProductId: Long,
    private val binding: NewDesignStylizationProductItemBinding
): RecyclerView.ViewHolder(binding.root), KoinComponent {


    /**
     * `by inject()` is lazy, so each dependency is resolved from Koin the first time it is read.
     */
    private val wishlistRepository: WishlistRepository by inject()
    private val getAppConfigTask: GetAppConfigTask by inject()

    /**
     * This is a getter, so it reads the config again on every access. It is null if the config has
     * not loaded or any link in the chain is null.
     */
    val coupon: NewPromoCoupon?
        get() = getAppConfigTask.dataOrNull
            ?.response
            ?.configData
            ?.config
            ?.coupon

    val lowestTemp: List<SuperRichText>?
        get() = getAppConfigTask.dataOrNull
            ?.response
            ?.configData
            ?.config
            ?.lowestTemp

    fun bind(data: Product, onClickOpen: () -> Unit, onClickAddProduct: (Product) -> Unit, addToWishList: (product: Product) -> Unit) {
        with(binding) {
            ImageLoader.loadImageWithoutCacheForRecyclerView(data.photoGallery, productImage)
            productName.text = data.name
            // The heart shows the wishlist state at bind time. The white icon means the product is
            // in the wishlist.
            if(wishlistRepository.isProductInWishlist(data.id)){
                wishlistImage.setImageResource(R.drawable.icn_heart_white_circuit)
            } else {
                wishlistImage.setImageResource(R.drawable.icn_heart_gray_circuit)
            }
            // The last argument is true when the product has at least one promoted coupon.
            NewDesignPriceHelper.setPriceTextsWithRegularView(regularPrice, productPrice,
                data.sellPrice, data.price, data.promotedCoupons?.firstOrNull() != null)
            // Marks the card whose id matches the product currently being viewed.
            actualCartProductLabel.visibility = setVisibility(data.id == currentProductId)

            wishlistImage.setOnClickListener {
                // The icon flips based on the state before `addToWishList` runs. The repository is
                // not read again afterwards.
                if(wishlistRepository.isProductInWishlist(data.id)){
                    wishlistImage.setImageResource(R.drawable.icn_heart_gray_circuit)
                } else {
                    wishlistImage.setImageResource(R.drawable.icn_heart_white_circuit)
                }
                addToWishList(data)
            }

            addButton.apply {
                setOnClickListener {
                    onClickAddProduct(data)
                }
                if (data.addedToBasketFromStylization) {
                    setBackgroundResource(R.drawable.new_design_green_button)
                    text = context.getString(R.string.added_button_label)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.check, 0, 0, 0)
                } else {
                    setBackgroundResource(R.drawable.new_design_button_black_background_selector)
                    text = context.getString(R.string.to_basket_button_label)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plus_white, 0, 0, 0)
                }
            }

            // Only the first promoted coupon is shown. A null or empty coupon list hides the whole
            // info block.
            data.promotedCoupons?.firstOrNull()?.let { coupon ->
                additionalInfoView.show()

                clubIcon.visibility = setVisibility(coupon.isRewardsProgramCoupon)
                clubLabel.visibility = setVisibility(coupon.isRewardsProgramCoupon)

                additionalInfo.visibility = setVisibility(coupon.couponLabel != null)
                coupon.couponLabel?.let { applyToTextView(it, additionalInfo) }
                coupon.rewardsProgramText?.let { applyToTextView(it, clubLabel) }

            } ?: run {
                additionalInfoView.hide()
            }

            // The tooltip icon appears only when `historyPriceLong` exists. Tapping it shows that
            // text as plain text, with an empty string as the fallback.
            lowest30Tooltip.visibility = setVisibility(data.historyPriceLong != null)
            lowest30Tooltip.setOnClickListener {
                showTooltip(it, data.historyPriceLong?.let { text ->
                    NewDesignFormattedRichText.getTextFromSuperRichText(text)
                } ?: "")
            }
            // `historyPrice` controls visibility here, and `setUpdatedOmnibus` fills in the text.
            lowest30.visibility = (data.historyPrice != null).mapToVisible()

            setUpdatedOmnibus(lowest30, data)

            binding.root.setOnClickListener {
                onClickOpen()
            }

            // The first label of type TOP drives visibility, text and colours. With no TOP label,
            // the tag is hidden and its text is set to null.
            binding.topTag.root.visibility = setVisibility(data.labels?.firstOrNull { it.type == ProductLabelType.TOP } != null)
            binding.topTag.label.text = data.labels?.firstOrNull { it.type == ProductLabelType.TOP }?.text

            val label = data.labels?.firstOrNull {
                it.type == ProductLabelType.TOP
            }
            label?.let {
                binding.topTag.root.changeBackgroundLabel(label.backgroundColor)
                // `Color.parseColor` throws `IllegalArgumentException` if `textColor` cannot be
                // parsed.
                binding.topTag.label.setTextColor(Color.parseColor(label.textColor))
            }
        }
    }


    /**
     * Writes the product's history-price rich text into the given view. It does nothing when the
     * product or its `historyPrice` is null.
     */
    private fun setUpdatedOmnibus(
        tvLowest3Prices: TextViewB2b,
        product: Product?,
    ) {
        product?.historyPrice?.let { richText ->
            applyToTextView(richText, tvLowest3Prices)
        }
    }
}
