package com.zenvalix.fragment.product.viewHolder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Inflates [layoutId] into [parent] (not attached) and keeps the last bound item for [withData].
 */
abstract class BaseDataViewHolder<T>(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    protected var data: T? = null

    open fun bind(data: T?) {
        this.data = data
    }

    /**
     * Runs [block] on the bound item; null when nothing (or null) is bound.
     */
    protected fun <R> withData(block: T.() -> R): R? = data?.let { block(it) }
}
