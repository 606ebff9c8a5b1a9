/*
 * Supplies, on each call, the activity currently hosting the given fragment.
 */
package com.zenvalix.new_design.ui.product

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityOwnerProducer(
    private val fragment: Fragment
) : () -> FragmentActivity {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun invoke(): FragmentActivity =
        fragment.requireActivity()
}
