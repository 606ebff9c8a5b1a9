/*
 * Asks the fragment's view model to remove the products list from the cart when invoked.
 */
package com.zenvalix.new_design.ui.cart

internal class RemoveCartProductsAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.removeProductsListFromCart()
    }
}
