/*
 * Builds a size-picker bottom sheet. A NewSizeAdapter lists the sizes in a RecyclerView, and its
 * callbacks store the picked position and availability flag in local variables. The add-to-cart
 * button turns those values into an itemPickedAction call and dismisses the sheet. Subscribing or
 * clicking a deeplink also dismisses it through the adapter's callbacks, and the caller gets the
 * dialog back to show.
 */
package com.zenvalix.util

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.NewSizeAdapter
import com.zenvalix.model.azaApi.config.SizeUnification
import com.zenvalix.model.azaApi.product.ProductSize
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object SizeTableBuilder {

    fun create(
        context: Context,
        sizes: List<ProductSize>,
        unification: SizeUnification?,
        isNotUnifiedChecked: Boolean,
        selectedItem: Int?,
        itemPickedAction: (id: Long, chosenWillBeAvailable: Boolean) -> Unit,
        itemSubscribeAction: (sizeId: Long, email: String, chosenWillBeAvailable: Boolean) -> Unit
    ): BottomSheetDialog {
        // Declared as null first because the adapter lambdas capture it before the dialog exists;
        // they read it only when invoked, by which point it has been assigned.
        var bottomSheetDialog: BottomSheetDialog? = null
        // Starts as null whatever selectedItem is, and only sizePickedAction sets it, so until
        // then the button click does nothing.
        var activeItem: Int? = null
        var willBeAvailable = false

        val adapter = NewSizeAdapter(
            sizes,
            unification,
            isNotUnifiedChecked,
            selectedItem,
            onDeeplinkClicked = {
                bottomSheetDialog?.dismiss()
            },
            sizePickedAction = { spinnerPosition, chosenWillBeAvailable ->
                activeItem = spinnerPosition
                willBeAvailable = chosenWillBeAvailable
            },
            itemSubscribeAction = { sizeId, email, chosenWillBeAvailable ->
                itemSubscribeAction(sizeId, email, chosenWillBeAvailable)
                bottomSheetDialog?.dismiss()
            }
        )

        val contentView = LayoutInflater.from(context).inflate(R.layout.product_sizes_bottom_sheet_dialog, null)
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialog).apply {
            setContentView(contentView)
            (contentView.parent as View).let {
                BottomSheetBehavior.from(it)
            }.apply {
                // Converts 500 dp to pixels, for example 1000 px at a density of 2.0.
                peekHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500f, context.resources.displayMetrics).toInt()
            }
        }

        contentView.findViewById<RecyclerView>(R.id.rv_product_sizes).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            this.adapter = adapter
            isFocusable = false
        }

        contentView.findViewById<LinearLayout>(R.id.add_to_cart_button_layout).setOnClickListener {
            activeItem?.let {
                itemPickedAction(
                    sizes[it].id,
                    willBeAvailable
                )
                bottomSheetDialog?.dismiss()
            }
        }

        return bottomSheetDialog
    }
}
