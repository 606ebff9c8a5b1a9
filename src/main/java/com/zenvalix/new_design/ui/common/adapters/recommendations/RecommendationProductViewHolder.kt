/*
 * Fills one recommendation card from a Product: image, name, regular and selling price, a 30-day
 * lowest-price line and tooltip, a coupon strip, a wishlist heart and a top label.
 * WishlistRepository and GetAppConfigTask are injected through Koin, and the app config supplies
 * the default coupon and the lowest-price text template. The adapter calls bind each time a row is
 * bound. Each section sets its visibility in both branches, so a recycled view does not keep the
 * previous product's state.
 */
package com.zenvalix.new_design.ui.common.adapters.recommendations

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignRecommendationProductItemBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.NewPromoCoupon
import com.zenvalix.model.azaApi.product.ProductLabel
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.new_design.ui.checkout.applyToTextView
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
import com.squareup.picasso.Picasso
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RecommendationProductViewHolder(private val binding: NewDesignRecommendationProductItemBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Both dependencies are resolved lazily, on first access inside bind or a click, not when the
     * holder is built.
     */
    private val wishlistRepository: WishlistRepository by inject()
    private val getAppConfigTask: GetAppConfigTask by inject()

    /**
     * Gives null while the config task has no data. The result is merged with the product's own
     * coupon in bind.
     */
    fun getCoupon(): NewPromoCoupon? =
        getAppConfigTask.dataOrNull?.response?.configData?.config?.coupon

    /**
     * The returned list is mutated by setUpdatedOmnibus, which writes the formatted price into its
     * second entry.
     */
    fun getLowestTemp(): List<SuperRichText>? =
        getAppConfigTask.dataOrNull?.response?.configData?.config?.lowestTemp

    fun bind(
        data: Product,
        onClickOpen: () -> Unit,
        onClickWishlist: ((Product) -> Unit)?,
        lowestPriceTooltipTmp: String?,
        omnibusFlag: List<ProductLabel>?,
    ) {

        loadImage(data.photoGallery)
        binding.productName.text = data.name

        // The last argument is true when the product has no omnibus price.
        NewDesignPriceHelper.setPriceTextsWithRegularViewForRecommendations(
            binding.regularPrice,
            binding.productPrice,
            data.sellPrice,
            data.price,
            data.omnibus,
            data.omnibus == null
        )

        // The tooltip icon shows only for a discounted product with a non-empty omnibus price. For
        // example, sellPrice 120, price 99 and omnibus "89.99" shows it, while equal prices hide
        // it.
        if (data.sellPrice > data.price && (data.omnibus ?: "").isNotEmpty()) {
            binding.lowest30Tooltip.setVisibility(
                setVisibility(
                    data.sellPrice > data.price && (data.omnibus
                        ?: "").isNotEmpty()
                )
            )
            binding.lowest30Tooltip.setOnClickListener {
                // The template's PRICE placeholder is replaced by the raw omnibus value. With a
                // null template, tapping the icon does nothing.
                lowestPriceTooltipTmp?.let { tmp ->
                    it.showTooltip(
                        tmp.replace("PRICE", data.omnibus ?: "")
                    )
                }
            }
        } else {
            binding.lowest30Tooltip.setVisibility(View.GONE)
        }

        // The visibility set here is recomputed by the omnibus check further down, which runs
        // later in bind.
        data.historyPrice?.let {
            binding.lowest30.setVisibility(View.VISIBLE)
            it.applyToTextView(binding.lowest30)
        } ?: binding.lowest30.setVisibility(View.GONE)

        // coupon
        val coupon = data.getUpdatedPromoCoupon(getCoupon())
        // The strip needs both a discounted price on the first promoted coupon and a coupon merged
        // with the config default.
        if (data.promotedCoupons?.firstOrNull()?.priceAfterDiscount != null && coupon != null) {
            binding.additionalInfoView.show()

            binding.additionalInfoView.setOnClickListener {
                val clipboard =
                    binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is the name of the first promoted coupon, not the merged coupon.
                val clip = ClipData.newPlainText("coupon", data.promotedCoupons?.first()?.name)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    binding.root.context, binding.root.context.getString(R.string.coupon_copy),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            // This overrides the show() above, so the strip stays visible only for rewards-program
            // coupons.
            binding.additionalInfoView.setVisibility(
                mapToVisible(
                    coupon.isRewardsProgramCoupon ?: false
                )
            )
            // A minimum price above zero picks the minimum-price text, with MIN_PRICE replaced by
            // the comma decimal, so "49.99" becomes "49,99". A null or zero value falls back to
            // the plain rewards text.
            if ((coupon.minCodePriceValue?.toDouble()
                    ?: 0.0) > 0.0
            ) {
                coupon.rewardsProgramMinText?.applyToTextView(
                    binding.clubLabel,
                    "MIN_PRICE",
                    (coupon.minCodePriceValue ?: "").replace(".", ",")
                )
            } else {
                coupon.rewardsProgramText?.applyToTextView(binding.clubLabel)
            }
            // Without a coupon label, the whole strip is hidden whatever the rewards check
            // decided.
            coupon.couponLabel?.applyToTextView(binding.additionalInfo)
                ?: binding.additionalInfoView.hide()
        } else {
            binding.additionalInfoView.hide()
        }


        // Needs an omnibus price, two different prices and both prices positive. A zero price
        // hides the line even when a discount exists.
        binding.lowest30.setVisibility(
            mapToVisible(
                data.omnibus != null && data.sellPrice != data.price && data.sellPrice > 0 && data.price > 0
            )
        )
        binding.lowest30.setUpdatedOmnibus(data)

        binding.root.setOnClickListener {
            onClickOpen.invoke()
        }

        if (onClickWishlist != null) {
            binding.wishlistImage.setVisibility(View.VISIBLE)
            if (wishlistRepository.isProductInWishlist(data.id)) {
                binding.wishlistImage.setImageResource(R.drawable.icn_heart_white_circuit)
            } else {
                binding.wishlistImage.setImageResource(R.drawable.icn_heart_gray_circuit)
            }
            // The icon flips to the opposite of the current membership before the callback runs.
            // The picture then reflects the expected new state without waiting for a rebind.
            binding.wishlistImage.setOnClickListener {
                if (wishlistRepository.isProductInWishlist(data.id)) {
                    binding.wishlistImage.setImageResource(R.drawable.icn_heart_gray_circuit)
                } else {
                    binding.wishlistImage.setImageResource(R.drawable.icn_heart_white_circuit)
                }
                onClickWishlist.invoke(data)
            }

        } else {
            binding.wishlistImage.setVisibility(View.GONE)
        }

        with(binding.topTag) {
            // The tag is visible only when an omnibus price and a flag list are both present. Only
            // the first flag supplies the text and colours.
            this.root.setVisibility(setVisibility(data.omnibus != null && omnibusFlag != null))
            this.label.text = omnibusFlag?.firstOrNull()?.text.orEmpty()

            omnibusFlag?.firstOrNull()?.let { flag ->
                this.root.changeBackgroundLabel(flag.backgroundColor)
                this.label.setTextColor(Color.parseColor(flag.textColor))
            }
        }
    }

    /**
     * A null URL loads the placeholder drawable. Any exception from loading is logged, so bind
     * carries on.
     */
    private fun loadImage(photo: String?) {
        try {
            if (photo != null) {
                ImageLoader.loadImageWithoutCacheForRecyclerView(
                    photo,
                    binding.productImage
                )
            } else {
                Picasso.get().load(R.drawable.image_place_holder)
                    .into(binding.productImage)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Repeats the visibility condition from bind, so the text is written only when the line is
     * shown.
     */
    private fun TextViewB2b.setUpdatedOmnibus(data: Product?) {
        if (data?.omnibus != null && data.sellPrice != data.price && data.sellPrice > 0 && data.price > 0) {
            data.omnibus?.let { omnibus ->
                getLowestTemp()?.let { lowestTemp ->
                    if (lowestTemp.size > 1) {
                        lowestTemp[1].label = omnibus.replace(".", ",")
                        lowestTemp.applyToTextView(this)
                        return
                    }
                }
                // The fallback when the config template is missing or too short is hard-coded text
                // with the comma-decimal price.
                this.text = String.format(
                    "Najniższa (30): %s zł",
                    omnibus.replace(".", ",")
                )
            }
        }
    }
}
