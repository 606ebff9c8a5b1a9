/*
 * Contract for showing a next fragment and clearing the back stack.
 */
package com.zenvalix.navigation

import androidx.fragment.app.Fragment

interface NavigationHandler {
    fun nextFragment(fragment: Fragment, clearStack: Boolean = false)
    fun clearStack()
}
