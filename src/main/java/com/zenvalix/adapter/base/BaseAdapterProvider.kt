package com.zenvalix.adapter.base

import android.content.Context

abstract class BaseAdapterProvider<T> {

    abstract fun getContext(): Context?

    abstract fun getCollection(): List<T>

    // Property forms for readers; the JVM names keep them apart from the functions above.
    val context: Context? @JvmName("context") get() = getContext()

    val collection: List<T> @JvmName("collection") get() = getCollection()

    /**
     * Throws IndexOutOfBoundsException for a position outside collection; returns no null
     * fallback.
     */
    fun getItem(position: Int): T {
        return collection[position]
    }
}
