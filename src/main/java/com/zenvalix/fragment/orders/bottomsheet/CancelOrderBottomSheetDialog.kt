/*
 * Shows a bottom sheet where the user picks an order cancellation reason and may type extra text.
 * The companion opener builds the sheet, sets its callbacks and reason data, then shows it.
 * onViewCreated fills the reason adapter and wires the text watcher and buttons. The adapter's
 * otherReasonAction shows or hides the extra field, and each text change also goes through
 * setButtonState to decide whether save is enabled. Save passes the active reason and any typed
 * text to onClickSave and dismisses, and onDismiss then runs onCancellationFinished.
 */
package com.zenvalix.fragment.orders.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.zenvalix.databinding.NewDesignCancelOrderBottomSheetDialogBinding
import com.zenvalix.model.azaApi.CancellationReason
import com.zenvalix.model.azaApi.OrderResignationReason
import com.zenvalix.new_design.ui.utils.setVisibility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for choosing an order cancellation reason. Its callbacks and reason data are held
 * in plain fields set by openCancelOrderBottomSheetDialog, not stored in the arguments Bundle, so
 * a sheet that the system rebuilds closes.
 */
class CancelOrderBottomSheetDialog : BottomSheetDialogFragment() {
    private var onCancellationFinished: (() -> Unit)? = null
    private var onClickSave: ((CancellationReason, String?) -> Unit)? = null
    private var orderResignationReason: OrderResignationReason? = null
    private lateinit var binding: NewDesignCancelOrderBottomSheetDialogBinding

    companion object {
        const val TAG = "CancelOrderBottomSheetDialog"
        fun FragmentManager.openCancelOrderBottomSheetDialog(
            orderResignationReason: OrderResignationReason?,
            onClickSave: (CancellationReason, String?) -> Unit,
            onCancellationFinished: () -> Unit
        ) {
            CancelOrderBottomSheetDialog().apply {
                // Back presses and outside taps do not close the sheet, so it closes only through
                // save, close or the dismiss in onCreate.
                isCancelable = false
                this.onCancellationFinished = onCancellationFinished
                this.onClickSave = onClickSave
                this.orderResignationReason = orderResignationReason
            }.show(this, TAG)
        }

        /**
         * Non-extension form, called with the fragment manager as the first argument.
         */
        @JvmName("openCancelOrderBottomSheetDialogOn")
        fun openCancelOrderBottomSheetDialog(
            fragmentManager: FragmentManager,
            orderResignationReason: OrderResignationReason?,
            onClickSave: (CancellationReason, String?) -> Unit,
            onCancellationFinished: () -> Unit
        ) = fragmentManager.openCancelOrderBottomSheetDialog(orderResignationReason, onClickSave, onCancellationFinished)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilds has lost what its screen handed it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so it may only be touched from onCreateView onward; onViewCreated
        // and the listeners rely on this order.
        binding = NewDesignCancelOrderBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, so after a save onCancellationFinished fires right after
        // onClickSave. On a rebuilt sheet the field is null and nothing fires.
        onCancellationFinished?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input is always shown; setButtonState looks at whether otherReasonTextView is
        // visible, not at this field.
        binding.reasonInput.visibility = View.VISIBLE
        binding.reasonInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The enabled state is recomputed on each keystroke, so clearing the text while
                // "other" is chosen disables save again.
                setButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        val recyclerViewAdapter =
            CancelOrderReasonAdapter(otherReasonAction = { otherIsAction: Boolean ->
                binding.otherReasonTextView.visibility = otherIsAction.setVisibility()
                setButtonState()
            })
        recyclerViewAdapter.run {
            // A null reason object gives an empty list, so no row can become active and save does
            // nothing.
            setData(orderResignationReason?.reasons.orEmpty())
            if (orderResignationReason != null) {
                binding.title.text = orderResignationReason?.title
                binding.description.text = orderResignationReason?.description
            }
        }
        binding.recyclerview.adapter = recyclerViewAdapter
        binding.saveButton.setOnClickListener {
            // If no row is active, getActiveItem returns null, the click is ignored and the sheet
            // stays open.
            recyclerViewAdapter.getActiveItem()?.run {
                onClickSave?.invoke(
                    this,
                    binding.reasonInput.text.toString().takeIf { it.isNotEmpty() })
                dismiss()
            }
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    // Saving needs a typed reason only while the "other" reason field is shown
    private fun setButtonState() {
        binding.saveButton.run {
            if (binding.otherReasonTextView.isVisible) {
                // Any character counts, including spaces, so "a" or " " enables save.
                isEnabled = (binding.reasonInput.text?.length ?: 0) > 0
            } else {
                // In this branch the field is hidden, so the expression is always true and save is
                // enabled.
                isEnabled = !binding.otherReasonTextView.isVisible
            }
        }
    }
}
