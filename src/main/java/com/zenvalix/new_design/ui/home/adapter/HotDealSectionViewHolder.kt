/*
 * Shows one hot deal in the home list, or collapses the row when there is none. bind fills the
 * coupon name, starts a countdown to dateTo, works out the share of coupons left for the progress
 * bar and hands the products to a nested horizontal adapter. The holder keeps one
 * PromotionBarTimer at a time. A new start, setGone and unbind each cancel the previous timer, so
 * a recycled row never runs two countdowns.
 */
package com.zenvalix.new_design.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.manager.PromotionBarTimer
import com.zenvalix.model.azaApi.HotDeal
import com.zenvalix.model.azaApi.HotDealProduct
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ProductViewUri
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.DateTimeHelper
import com.zenvalix.util.ui.textview.TextViewB2b
import java.text.ParseException
import kotlin.math.roundToInt

/**
 * The home page's hot deal: coupon name, countdown to its end, coupons left and its products.
 * A product tap opens it as a hot deal product.
 */
class HotDealSectionViewHolder(context: Context, parent: ViewGroup) : AzaBaseViewHolder<HotDeal?>(
    LayoutInflater.from(context).inflate(R.layout.home_hot_deal_section, parent, false)
) {
    private val couponName: TextView = itemView.findViewById(R.id.coupon_name)
    private val timerView: TextViewB2b = itemView.findViewById(R.id.timer)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val counts: TextView = itemView.findViewById(R.id.counts)
    private val products: RecyclerView = itemView.findViewById(R.id.products)

    /**
     * The running countdown; it stays null until the first bind that has a deal with a parseable
     * end date.
     */
    private var timer: PromotionBarTimer? = null

    private val productsAdapter = HotDealProductsAdapter()

    init {
        products.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        products.adapter = productsAdapter
    }

    override fun bind(data: HotDeal?) {
        // A null deal returns early through setGone, so none of the views below are touched.
        data ?: return setGone()
        itemView.visibility = View.VISIBLE
        // This restores the height that setGone set to 0; without it, a row that was once
        // collapsed would stay invisible after a deal arrives.
        itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }

        couponName.text = data.name
        startTimer(data.dateTo)

        // Coupons left, never below zero, as a share of all coupons.
        val rest = if (data.qty - data.used < 0) 0 else data.qty - data.used
        // Example: qty 50 and used 38 give rest 12, and 12 / 50 * 100 = 24. With used 60, rest is
        // 0. qty 0 is checked first because 0.0 / 0 is NaN, which roundToInt rejects.
        progressBar.progress = if (data.qty == 0) 0 else ((rest.toDouble() / data.qty) * 100).roundToInt()
        counts.text = context.getString(R.string.hot_deal_count, rest.toString(), data.qty.toString())

        productsAdapter.items = data.products
    }

    /**
     * Hides the row and takes away its height, for when there is no hot deal.
     */
    fun setGone() {
        timer?.cancel()
        itemView.visibility = View.GONE
        itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
    }

    private fun startTimer(dateTo: String) {
        // The earlier countdown is cancelled before a new one starts, so a rebind never leaves two
        // timers writing to the same view.
        timer?.cancel()
        try {
            timerView.visibility = View.VISIBLE
            timer = PromotionBarTimer(DateTimeHelper.getMillisecondsTo(dateTo), timerView)
            timer?.start()
        } catch (e: ParseException) {
            timerView.visibility = View.GONE
        }
    }

    override fun unbind() {
        super.unbind()
        // Stops the countdown when the holder is unbound, so it no longer writes to timerView.
        timer?.cancel()
    }

    /**
     * Each assignment to items redraws all product rows.
     */
    private class HotDealProductsAdapter : RecyclerView.Adapter<HotDealProductViewHolder>() {
        var items: List<HotDealProduct> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HotDealProductViewHolder(parent)

        override fun onBindViewHolder(holder: HotDealProductViewHolder, position: Int) =
            holder.bind(items[position])

        override fun getItemCount(): Int = items.size
    }

    private class HotDealProductViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.home_hot_deal_product, parent, false)
    ) {
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val name: TextView = itemView.findViewById(R.id.name)
        private val oldPrice: TextView = itemView.findViewById(R.id.old_price)
        private val price: TextView = itemView.findViewById(R.id.price)

        fun bind(product: HotDealProduct) {
            ImageLoader.loadImage(product.photoGallery, image)
            name.text = product.name
            product.setPricesToTextViews(oldPrice, price)
            // The listener is replaced on every bind, so a recycled row opens the product it now
            // shows.
            itemView.setOnClickListener {
                NavHelper.deeplinkUri(ProductViewUri(product.id, product.photoZoom, true)).sendEvent()
            }
        }
    }
}
