/*
 * Returns the given fragment itself, for use where an owner producer is expected.
 */
package com.zenvalix.new_design.ui.product

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment =
        fragment
}
