package com.zenvalix.new_design.ui.checkout

import com.zenvalix.databinding.NewDesignCheckoutFragmentBinding
import com.zenvalix.utils.smoothScrollToY

/**
 * Tap action of the "choose a delivery first" prompt shown instead of the payment list: scrolls
 * back to the shipment section.
 */
internal class InitPaymentRecycleEmpty(
    fragment: CheckoutFragment,
    private val binding: NewDesignCheckoutFragmentBinding,
) : () -> Unit {
    override fun invoke() {
        binding.apply {
            // The section's top is read at tap time, so it uses the laid-out position.
            scrollView.smoothScrollToY(shipmentSection.top)
        }
    }
}
