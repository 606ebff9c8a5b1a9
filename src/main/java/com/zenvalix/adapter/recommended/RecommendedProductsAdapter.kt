/*
 * Binds a list of recommended products into cards showing title, prices, image, a wishlist heart,
 * an optional coupon banner and a 30-day lowest-price line. setProductList supplies the data.
 * Until it is called the item count is zero, and afterwards the list is never null, which the
 * non-null assertions in binding and clicks rely on. Coupon and lowest-price templates are read
 * from the app config task on every bind. Clicks read the position from the item view's tag, log
 * to SunriseManager when a campaign id is set, and open the product's deep link. Wishlist toggles
 * update the heart asynchronously.
 */
package com.zenvalix.adapter.recommended

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.product.NewPromoCoupon
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.new_design.ui.checkout.applyToTextView
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.tasks.GetAppConfigTask
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.mapToVisible
import com.zenvalix.utils.view.show
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecommendedProductsAdapter(private val context: Context) : RecyclerView.Adapter<ProductViewHolder>(), KoinComponent {

    private val wishlistRepository: WishlistRepository by inject()
    private val getAppConfigTask: GetAppConfigTask by inject()
    /**
     * Written only through setProductList, which turns null into an empty list, so it is null only
     * before the first call.
     */
    var productList: List<Product>? = null
        private set
    /**
     * Click logging to SunriseManager happens only while this is non-null.
     */
    var campaignId: String? = null
    /**
     * Copied onto each bound view under R.id.TAG_IS_LAST_SEEN, so changing it affects only rows
     * bound afterwards.
     */
    var isLastSeen = false

    /**
     * Recomputed on each access, and null whenever the config task has no data yet.
     */
    val coupon: NewPromoCoupon?
        get() = getAppConfigTask.dataOrNull?.response?.configData?.config?.coupon

    val lowestTemp: List<SuperRichText>?
        get() = getAppConfigTask.dataOrNull?.response?.configData?.config?.lowestTemp

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.simple_product_recommendation, parent, false)
        // lateinit lets the click listener refer to the holder it is being passed into.
        lateinit var holder: ProductViewHolder
        holder = ProductViewHolder(view,
            View.OnClickListener {
                // The bound position is stored as the tag of the inflated item view
                val index = view.tag as Int
                // bindingAdapter is the adapter that bound this holder, which differs from this
                // one when it sits inside a ConcatAdapter. When it is null, as for an unbound
                // holder, this adapter is used instead.
                val adapter = holder.bindingAdapter as? RecommendedProductsAdapter ?: this@RecommendedProductsAdapter
                if (adapter.campaignId != null) {
                    val product = adapter.productList!![index]
                    SunriseManager.logRecommendedProductClicked(product, adapter.campaignId!!)
                }
                NavHelper.deeplinkUri(adapter.productList!![index].toProductUri()).sendEvent()
            })
        return holder
    }

    private fun isBoundTo(holder: ProductViewHolder, product: Product): Boolean {
        // Async wishlist callbacks use this check so that a recycled holder now showing another
        // product keeps its heart state.
        val adapter = holder.bindingAdapter as? RecommendedProductsAdapter ?: return false
        return adapter.productList?.getOrNull(holder.bindingAdapterPosition)?.id == product.id
    }

    override fun onViewAttachedToWindow(holder: ProductViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is GridLayoutManager.LayoutParams) {
            // Grid cells take half the screen width minus 10dp, and other layouts minus 20dp. For
            // example, at 1080px width and density 3, that is 540 − 30 = 510px in a grid and 540 −
            // 60 = 480px otherwise.
            layoutParams.width = context.resources.displayMetrics.widthPixels / 2 - (context.resources.displayMetrics.density * 10).toInt()
        } else {
            layoutParams.width = context.resources.displayMetrics.widthPixels / 2 - (context.resources.displayMetrics.density * 20).toInt()
        }
        holder.itemView.layoutParams = layoutParams
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = productList!![position]
        val name = product.name
        holder.heart.isSelected = wishlistRepository.isProductInWishlist(product.id)
        holder.heart.setOnClickListener { onWishlistButtonClicked(product, holder) }
        // The coupon banner is shown only when the first promoted coupon has a price after
        // discount, getUpdatedPromoCoupon returns a coupon, and that coupon has a couponLabel.
        // Every other path hides it.
        val updatedCoupon = product.getUpdatedPromoCoupon(coupon)
        val couponPriceAfterDiscount = product.promotedCoupons?.firstOrNull()?.priceAfterDiscount
        if (couponPriceAfterDiscount != null) {
            updatedCoupon?.let { coupon ->
                holder.couponContainer.show()
                holder.couponContainer.setOnClickListener {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the name of the first promoted coupon, which is not necessarily the
                    // coupon label shown.
                    clipboard.setPrimaryClip(ClipData.newPlainText("coupon", product.promotedCoupons?.first()?.name))
                    Toast.makeText(context, context.getString(R.string.coupon_copy), Toast.LENGTH_SHORT).show()
                }
                holder.clubContainer.visibility = coupon.isRewardsProgramCoupon.mapToVisible()
                // A null minimum counts as 0.0 and selects the plain rewards text. A value such as
                // "50.00" fills MIN_PRICE as "50,00".
                if ((coupon.minCodePriceValue?.toDouble() ?: 0.0) > 0.0) {
                    coupon.rewardsProgramMinText?.let { text ->
                        text.applyToTextView(
                            holder.clubLabel,
                            "MIN_PRICE",
                            (coupon.minCodePriceValue ?: "").replace(".", ",")
                        )
                    }
                } else {
                    coupon.rewardsProgramText?.let { text ->
                        text.applyToTextView(holder.clubLabel)
                    }
                }
                coupon.couponLabel?.let {
                    it.applyToTextView(holder.couponPriceLine)
                } ?: holder.couponContainer.hide()
            } ?: holder.couponContainer.hide()
        } else {
            holder.couponContainer.hide()
        }

        // Uses the same condition as setUpdatedOmnibus, so the line is visible exactly when its
        // text gets set.
        holder.lowest30.visibility = (product.omnibus != null && product.sellPrice != product.price
                && product.sellPrice > 0 && product.price > 0).mapToVisible()
        product.setUpdatedOmnibus(holder.lowest30)
        setUpTextView(holder.tvTitle, name ?: "")

        PriceHelper.setUpNewPriceTexts(holder.tvPriceOld, holder.tvPrice, product.sellPrice, product.price)
        ImageLoader.loadImageForRecomendation(context, product.photoGallery, holder.imgProduct)
        holder.rootView.tag = position
        holder.rootView.setTag(R.id.TAG_IS_LAST_SEEN, isLastSeen)
    }

    private fun Product.setUpdatedOmnibus(textViewLowest: TextViewB2b) {
        if (omnibus != null && sellPrice != price &&
            sellPrice > 0 && price > 0) {
            // For example, an omnibus of "12.99" becomes "12,99". The template's second entry has
            // its label overwritten on the shared config list. Templates with fewer than two
            // entries fall back to the fixed format string.
            omnibus?.let { omnibus ->
                lowestTemp?.let { rich ->
                    if (rich.size > 1) {
                        rich[1].label = omnibus.replace(".", ",")
                        rich.applyToTextView(textViewLowest)
                        // The return skips the fallback text below.
                        return
                    }
                }
                textViewLowest.text = "Najniższa (30): %s zł".format(omnibus.replace(".", ","))
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so an id follows the slot rather than the product when the list
        // changes.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same view type, so all holders are interchangeable.
        return 1023
    }

    override fun getItemCount(): Int {
        return productList?.size ?: 0
    }

    private fun setUpTextView(textView: TextView?, str: String) {
        textView?.run {
            text = str
            show()
        }
    }

    private fun onWishlistButtonClicked(product: Product?, holder: ProductViewHolder) {
        if (product != null) {
            // Captured before the toggle. It decides whether the success counts as an add for
            // analytics, and it is the state restored on error.
            val wasProductOnWishlist = wishlistRepository.isProductInWishlist(product.id)
            wishlistRepository.addOrRemoveProductFromWishlist(product.id).subscribeAzaResponse {
                onSuccess {
                    if (!wasProductOnWishlist) {
                        response.data?.analyticsItem?.let {
                            AnalyticsManager.addToWishlist(it)
                        }
                    }
                    if (isBoundTo(holder, product)) {
                        // The server response decides the heart state. A missing payload shows it
                        // unselected.
                        holder.heart.isSelected = response.data?.isInWishlist(product.id) ?: false
                    }
                }
                onError {
                    if (isBoundTo(holder, product)) {
                        holder.heart.isSelected = wasProductOnWishlist
                    }
                }
            }
        }
    }

    fun setProductList(productList: List<Product>?, campaignId: String?) {
        this.productList = productList ?: ArrayList()
        this.campaignId = campaignId
        // Rebinds every row, refreshing position tags and wishlist hearts.
        notifyDataSetChanged()
    }
}
