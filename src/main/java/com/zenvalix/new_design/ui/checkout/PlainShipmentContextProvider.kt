/*
 * Returns the checkout fragment's context, throwing if the fragment is not attached.
 */
package com.zenvalix.new_design.ui.checkout

import android.content.Context

internal class PlainShipmentContextProvider(private val fragment: CheckoutFragment) : () -> Context {
    override fun invoke(): Context = fragment.requireContext()
}
