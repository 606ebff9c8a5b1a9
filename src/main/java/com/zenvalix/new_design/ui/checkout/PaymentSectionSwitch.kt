/*
 * Hides the payment list, shows the select-delivery banner in its place, and sets the banner so
 * that a tap scrolls to the shipment section.
 */
package com.zenvalix.new_design.ui.checkout

import com.zenvalix.databinding.NewDesignCheckoutFragmentBinding
import com.zenvalix.utils.smoothScrollToY
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show

internal class PaymentSectionSwitch(
    fragment: CheckoutFragment,
    private val binding: NewDesignCheckoutFragmentBinding,
) : () -> Unit {
    override fun invoke() {
        binding.apply {
            // Tapping the banner scrolls back to the shipment section
            informationSelectDelivery.setOnClickAction {
                // shipmentSection.top is read when the banner is tapped, so the scroll target
                // follows any layout change made after invoke.
                scrollView.smoothScrollToY(shipmentSection.top)
            }

            informationSelectDelivery.show()
            paymentRV.hide()
        }
    }
}
