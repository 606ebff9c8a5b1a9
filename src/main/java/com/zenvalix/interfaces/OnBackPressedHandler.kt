/*
 * Single back-press callback whose Boolean result goes back to the caller.
 */
package com.zenvalix.interfaces

interface OnBackPressedHandler {
    fun onBackPressed(): Boolean
}
