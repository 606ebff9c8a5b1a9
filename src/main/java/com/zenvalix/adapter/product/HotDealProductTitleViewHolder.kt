/*
 * Shows a section title whose only bound data is an end date string, and counts down to that date
 * in the timer view. isFromCart picks between the cart layout and the product page layout, and
 * both must contain the timer id. An empty or unparsable date hides the timer and cancels any
 * running one. Otherwise a new PromotionBarTimer replaces the previous one.
 */
package com.zenvalix.adapter.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.manager.PromotionBarTimer
import com.zenvalix.util.helpers.DateTimeHelper
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.view.TimerProgressBar
import java.text.ParseException

class HotDealProductTitleViewHolder(context: Context, parent: ViewGroup, isFromCart: Boolean): AzaBaseViewHolder<String>(
    LayoutInflater.from(context)
        .inflate(if(isFromCart) R.layout.cart_hot_deal_title_view_holder else R.layout.product_hot_deal_title_section
            , parent, false)), TimerProgressBar.TimerListener{

    private var timer: PromotionBarTimer? = null
    private val timerView: TextViewB2b = itemView.findViewById(R.id.timer)

    override fun bind(dateTo: String) {
        setPromotionBarText(dateTo)
    }

    private fun setPromotionBarText(dateTo: String) {
        if (dateTo.isEmpty()) {
            timer?.cancel()
            timerView.visibility = View.GONE
        } else {
            // A ParseException from DateTimeHelper is handled the same way as an empty date.
            try {
                val dateToMilliseconds = DateTimeHelper.getMillisecondsTo(dateTo)
                startTimer(dateToMilliseconds)
            } catch (e: ParseException) {
                timer?.cancel()
                timerView.visibility = View.GONE
            }
        }
    }

    private fun startTimer(timeLeftMilliseconds: Long) {
        // The earlier timer must be cancelled before its reference is overwritten, or this holder
        // could no longer stop it.
        timer?.cancel()
        timerView.visibility = View.VISIBLE
        timer = PromotionBarTimer(timeLeftMilliseconds, timerView, this)
        timer!!.start()
    }

    override fun onFinished() {

    }
}
