/*
 * Shows a transient bottom bar built around CustomSnackBarView. make inflates that view, fills in
 * the title and optional restore text and action, and builds one dismiss lambda. That lambda runs
 * the caller's onDismiss and then hides the content. The close button and the bar's dismissal
 * callback both call it. The bar's own background is made transparent so only the inflated layout
 * shows.
 */
package com.zenvalix.utils.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zenvalix.R
import com.google.android.material.snackbar.BaseTransientBottomBar

class CustomSnackBar(
    parent: ViewGroup,
    content: CustomSnackBarView,
    val onDismiss: () -> Unit
) : BaseTransientBottomBar<CustomSnackBar>(parent, content, content) {
    lateinit var onClick: () -> Unit

    init {
        view.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )
        // setPadding takes pixels, so this 48 gap is not scaled by screen density.
        view.setPadding(0, 0, 0, 48)
        addDismissCallback()
    }

    private fun addDismissCallback() {
        addCallback(object : BaseCallback<CustomSnackBar>() {
            override fun onShown(transientBottomBar: CustomSnackBar?) {
                super.onShown(transientBottomBar)
            }

            // Runs for every dismissal event (swipe, timeout, manual dismiss), forwarding to the
            // onDismiss lambda that make builds.
            override fun onDismissed(transientBottomBar: CustomSnackBar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                onDismiss()
            }
        })
    }

    companion object {
        fun make(
            viewGroup: ViewGroup?,
            onDismiss: () -> Unit,
            onRestore: (() -> Unit)? = null,
            title: String,
            restoreText: String? = null
        ): CustomSnackBar? {
            // With no parent there is nothing to attach to, so callers receive null and must
            // handle a missing bar.
            if (viewGroup == null) return null
            // attachToRoot is false because the bar attaches the content itself; the cast fails if
            // the layout root is not a CustomSnackBarView.
            val customView = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.layout_custom_snackbar,
                viewGroup,
                false
            ) as CustomSnackBarView
            customView.setTitle(title)
            if (restoreText != null) {
                customView.setRestoreText(restoreText)
            }
            var dismissAction: () -> Unit = {
                onDismiss()
                customView.hide()
            }
            // The restore path runs onRestore and hides the content without calling onDismiss; the
            // view also hides the close button here.
            onRestore?.run {
                customView.setRestoreAction {
                    this()
                    customView.hide()
                }
            }
            // The close button and the bar's dismissal callback share this same lambda.
            customView.setCloseButtonAction(action = dismissAction)
            return CustomSnackBar(
                parent = viewGroup,
                content = customView,
                onDismiss = dismissAction
            )
        }
    }
}
