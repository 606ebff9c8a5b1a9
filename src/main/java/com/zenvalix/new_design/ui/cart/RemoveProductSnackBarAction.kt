package com.zenvalix.new_design.ui.cart

/**
 * Action for the removal snack bar; tapping it does nothing.
 */
internal object RemoveProductSnackBarAction : Function0<Unit> {
    override fun invoke() {
        /**
         * No operation
         */
    }
}
