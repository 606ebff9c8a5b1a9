/*
 * Binds one coupon row: its text, a radio button that mirrors isChecked, and a nested list of its
 * sliders.
 */
package com.zenvalix.new_design.ui.availablePromoCodes

import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignAvailablePromoCodeItemBinding
import com.zenvalix.model.azaApi.product.CouponAvailable
import com.zenvalix.model.azaApi.product.Slider
import com.zenvalix.new_design.ui.availablePromoList.AvailablePromoAdapter
import com.zenvalix.new_design.ui.checkout.applyToTextView

class AvailablePromoCodesViewHolder(
    val binding: NewDesignAvailablePromoCodeItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: CouponAvailable,
        onClickItem: (Slider) -> Unit,
        onRadioButtonChangeAction: (isChecked: Boolean, coupon: CouponAvailable) -> Unit,
    ) {
        with(binding) {

            item.text.applyToTextView(title)
            // The listener is removed before the state is set, so a recycled holder's old listener
            // does not fire for this programmatic change.
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = item.isChecked == true
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                onRadioButtonChangeAction(isChecked, item)
                // Runs after the callback, so the adapter still sees the old flag when it reacts.
                item.isChecked = isChecked
            }
            // A fresh nested adapter is built on every bind.
            availablePromoListRecyclerView.adapter = AvailablePromoAdapter(onClickItem).apply {
                data = item.sliders
            }
        }
    }
}
