/*
 * Provider base that adds a per-item click callback and a selection hook, which does nothing
 * unless overridden.
 */
package com.zenvalix.adapter.base

import android.app.Activity
import android.content.Context

abstract class NewSimpleAdapterProvider<T>(contextProvider: () -> Context, activityProvider: () -> Activity) : NewBaseAdapterProvider<T>(contextProvider, activityProvider) {
    abstract fun onItemClicked(item: T)
    open fun selectItem(item: T) {

    }
}
