/*
 * Shows a bottom sheet telling the user a return is unavailable, with a rich-text title and
 * description handed in through the constructor. onCreateView inflates and stores the binding.
 * onViewCreated then fills the title and description and wires the close button, so the binding
 * must exist before onViewCreated reads it.
 */
package com.zenvalix.new_design.ui.product.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.databinding.NewDesignUnavailableReturnBottomSheetDialogBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Both arguments may be null: a null title shows the default string, and a null description leaves
 * the description view as the layout defines it.
 */
class UnavailableReturnDialog(
    private val reasonTitle: List<SuperRichText>? = null,
    private val reasonDescription: List<SuperRichText>? = null,
) : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NewDesignUnavailableReturnBottomSheetDialogBinding

    companion object {
        const val TAG = "UnavailableReturnDialog"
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
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container itself.
        binding = NewDesignUnavailableReturnBottomSheetDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Fall back to the default title when no reason title is provided
            if (reasonTitle != null) {
                NewDesignFormattedRichText.applyToTextView(
                    reasonTitle,
                    textView = title,
                )
            } else {
                title.text = root.context.getString(R.string.default_unavailable_return_title)
            }

            reasonDescription?.let { reasonDescription ->
                NewDesignFormattedRichText.applyToTextView(
                    reasonDescription,
                    textView = description,
                )
            }
            closeButton.setOnClickListener { dismiss() }
        }
    }
}
