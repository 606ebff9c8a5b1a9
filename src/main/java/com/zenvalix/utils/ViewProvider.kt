package com.zenvalix.utils

import android.view.View

/**
 * Gives the view to show messages on, or null once it is gone.
 */
fun interface ViewProvider {
    fun get(): View?
}
