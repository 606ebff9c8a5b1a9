/*
 * A zero-argument callback with an empty body, usable wherever a cart action is required.
 */
package com.zenvalix.new_design.ui.cart

internal object NoOpCartAction : () -> Unit {
    override fun invoke() {}
}
