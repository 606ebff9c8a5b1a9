/*
 * Hides the offline container of the checkout binding when invoked, and touches no other view.
 */
package com.zenvalix.new_design.ui.checkout

import com.zenvalix.databinding.NewDesignCheckoutFragmentBinding
import com.zenvalix.utils.view.hide

internal class OfflineContainerHider(
    private val binding: NewDesignCheckoutFragmentBinding,
) : () -> Unit {
    override fun invoke() {
        binding.containerOffline.hide()
    }
}
