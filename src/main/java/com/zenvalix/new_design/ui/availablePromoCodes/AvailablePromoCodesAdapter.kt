/*
 * Lists available coupons with radio buttons, so that choosing one clears the one chosen before.
 * previousPosition tracks the checked row. Each row's radio callback first clears and refreshes
 * that row, then records the new row and forwards the change to onRadioButtonChangeAction.
 */
package com.zenvalix.new_design.ui.availablePromoCodes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignAvailablePromoCodeItemBinding
import com.zenvalix.model.azaApi.product.CouponAvailable
import com.zenvalix.model.azaApi.product.Slider

class AvailablePromoCodesAdapter(
    private val onClickItem: (Slider) -> Unit,
    private val onRadioButtonChangeAction: (isChecked: Boolean, coupon:CouponAvailable) -> Unit,
) : RecyclerView.Adapter<AvailablePromoCodesViewHolder>() {

    private var previousPosition: Int? = null

    var data: List<CouponAvailable> = listOf()
        set(value) {
            field = value
            // Starts from the first coupon already checked in the new data, or null when none is.
            previousPosition = value.indexOfFirst { it.isChecked }.takeIf { it >= 0 }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailablePromoCodesViewHolder {
        val view = NewDesignAvailablePromoCodeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AvailablePromoCodesViewHolder(view)
    }

    override fun onBindViewHolder(holder: AvailablePromoCodesViewHolder, position: Int) {
        holder.bind(data[position], onClickItem) { isChecked, coupon ->
            // logic to uncheck previous selected radio button
            previousPosition?.let { previous ->
                data[previous].isChecked = false
                notifyItemChanged(previous)
            }
            // remember the currently checked coupon, or this position if none is checked
            val checkedCoupon = data.firstOrNull { it.isChecked }
            // The view holder sets isChecked only after this callback, so the tapped coupon is not
            // yet checked here; with row 1 checked and row 3 tapped, row 1 is cleared, nothing is
            // checked, and previousPosition becomes 3.
            previousPosition = if (checkedCoupon != null) data.indexOf(checkedCoupon) else position
            onRadioButtonChangeAction(isChecked, coupon)

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
