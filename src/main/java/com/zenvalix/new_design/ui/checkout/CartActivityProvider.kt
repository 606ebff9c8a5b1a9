/*
 * Returns the checkout fragment's host activity, throwing if the fragment is detached.
 */
package com.zenvalix.new_design.ui.checkout

import android.app.Activity

internal class CartActivityProvider(private val fragment: CheckoutFragment) : () -> Activity {
    override fun invoke(): Activity = fragment.requireActivity()
}
