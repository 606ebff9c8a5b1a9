/*
 * A bottom sheet that asks the user to confirm removing products from the cart. Screens open it
 * through the FragmentManager extension, which sets the two callbacks and the isChecked flag and
 * then shows it. When the view is created, the title is chosen from isChecked and the three
 * buttons are wired up. Every way the sheet closes goes through onDismiss, which runs the
 * cancellation callback if it is still set.
 */
package com.zenvalix.fragment.cart.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignRemoveProductsBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RemoveProductsBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: NewDesignRemoveProductsBottomSheetDialogBinding

    /**
     * These fields are set only by openRemoveProductsBottomSheetDialog, not kept in arguments, so
     * an instance the system re-creates would have null callbacks and isChecked false; it closes.
     */
    private var onCancellationFinished: (() -> Unit)? = null
    private var onClickSave: (() -> Unit)? = null
    private var isChecked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds has lost what its screen handed it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            NewDesignRemoveProductsBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every dismissal, so onCancellationFinished also fires after the save button or the
     * close button, unless the don't-remove button has already cleared it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onCancellationFinished?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // When isChecked is true the sheet shows the remove-all title; when it is false it
            // shows the plain remove-products title.
            title.text = if (isChecked)
                context?.getString(R.string.remove_all_products_bottom_sheet_title)
            else
                context?.getString(R.string.remove_products_bottom_sheet_title)

            saveButton.setOnClickListener {
                onClickSave?.invoke()
                dismiss()
            }
            dontRemoveButton.setOnClickListener {
                onCancellationFinished?.invoke()
                // Clearing the callback before calling dismiss stops onDismiss from invoking it a
                // second time.
                onCancellationFinished = null
                dismiss()
            }
            closeButton.setOnClickListener { dismiss() }
        }
    }

    companion object {

        const val TAG = "CancelOrderBottomSheetDialog"

        fun FragmentManager.openRemoveProductsBottomSheetDialog(
            onClickSave: () -> Unit,
            onCancellationFinished: () -> Unit,
            isChecked: Boolean
        ) {
            RemoveProductsBottomSheetDialog().apply {
                // Because the sheet is not cancelable, a back press or a tap outside does not
                // dismiss it, so only the three buttons can close it.
                isCancelable = false

                this.onCancellationFinished = onCancellationFinished
                this.onClickSave = onClickSave
                this.isChecked = isChecked

                // The fields are assigned before show, so they are already in place when
                // onViewCreated reads them.
                show(this@openRemoveProductsBottomSheetDialog, TAG)
            }
        }
    }
}
