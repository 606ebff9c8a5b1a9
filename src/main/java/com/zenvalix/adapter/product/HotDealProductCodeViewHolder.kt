/*
 * Binds one hot deal coupon row: the coupon name, a red-tinted progress bar showing the share of
 * coupons still left, and a remaining-of-total count. Tapping the bar copies the coupon name to
 * the clipboard under the label coupon and shows a short toast.
 */
package com.zenvalix.adapter.product

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zenvalix.R
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.model.azaApi.productList.HotDealProductInfo
import kotlin.math.roundToInt

class HotDealProductCodeViewHolder(context: Context, parent: ViewGroup): AzaBaseViewHolder<HotDealProductInfo>(
    LayoutInflater.from(context)
        .inflate(R.layout.product_hot_deal_coupon_view_holder, parent, false)){

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val counts: TextView = itemView.findViewById(R.id.counts)
    private val couponName: TextView = itemView.findViewById(R.id.coupon_name)
    private val bar: LinearLayout = itemView.findViewById(R.id.hot_deal_bar)

    override fun bind(data: HotDealProductInfo){
        couponName.text = data.name
        // The listener is set again on every bind and captures data, so a recycled row copies the
        // name it currently shows.
        bar.setOnClickListener {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("coupon", data.name)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, context.getString(R.string.coupon_copy), Toast.LENGTH_SHORT).show()

        }
        progressBar.progressTintList =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.backgroundDarkRed))
       // The remaining count is clamped at zero, so neither the bar nor the text goes negative;
       // for example, qty 5 with used 7 gives 0 rather than -2.
       val rest = if(data.qty - data.used < 0) 0 else data.qty - data.used

        // Percent remaining, e.g. 3 of 8 gives 37.5, rounded to 38. A qty of zero gives 0.
        progressBar.progress = if (data.qty == 0) 0 else ((rest.toDouble() / data.qty.toDouble()) * 100).roundToInt()

        // The format string receives the remaining count first and the total second, both passed
        // as text.
        counts.text = context.getString(R.string.hot_deal_count, rest.toString(), data.qty.toString())
    }

}
