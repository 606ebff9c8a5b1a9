/*
 * Provider base whose subclasses receive a clicked item together with the ActionType chosen for
 * it.
 */
package com.zenvalix.adapter.base

import android.app.Activity
import android.content.Context

abstract class ActionAdapterProvider<T>(contextProvider: () -> Context, activityProvider: () -> Activity) : NewBaseAdapterProvider<T>(contextProvider, activityProvider) {
    abstract fun onItemClicked(item: T, action: ActionType)
}
