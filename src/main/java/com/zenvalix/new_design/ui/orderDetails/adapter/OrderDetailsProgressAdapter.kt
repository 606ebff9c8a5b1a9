/*
 * Binds a fixed list of progress steps to item views, one per step in list order. Each holder
 * shows an optional image, a label, a date, an indicator background chosen by isActive, and a
 * label colour chosen by the current and active flags. It also sizes each item to a third of the
 * screen width. The indicator styled here is the view OrderDetailsProgressItemDecoration draws its
 * connecting lines between.
 */
package com.zenvalix.new_design.ui.orderDetails.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignOrderDetailsItemProgressStepBinding
import com.zenvalix.model.productDetails.OrderDetailsProgressStep
import com.zenvalix.util.ImageLoader

class OrderDetailsProgressAdapter(
    private val steps: List<OrderDetailsProgressStep>
) : RecyclerView.Adapter<OrderDetailsProgressAdapter.ProgressViewHolder>() {

    inner class ProgressViewHolder(val binding: NewDesignOrderDetailsItemProgressStepBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OrderDetailsProgressStep) {
            // Both branches set visibility because holders are recycled; GONE removes the image's
            // space when a step has no image.
            item.image?.let {
                binding.statusImageView.visibility = View.VISIBLE
                ImageLoader.loadImageWithoutCacheForRecyclerView(it, binding.statusImageView)
            } ?: run {
                binding.statusImageView.visibility = View.GONE
            }

            binding.label.text = item.label
            binding.dateLabel.text = item.date

            binding.indicator.setBackgroundResource(
                if (item.isActive) R.drawable.circle_success_active else R.drawable.circle_success_default
            )
            // This uses the whole device screen width from system resources, not the
            // RecyclerView's width. For example, 1080px gives (1080 - 30) / 3 = 350px per item, so
            // about three items fit on screen; the 30 is in pixels, not dp.
            val width = Resources.getSystem().displayMetrics.widthPixels
            val layoutParam = itemView.layoutParams
            layoutParam.width = (width - 30) / 3
            itemView.layoutParams = layoutParam

            // Current is checked first, so a step that is both current and active gets greenBar.
            binding.label.setTextColor(
                when {
                    item.isCurrent -> ContextCompat.getColor(itemView.context, R.color.greenBar)
                    item.isActive -> ContextCompat.getColor(itemView.context, R.color.greyDark)
                    else -> ContextCompat.getColor(itemView.context, R.color.greyDarkText)
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressViewHolder {
        val binding = NewDesignOrderDetailsItemProgressStepBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProgressViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) {
        holder.bind(steps[position])
    }

    override fun getItemCount(): Int = steps.size
}
