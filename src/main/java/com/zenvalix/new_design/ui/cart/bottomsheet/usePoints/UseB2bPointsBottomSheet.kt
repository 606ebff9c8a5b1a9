/*
 * A bottom sheet lets the user enter how many points to use, checks the number against a maximum,
 * and hands the accepted text back to the screen that opened it. onCreateView inflates the
 * binding, and onViewCreated then wires the input and buttons and fills the label and the input.
 * Save runs validateInput and only passes the raw text on and dismisses when it returns true. Any
 * edit to the input clears a shown error.
 */
package com.zenvalix.new_design.ui.cart.bottomsheet.usePoints

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignUseB2bPointsBottomSheetDialogBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.util.toEditable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * onClickSave gets the input text as typed, not a parsed number. With the default maxPoints of 0,
 * any amount above 0 is rejected.
 */
class UseB2bPointsBottomSheet(
    private val onClickSave: (points: String) -> Unit = {},
    private val actualPoints: Int? = null,
    private val maxPoints: Int = 0,
    private val actualPointsText: List<SuperRichText>? = null
) : BottomSheetDialogFragment() {

    // Assigned in onCreateView, so it must not be read before the view exists.
    private lateinit var binding: NewDesignUseB2bPointsBottomSheetDialogBinding
    companion object {
        const val TAG = "UseB2bPointsBottomSheet"
    }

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
        binding = NewDesignUseB2bPointsBottomSheetDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {

            it.pointsInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // The message set by a failed save stays visible only until the next change to
                    // the text.
                    it.pointsInputLayout.error = null
                }

                override fun afterTextChanged(editable: Editable?) {

                }

            })

            it.saveButton.setOnClickListener {
                // On invalid input the sheet stays open and the callback is not called.
                if (!validateInput()) return@setOnClickListener
                onClickSave(binding.pointsInput.text.toString())
                dismiss()
            }

            it.closeButton.setOnClickListener {
                dismiss()
            }

            it.useAllTextview.setOnClickListener {
                // setText triggers the watcher too, so using all points also clears any error.
                binding.pointsInput.setText(maxPoints.toString().toEditable())
            }

            if (actualPointsText != null) {
                NewDesignFormattedRichText.applyToTextView(
                    actualPointsText,
                    it.infoPointsLabel
                )
            } else {
                it.infoPointsLabel.text = requireContext().getString(
                    R.string.info_points_label, actualPoints.toString()
                )
            }
            // The input is prefilled only when a current amount was given; otherwise it starts
            // empty.
            actualPoints?.let { points ->
                it.pointsInput.setText(points.toString().toEditable())
            }
        }
    }

    // Returns true only for non-empty text whose value is at most maxPoints. For example, with a
    // maximum of 500, "600" sets the limit error and returns false, while "500" passes.
    private fun validateInput(): Boolean {
        return binding.run {
            if (pointsInput.text.isNullOrEmpty()) {
                pointsInputLayout.error = "Podaj liczbę punktów do wykorzystania."
                false
            } else {
                // Unparsable input counts as 0 points
                val numberOfPoints = pointsInput.text.toString().toBigIntegerOrNull() ?: 0.toBigInteger()
                if (numberOfPoints > maxPoints.toBigInteger()) {
                    pointsInputLayout.error =
                        "Maksymalna liczba punktów, których możesz użyć to $maxPoints."
                    false
                } else {
                    pointsInputLayout.error = null
                    true
                }
            }
        }
    }
}
