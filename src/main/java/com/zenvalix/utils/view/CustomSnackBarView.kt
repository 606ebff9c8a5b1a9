/*
 * ConstraintLayout that inflates its own children and keeps references to a title, a restore label
 * and a close button for the snack bar. Setters change their text, visibility and click handlers.
 * The two animation callbacks are empty, so the content has no entry or exit animation of its own.
 * Setting restore text or a restore action shows the restore label, but only the action hides the
 * close button.
 */
package com.zenvalix.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvalix.R
import com.google.android.material.snackbar.ContentViewCallback

typealias CustomSnackBarLambda = () -> Unit

class CustomSnackBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle),
    ContentViewCallback {

    private var title: AppCompatTextView
    private var restore: AppCompatTextView
    private var closeButton: AppCompatImageView


    init {
        // Passing this as root attaches the inflated children here, which lets the findViewById
        // calls below locate them.
        inflate(context, R.layout.custom_snack_bar, this)

        title = findViewById(R.id.title_snack_bar)
        restore = findViewById(R.id.restore_text_view)
        closeButton = findViewById(R.id.close_button_snack_bar)
    }

    override fun animateContentIn(delay: Int, duration: Int) {
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setCloseButtonAction(action: CustomSnackBarLambda) {
        // Each call replaces the previous listener.
        closeButton.setOnClickListener {
            action.invoke()
        }
    }

    /**
     * Restore takes the close button's place, so only one of the two controls stays visible.
     */
    fun setRestoreAction(action: CustomSnackBarLambda) {
        restore.visibility = View.VISIBLE
        closeButton.visibility = View.GONE
        restore.setOnClickListener {
            action.invoke()
        }
    }

    /**
     * Shows the label even when no restore action has been set, in which case tapping it does
     * nothing.
     */
    fun setRestoreText(text: String) {
        restore.text = text
        restore.visibility = View.VISIBLE
    }
}
