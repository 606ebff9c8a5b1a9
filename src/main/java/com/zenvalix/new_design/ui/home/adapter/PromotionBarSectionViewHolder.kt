/*
 * Renders a promotion bar from a config Bar: colours, message, an optional countdown and an action
 * button. bind delegates to setPromotionBarText, which stores the content and button link in
 * fields, applies colours only for non-empty strings and starts a PromotionBarTimer on the timer
 * view when the expiry date can be read. Each holder owns at most one timer: startTimer cancels
 * the previous one, and unbind cancels it when the holder is released.
 */
package com.zenvalix.new_design.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.zenvalix.R
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.manager.PromotionBarTimer
import com.zenvalix.model.azaApi.config.Bar
import com.zenvalix.model.azaApi.homepage.LinkHrefMobile
import com.zenvalix.util.helpers.DateTimeHelper

import java.text.ParseException

class PromotionBarSectionViewHolder(context: Context, parent: ViewGroup) :
    AzaBaseViewHolder<Bar>(
        LayoutInflater.from(context).inflate(
            R.layout.home_recycler_item_promotion_bar,
            parent,
            false
        )
    ) {
    private val tvHomepagePromotionBar: AppCompatTextView = itemView.findViewById(R.id.tv_homepage_promotion_bar)
    private val tvPromotionTimer: AppCompatTextView = itemView.findViewById(R.id.tv_homepage_promotion_bar_timer)
    private val btnPromotionBar: AppCompatTextView = itemView.findViewById(R.id.btn_promotion_bar)
    private var barInfoText: String? = null
    /**
     * Only decides whether the action button is shown.
     */
    private var linkHrefMobile: LinkHrefMobile? = null
    private var timer: PromotionBarTimer? = null

    public override fun bind(data: Bar) {
        setPromotionBarText(data)
    }

    private fun setPromotionBarText(data: Bar?) {
        if (data != null) {
            val timerExpirationDate: String? = data.timerExpirationDate
            val textColor: String? = data.textColor
            val backgroundColor: String? = data.backgroundColor
            val buttonName: String? = data.buttonName
            barInfoText = data.content
            linkHrefMobile = data.buttonUrl
            // A null or empty colour leaves whatever colour a recycled holder already had, as
            // colours are never reset here.
            if ((textColor != null) && (textColor.length > 0)) {
                val color: Int = Color.parseColor(textColor)
                tvHomepagePromotionBar.setTextColor(color)
            }
            if ((backgroundColor != null) && (backgroundColor.length > 0)) {
                val color: Int = Color.parseColor(backgroundColor)
                itemView.setBackgroundColor(color)
            }
            // With null or empty content, neither the message nor the timer is touched, so both
            // keep their state from any earlier bind.
            if ((barInfoText != null) && (barInfoText!!.length > 0)) {
                tvHomepagePromotionBar.setVisibility(View.VISIBLE)
                tvHomepagePromotionBar.text = barInfoText
                if ((timerExpirationDate != null) && (timerExpirationDate.length > 0)) {
                    try {
                        // If DateTimeHelper.getMillisecondsTo throws ParseException for the date,
                        // the catch cancels any running timer and hides the countdown instead.
                        startTimer(DateTimeHelper.getMillisecondsTo(timerExpirationDate))
                    } catch (e: ParseException) {
                        timer?.cancel()
                        tvPromotionTimer.setVisibility(View.GONE)
                    }
                } else {
                    timer?.cancel()
                    tvPromotionTimer.setVisibility(View.GONE)
                }
            }
            // A null name keeps the button's previous text.
            if (buttonName != null) {
                btnPromotionBar.text = buttonName
            }
            // The button is shown only when a link is present.
            btnPromotionBar.setVisibility(if (linkHrefMobile != null) View.VISIBLE else View.GONE)
        } else {
            tvHomepagePromotionBar.setVisibility(View.GONE)
        }
    }

    private fun startTimer(timeLeftMilliseconds: Long) {
        // Cancelling first keeps two timers from writing to the same text view after a rebind.
        if (timer != null) {
            timer!!.cancel()
        }
        tvPromotionTimer.setVisibility(View.VISIBLE)
        timer = PromotionBarTimer(timeLeftMilliseconds, tvPromotionTimer)
        timer!!.start()
    }

    override fun unbind() {
        super.unbind()
        // Stops the countdown once the holder is unbound, after the base cleanup.
        timer?.cancel()
    }
}
