/*
 * Generic RecyclerView holder base: subclasses draw one item of type T in bind and can reach the
 * item view's context.
 */
package com.zenvalix.adapter.viewHolder.base

import android.content.Context
import android.view.View

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

@Suppress("LeakingThis")
abstract class AzaBaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected val context: Context
        get() = itemView.context

    abstract fun bind(data: T)

    /**
     * Overrides must call super.
     */
    @CallSuper
    open fun unbind() {

    }
}
