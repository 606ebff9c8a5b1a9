/*
 * Snackbar action that does nothing, for snackbars that only confirm an action.
 */
package com.zenvalix.new_design.ui.cart

internal object AddToWishlistSnackBarAction : Function0<Unit> {
    override fun invoke() {
        /**
         * No operation
         */
    }
}
