/*
 * Supplies the fragment itself as a ViewModel store owner producer.
 */
package com.zenvalix.new_design.ui.cart

import androidx.fragment.app.Fragment

class CartFragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
