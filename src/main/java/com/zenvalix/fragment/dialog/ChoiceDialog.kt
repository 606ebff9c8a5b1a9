/*
 * Builds an AlertDialog with a message and two buttons whose clicks go to the given listeners, but
 * does not show it.
 */
package com.zenvalix.fragment.dialog

import android.content.Context
import android.content.DialogInterface
import android.app.AlertDialog

/**
 * A yes/no question. A null title leaves the dialog without a title.
 */
object ChoiceDialog {

    /**
     * context must be non-null, since !! throws NullPointerException otherwise. The caller must
     * call show() on the returned dialog.
     */
    fun newInstance(
        context: Context?,
        positiveClick: DialogInterface.OnClickListener,
        negativeClick: DialogInterface.OnClickListener,
        message: String,
        positiveText: String,
        negativeText: String,
        title: String?
    ): AlertDialog = AlertDialog.Builder(context!!)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, positiveClick)
        .setNegativeButton(negativeText, negativeClick)
        .create()
}
