package com.zenvalix.adapter.base

import android.content.Context

abstract class BaseAdapterProvider<T> {

    abstract val context: Context?

    abstract val collection: List<T>

    /**
     * Throws IndexOutOfBoundsException for a position outside collection; returns no null
     * fallback.
     */
    fun getItem(position: Int): T {
        return collection[position]
    }
}
