/*
 * Callback pair for showing and hiding a connection error state.
 */
package com.zenvalix.interfaces

interface ConnectionErrorHandler {
    fun onConnectionErrorShow()
    fun onConnectionErrorHide()
}
