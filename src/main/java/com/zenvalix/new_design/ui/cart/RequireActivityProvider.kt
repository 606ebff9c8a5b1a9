/*
 * Supplies the fragment's host activity on demand; requireActivity throws IllegalStateException if
 * the fragment is not attached at call time.
 */
package com.zenvalix.new_design.ui.cart

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class RequireActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
