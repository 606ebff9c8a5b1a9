/*
 * Fills one wishlist row from a RichProduct: image, name, prices, price history and its tooltip,
 * the first promoted coupon, label tags and action buttons. Each call to bind sets the
 * visibilities and click listeners again and builds new adapters for both tag lists, replacing
 * whatever the recycled row showed before. Taps on the row, the trash button and the cart button
 * call the lambdas the adapter supplies. A tap on the coupon area copies the coupon name to the
 * clipboard.
 */
package com.zenvalix.new_design.ui.wishlist.adapter

import android.graphics.Color
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignItemWishlistBinding
import com.zenvalix.model.azaApi.product.ProductLabelType
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.productList.RichProduct
import com.zenvalix.new_design.ui.listing.adapter.BottomAdapter
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.new_design.ui.utils.changeBackgroundLabel
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.mapToVisible
import com.zenvalix.utils.view.showTooltip

class WishlistItemViewHolder(
    private val binding: NewDesignItemWishlistBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: RichProduct,
        onClickAddToCart: () -> Unit,
        onClickRemoveFromWishlist: () -> Unit,
        onClickOpenDetails: () -> Unit,
    ) {
        ImageLoader.loadImageWithoutCacheForRecyclerView(data.photoGallery, binding.productImage)
        binding.productName.text = data.name

        // The regular and current prices come from sellPrice and price, and the helper is also
        // told whether a promoted coupon exists.
        NewDesignPriceHelper.setPriceTextsWithRegularView(
            regularPriceTextView = binding.regularPrice,
            textViewCurrentlyPrice = binding.productPrice,
            oldPrice = data.sellPrice,
            price = data.price,
            isCouponEnabled = data.promotedCoupons?.firstOrNull() != null
        )

        binding.lowest30Tooltip.visibility = setVisibility(
            data.historyPriceTooltip != null
        )

        // The listener reads historyPriceTooltip from the captured product when tapped, and a
        // missing tooltip gives an empty message.
        binding.lowest30Tooltip.setOnClickListener { view ->
            showTooltip(
                view = view,
                message = data.historyPriceTooltip.orEmpty(),
            )
        }

        // When a history price is present it is shown as formatted rich text. When it is absent,
        // the line is set to GONE and removed from the layout.
        data.historyPrice?.let { text ->
            binding.lowest30.visibility = View.VISIBLE
            NewDesignFormattedRichText.applyToTextView(
                contentText = text,
                textView = binding.lowest30
            )
        } ?: run { binding.lowest30.visibility = View.GONE }

        // Only the first promoted coupon is used, the same one the adapter's diff compares. With
        // no coupon, only the container visibility below changes.
        val coupon = data.promotedCoupons?.firstOrNull();

        binding.additionalInfoView.visibility = setVisibility(
            coupon != null
        )

        // The club icon, club label and promo annotation are shown only for rewards programme
        // coupons and hidden for other coupons.
        coupon?.let { coupon ->
            if (coupon.isRewardsProgramCoupon) {
                binding.clubIcon.visibility = setVisibility(coupon.isRewardsProgramCoupon)
                binding.clubLabel.visibility = setVisibility(coupon.isRewardsProgramCoupon)

                binding.annotationPromoCode.visibility = setVisibility(coupon.isRewardsProgramCoupon || !coupon.rewardsProgramText.isNullOrEmpty())

                // Label and club texts are applied only when present, so a null value leaves the
                // view's previous text in place.
                coupon.couponLabel?.let {
                    NewDesignFormattedRichText.applyToTextView(
                        contentText = it,
                        textView = binding.annotationPromoCode
                    )
                }

                coupon.rewardsProgramText?.let {
                    NewDesignFormattedRichText.applyToTextView(
                        contentText = it,
                        textView = binding.clubLabel
                    )
                }
            } else {
                binding.clubIcon.visibility = setVisibility(false)
                binding.clubLabel.visibility = setVisibility(false)
                binding.annotationPromoCode.visibility = setVisibility(false)
            }
        }

        // The coupon is captured at bind time, and with no coupon the clip holds an empty string.
        binding.additionalInfoView.setOnClickListener {
            val clipboard = binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("coupon", coupon?.name ?: "")
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                binding.root.context,
                binding.root.context.getString(R.string.coupon_copy),
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.root.setOnClickListener {
            onClickOpenDetails()
        }

        binding.trashButton.root.setOnClickListener {
            onClickRemoveFromWishlist()
        }

        binding.cartButton.root.setOnClickListener {
            onClickAddToCart()
        }

        binding.lowest30.visibility = (data.historyPrice != null).mapToVisible()
        // Reapplies the history price text. setUpdatedOmnibus does nothing for a null product or a
        // null historyPrice.
        setUpdatedOmnibus(binding.lowest30, data)

        // The first TOP label drives the badge: its presence sets the badge's visibility, its text
        // fills the label and its colours style the badge below.
        binding.topTag.root.visibility = setVisibility(data.labels?.firstOrNull { lbl ->
            lbl.type == ProductLabelType.TOP
        } != null
        )
        binding.topTag.label.text = data.labels?.firstOrNull { lbl ->
            lbl.type == ProductLabelType.TOP
        }?.text

        data.labels?.firstOrNull { lbl ->
            lbl.type == ProductLabelType.TOP
        }?.let { lbl ->
            binding.topTag.root.changeBackgroundLabel(lbl.backgroundColor)
            // textColor must be a colour string that Color.parseColor accepts, otherwise it throws
            // IllegalArgumentException.
            binding.topTag.label.setTextColor(Color.parseColor(lbl.textColor))
        }

        val topAdapter = BottomAdapter(isTop = true)
        // Only IMAGE labels go to the vertical top list, capped at the first two, and with no
        // labels the list is empty.
        topAdapter.data = (
            data.labels?.filter {
                it.type == ProductLabelType.IMAGE
            }?.take(2) ?: listOf()
        )

        binding.topTagsList.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            adapter = topAdapter
        }

        val bottomAdapter = BottomAdapter(isTop = false)
        // All BOTTOM labels go to the horizontal list with no cap.
        bottomAdapter.data = (
            data.labels?.filter {
                it.type == ProductLabelType.BOTTOM
            } ?: listOf()
        )

        binding.bottomTagsList.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = bottomAdapter
        }
    }

    /**
     * Takes Product, so the RichProduct passed from bind is accepted through its supertype.
     */
    private fun setUpdatedOmnibus(textView: TextViewB2b, product: Product?) {
        product?.historyPrice?.let {
            NewDesignFormattedRichText.applyToTextView(
                contentText = it,
                textView = textView
            )
        }
    }
}
