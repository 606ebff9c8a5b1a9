/*
 * Adds a click callback taking a nullable item and city and map flags, both false by default.
 */
package com.zenvalix.adapter.base

abstract class SimpleAdapterProvider<T> : BaseAdapterProvider<T>() {
    abstract fun onItemClicked(item: T?,city:Boolean? = false,map:Boolean?=false)
}
