/*
 * Binds one product search result row: its image, name, prices, lowest-price history, a promo
 * coupon strip and an optional wishlist heart. The adapter creates the holder and calls bind for
 * each position. bind reads the app config through the injected config task to pick the coupon,
 * and reads the wishlist repository to choose the heart icon. Click handlers are set again on
 * every bind, so a recycled row acts on the product it last received.
 */
package com.zenvalix.new_design.ui.searchByImage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignSearchByImageResultItemBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.product.NewPromoCoupon
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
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

class SearchByImageItemViewHolder(
    private val binding: NewDesignSearchByImageResultItemBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Both dependencies are resolved lazily through Koin on first access, not when the holder is
     * built.
     */
    private val wishlistRepository: WishlistRepository by inject()

    private val getAppConfigTask: GetAppConfigTask by inject()

    /**
     * Returns null when the config task has no data yet or any link of the response chain is null.
     */
    fun getCoupon(): NewPromoCoupon? {
        val result = getAppConfigTask.getDataOrNull()
        if (result != null) {
            return result.response?.configData?.config?.coupon
        }
        return null
    }

    fun getLowestTemp(): List<SuperRichText>? {
        val result = getAppConfigTask.getDataOrNull()
        if (result != null) {
            return result.response?.configData?.config?.lowestTemp
        }
        return null
    }

    fun bind(
        data: Product, onClickOpen: () -> Unit,
        onClickWishlist: ((Product) -> Unit)?
    ) {
        binding.apply {
            ImageLoader.loadImageWithoutCacheForRecyclerView(
                data.photoGallery,
                productImage
            )
            productName.text = data.name
            NewDesignPriceHelper.setPriceTextsWithRegularView(
                regularPrice,
                productPrice,
                data.sellPrice,
                data.price,
                isCouponEnabled = false
            )
            // The tooltip icon shows only when the product has tooltip text. The click falls back
            // to an empty string.
            lowest30Tooltip.setVisibility((data.historyPriceTooltip != null).setVisibility())
            lowest30Tooltip.setOnClickListener {
                it.showTooltip(
                    data.historyPriceTooltip ?: ""
                )
            }
            data.historyPrice?.let {
                lowest30.setVisibility(View.VISIBLE)
                it.applyToTextView(lowest30)
            } ?: run { lowest30.setVisibility(View.GONE) }

            // A null result here sends the coupon strip below down a hide path.
            val promoCoupon = data.getUpdatedPromoCoupon(getCoupon())

            // The strip can show only when the product has a promoted coupon and promoCoupon is
            // non-null. Every other path hides it, so a recycled row never keeps an earlier
            // product's strip.
            data.promotedCoupons?.firstOrNull()?.let {
                if (promoCoupon != null) {
                    additionalInfoView.show()
                    additionalInfoView.setOnClickListener {
                        // Tapping copies the first promoted coupon's name to the clipboard and
                        // shows a short toast.
                        val clipboard =
                            root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(
                            "coupon",
                            data.promotedCoupons?.first()?.name
                        )
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            root.context,
                            root.context.getString(R.string.coupon_copy),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // This overrides the show() above, so the strip stays visible only for a
                    // rewards program coupon.
                    additionalInfoView.setVisibility(
                        promoCoupon.isRewardsProgramCoupon.mapToVisible()
                    )

                    // A missing minimum counts as 0.0 and takes the plain rewards text. A minimum
                    // of "49.99" instead fills MIN_PRICE with "49,99".
                    if ((promoCoupon.minCodePriceValue?.toDouble() ?: 0.0) > 0.0) {
                        promoCoupon.rewardsProgramMinText?.let { t ->
                            t.applyToTextView(
                                clubLabel,
                                "MIN_PRICE",
                                promoCoupon.minCodePriceValue.orEmpty().replace(".", ",")
                            )
                        }
                    } else {
                        promoCoupon.rewardsProgramText?.let { t ->
                            t.applyToTextView(clubLabel)
                        }
                    }
                    // Without a coupon label the strip is hidden, even after the checks above made
                    // it visible.
                    promoCoupon.couponLabel?.let { label ->
                        label.applyToTextView(additionalInfo)
                    } ?:
                    run {
                        additionalInfoView.hide()
                    }
                } else {
                    additionalInfoView.hide()
                }
            } ?: run {
                additionalInfoView.hide()
            }

            lowest30.setVisibility((data.omnibus != null).mapToVisible())
            // This runs after the omnibus line, so lowest30 ends up visible and filled only when
            // historyPrice is present.
            lowest30.setUpdatedOmnibus(data)

            root.setOnClickListener { onClickOpen.invoke() }

            // With no callback the heart is hidden. With one, it shows the stored state: white
            // when the product is in the wishlist, gray when it is not.
            onClickWishlist?.let { callback ->
                wishlistImage.setVisibility(View.VISIBLE)
                if (wishlistRepository.isProductInWishlist(data.id)) {
                    wishlistImage.setImageResource(R.drawable.icn_heart_white_circuit)
                } else {
                    wishlistImage.setImageResource(R.drawable.icn_heart_gray_circuit)
                }
                // The icon flips from the state read before the callback runs. For example, a
                // wishlisted product turns gray, and then the callback receives the product.
                wishlistImage.setOnClickListener {
                    if (wishlistRepository.isProductInWishlist(data.id)) {
                        wishlistImage.setImageResource(R.drawable.icn_heart_gray_circuit)
                    } else {
                        wishlistImage.setImageResource(R.drawable.icn_heart_white_circuit)
                    }
                    callback(data)
                }
            } ?: run {
                binding.wishlistImage.setVisibility(View.GONE)
            }
        }
    }

    /**
     * A null product or a missing historyPrice hides the receiver.
     */
    private fun TextViewB2b.setUpdatedOmnibus(product: Product?) {
        product?.historyPrice?.let {
            setVisibility(View.VISIBLE)
            it.applyToTextView(this)
        } ?: run {
            setVisibility(View.GONE)
        }
    }
}
