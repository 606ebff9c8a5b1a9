package com.zenvalix.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * This class is used for custom views which use live data to set the state of the view.
 * The view gets the live data values by observing the source.
 */
class AzaViewLifecycleOwner : LifecycleOwner {

    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun startListening() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * Moves the lifecycle to CREATED. Observers stay registered but inactive until the next
     * startListening, and they are never removed automatically.
     */
    fun stopListening() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Starts in STARTED, so a source set before attachment delivers its latest value at once.
     */
    init {
        startListening()
    }
}
