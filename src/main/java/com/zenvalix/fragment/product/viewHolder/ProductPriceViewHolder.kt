/*
 * Fills the product price block: the current and previous price, optional lowest-price and sale
 * rows, and an optional coupon section with a copy-to-clipboard action. bind first hides every
 * optional row, then shows each one only when its data is present, so a reused holder never keeps
 * rows from an earlier product. PriceHelper draws the price texts in one of two ways, depending on
 * whether a coupon exists. The share button only calls the callback given at construction.
 */
package com.zenvalix.fragment.product.viewHolder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.zenvalix.R
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.mapToVisible
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec

class ProductPriceViewHolder(parent: ViewGroup,
                             onShareAction: () -> Unit
) : BaseProductDetailsViewHolder(parent, R.layout.view_holder_product_price) {

    val textView: TextViewB2b = itemView.findViewById(R.id.price_text_view)
    val oldPrice: TextViewB2b = itemView.findViewById(R.id.old_price_text_view)
    val shareButton: ImageView = itemView.findViewById(R.id.share_button)
    val couponContainer: LinearLayout = itemView.findViewById(R.id.coupon_container)
    val additionalCoupon: LinearLayout = itemView.findViewById(R.id.additional_coupon)
    val clubLabel: TextViewB2b = itemView.findViewById(R.id.club_label)
    val lowestPriceContainer: LinearLayout = itemView.findViewById(R.id.lowest_price_container)
    val saleInfo: LinearLayout = itemView.findViewById(R.id.sale_info)
    val saleInfoTv: TextViewB2b = itemView.findViewById(R.id.sale_info_tv)
    val couponPrice: TextViewB2b = itemView.findViewById(R.id.coupon_price)
    val lowestPrice: TextViewB2b = itemView.findViewById(R.id.lowest_price)
    val withoutClubTV: TextViewB2b = itemView.findViewById(R.id.without_club_text)

    init {
        shareButton.setOnClickListener { onShareAction() }
    }

    override fun bind(data: ProductDetails?) {
        withoutClubTV.hide()
        lowestPriceContainer.hide()
        saleInfo.hide()
        couponContainer.hide()
        additionalCoupon.hide()
        val hotDeal = data?.hotDeal
        // The hot deal price replaces the regular price whenever a hot deal exists; for example, a
        // price of 100 with a hot deal at 80 gives 80. A hot deal with a null price yields null
        // here, which later falls back to 0.
        val originalPrice: Float? = if (hotDeal != null) hotDeal.price else data?.price

        data?.historyPrice?.let {
            lowestPriceContainer.visibility = View.VISIBLE
            it.applyToTextView(lowestPrice)
            // The tooltip text is the first entry's label. Without an entry or a label, no tooltip
            // is built.
            val balloon = data.historyPriceInfo?.firstOrNull()?.label?.let { label ->
                Balloon.Builder(itemView.context).apply {
                    setArrowSize(12)
                    setWidthRatio(0.6f)
                    setHeight(BalloonSizeSpec.WRAP)
                    setArrowPosition(0.51f)
                    setCornerRadius(4f)
                    setMarginBottom(4)
                    setTextSize(13f)
                    setPadding(6)
                    setText(label)
                    setTextColorResource(R.color.white)
                    setTextIsHtml(true)
                    setBackgroundColorResource(R.color.colorPrimary)
                    setDismissWhenTouchOutside(true)
                    setDismissWhenClicked(true)
                    setBalloonAnimation(BalloonAnimation.FADE)
                    setLifecycleOwner(lifecycleOwner)
                }.build()
            }
            // Tapping the row shows the tooltip above it; when no tooltip was built, the tap does
            // nothing.
            lowestPriceContainer.setOnClickListener { balloon?.showAlignTop(it) }

        }

        data?.saleInfo?.let {
            saleInfo.visibility = View.VISIBLE
            it.applyToTextView(saleInfoTv)
        }

        if (data?.productCoupon != null) {
            couponContainer.visibility = View.VISIBLE

            // Copies the coupon name as plain text and confirms with a short toast.
            couponPrice.setOnClickListener {
                (itemView.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("coupon", data.productCoupon?.name))
                Toast.makeText(itemView.context, itemView.context?.getString(R.string.coupon_copy), Toast.LENGTH_SHORT).show()
            }

            data.productCoupon?.couponLabel?.let {
                it.applyToTextView(couponPrice)
            }

            // With a coupon, the sell price is passed as the old price and the effective price as
            // the new one, each falling back to 0 when null. They are drawn with the WithoutColors
            // variant rather than setUpPriceTexts.
            PriceHelper.setUpPriceTextsWithoutColors(oldPrice, textView, oldPrice = data.sellPrice
                    ?: 0f, price = originalPrice ?: 0f)

            // The rewards-program row is shown only for a rewards coupon and is set to GONE
            // otherwise, so a reused holder does not keep it.
            if (data.productCoupon?.isRewardsProgramCoupon == true) {
                withoutClubTV.visibility = ("born_pl_prod_v6".contains("renee", false)).not().mapToVisible()
                data.productCoupon?.rewardsProgramText?.let {
                    it.applyToTextView(clubLabel)
                }
                additionalCoupon.visibility = View.VISIBLE
            } else {
                additionalCoupon.visibility = View.GONE
            }
        } else {
            // Without a coupon, both prices fall back to 0 when the product data is null.
            PriceHelper.setUpPriceTexts(oldPrice, textView, oldPrice = data?.sellPrice
                    ?: 0f, price = originalPrice ?: 0f)
        }
    }
}
