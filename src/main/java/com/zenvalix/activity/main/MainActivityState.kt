/*
 * Immutable flags for the main screen's splash and fragment readiness.
 */
package com.zenvalix.activity.main

data class MainActivityState(
    val animationEnd: Boolean = false,
    val showSplash: Boolean = true,
    val isReady: Boolean = false,
    val isFragmentShown: Boolean = false
)
