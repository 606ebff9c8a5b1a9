/*
 * SimpleAdapterProvider whose subclasses must also supply a postCode string.
 */
package com.zenvalix.adapter.base

abstract class SimplePostCodeAdapterProvider<T> : SimpleAdapterProvider<T>() {
    abstract val postCode: String
}
