/*
 * Supplies a possibly null item list with null-tolerant lookups, and calls the context and
 * activity lambdas anew on every access instead of storing their results.
 */
package com.zenvalix.adapter.base

import android.app.Activity
import android.content.Context

abstract class NewBaseAdapterProvider<T>(private val contextProvider: () -> Context, private val activityProvider: () -> Activity) {


    abstract fun getCollection(): List<T>?

    // Property form for readers; the JVM name keeps it apart from the function above.
    val collection: List<T>? @JvmName("collection") get() = getCollection()

    fun getItem(position: Int): T? {
        return this.getCollection()?.getOrNull(position)
    }

    /**
     * Compares with == and takes the first match, so duplicates resolve to the earliest index; the
     * -1 for no match becomes null.
     */
    fun getItemPosition(item: T): Int? {
        return this.getCollection()?.indexOfFirst { it == item }?.takeIf {
            it >= 0
        }
    }

    fun getContext() = contextProvider()
    fun getActivity() = activityProvider()

}
