/*
 * A shared, stateless zero-argument callback whose call does nothing.
 */
package com.zenvalix.new_design.ui.cart

object EmptySnackBarAction : (() -> Unit) {
    override fun invoke() { }
}
