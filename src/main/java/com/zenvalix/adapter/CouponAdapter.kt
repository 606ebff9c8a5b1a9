/*
 * Shows promotion coupons through ListAdapter, so callers submit whole lists and DiffUtil works
 * out which rows changed. Each row loads its banner with Picasso and shows the title and segment.
 * It picks an icon and a text colour by segment name. Available coupons are fully opaque and post
 * a promotion-details deeplink event on tap. Unavailable coupons are faded to half opacity and
 * have no click listener.
 */
package com.zenvalix.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.databinding.CouponItemBinding
import com.zenvalix.model.PromotionData
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.PromotionDetailsUri
import com.squareup.picasso.Picasso

class CouponAdapter : ListAdapter<PromotionData, CouponAdapter.CouponViewHolder>(CouponDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = CouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = getItem(position)
        holder.bind(coupon)
    }

    inner class CouponViewHolder(private val binding: CouponItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(coupon: PromotionData) {
            if (coupon.available) {
                // The click listener is set or cleared in both branches because a recycled holder
                // may still carry one from a coupon with different availability.
                itemView.setOnClickListener {
                    NavHelper.deeplinkUri(PromotionDetailsUri(coupon.clientPromotionId)).sendEvent()
                }
                binding.root.alpha = 1f
            } else {
                itemView.setOnClickListener(null)
                binding.root.alpha = 0.5f
            }
            Picasso.get().load(coupon.bannerImage).into(binding.imageViewCoupon)
            binding.textViewTitle.text = coupon.title
            binding.piggy.setImageDrawable(getPiggyDrawable(coupon.segmentId))
            // The raw segment id serves as the label and also drives the icon and colour lookups.
            binding.segmentName.text = coupon.segmentId
            binding.segmentName.setTextColor(getProgramTextColor(coupon.segmentId))
        }

        /**
         * Matching is exact and case-sensitive. Any name other than Bronze, Silver or Gold falls
         * back to the bronze icon.
         */
        fun getPiggyDrawable(name: String): Drawable? {
            return ContextCompat.getDrawable(itemView.context, when(name) {
                "Bronze" -> R.drawable.ic_icon_bronze
                "Silver" -> R.drawable.ic_icon_silver
                "Gold" -> R.drawable.ic_icon_gold
                else -> R.drawable.ic_icon_bronze
            })
        }

        /**
         * Uses the same mapping and bronze fallback as getPiggyDrawable, but returns a resolved
         * colour int instead of a drawable.
         */
        fun getProgramTextColor(name: String): Int {
            return ContextCompat.getColor(itemView.context, when(name) {
                "Bronze" -> R.color.bronze_text
                "Silver" -> R.color.silver_text
                "Gold" -> R.color.gold_text
                else -> R.color.bronze_text
            })
        }

    }
    private class CouponDiffCallback : DiffUtil.ItemCallback<PromotionData>() {
        /**
         * Entries with the same clientPromotionId count as one coupon, so an update to it rebinds
         * that row in place.
         */
        override fun areItemsTheSame(oldItem: PromotionData, newItem: PromotionData): Boolean {
            // Assume id is unique for each coupon
            return oldItem.clientPromotionId == newItem.clientPromotionId
        }

        override fun areContentsTheSame(oldItem: PromotionData, newItem: PromotionData): Boolean {
            // Uses PromotionData's equals, so what counts as changed content depends on how that
            // type defines equality.
            return oldItem == newItem
        }
    }
}
