/*
 * Shows a removal snackbar and then removes the cart item at its position; the companion object
 * also serves as a separate no-op snackbar action.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.R
import com.zenvalix.databinding.NewDesignCartFragmentBinding
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.utils.view.CustomSnackBar
import com.zenvalix.utils.view.findSuitableParent

internal class RemoveProductSnackBarAction(private val binding: NewDesignCartFragmentBinding,
                                           private val fragment: CartFragment,
                                           private val cartItem: CartItem,
                                           private val position: Int) : (() -> Unit) {
    /**
     * The snackbar is shown before removeProduct runs; if make returns null, only the message is
     * skipped.
     */
    override fun invoke() {
        CustomSnackBar
                .make(binding.root.findSuitableParent(), EmptySnackBarAction, null, fragment.getString(R.string.remove_product))
                ?.show()
        fragment.removeProduct(cartItem, position)
    }

    /**
     * Writing the class name as a value yields this companion, so code that passes
     * RemoveProductSnackBarAction gets an action that does nothing, not a removal.
     */
    companion object : Function0<Unit> {
        override fun invoke() {
            /**
             * No operation
             */
        }
    }
}
