/*
 * Single callback notified when a dialog has been dismissed.
 */
package com.zenvalix.interfaces

interface DialogFragmentInterface {
    fun onDialogDismissed()
}
