/*
 * Shows a bottom-sheet menu for one cart product, with close, add-to-wish-list and remove actions.
 * The hosting screen passes in the two actions as constructor callbacks, and both default to doing
 * nothing. Each action button runs its callback and then dismisses the sheet, so the sheet closes
 * after any choice.
 */
package com.zenvalix.new_design.ui.cart.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvalix.databinding.NewDesignMenuForProductInCartBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MenuForProductInCartBottomSheet(
    private val onClickAddToWishList: () -> Unit = {},
    private val onClickRemove: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // Assigned in onCreateView, so reading it before the view is inflated throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: NewDesignMenuForProductInCartBottomSheetBinding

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
        binding = NewDesignMenuForProductInCartBottomSheetBinding.inflate(inflater, container, false)

        binding.let {
            it.iconClose.setOnClickListener {
                dismiss()
            }

            it.addToWishListButton.setOnClickListener {
                // The callback runs before dismiss, while the sheet is still attached.
                onClickAddToWishList()
                dismiss()
            }

            it.removeButton.setOnClickListener {
                onClickRemove()
                dismiss()
            }
        }

        return binding.root
    }


    companion object {

        const val TAG = "MenuForProductInCartBottomSheet"

    }
}
