package com.zenvalix.utils

import androidx.lifecycle.LifecycleOwner

/**
 * Gives the lifecycle owner to observe with, or null once it is gone.
 */
fun interface LifecycleOwnerProvider {
    fun get(): LifecycleOwner?
}
