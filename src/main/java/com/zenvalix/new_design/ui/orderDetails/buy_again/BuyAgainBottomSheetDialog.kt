/*
 * Shows a full-height bottom sheet listing items to reorder, with a close button and an
 * add-to-basket button. The opener creates the fragment, stores the list and three callbacks on
 * it, then shows it. onViewCreated later wires the buttons and builds a ReorderProductsAdapter
 * whose row taps and size taps go back to those callbacks. The rows hold the same item objects the
 * caller passed in, so checkbox, quantity and size edits made in the sheet land on the caller's
 * items. changeSizeView lets the caller push a chosen size back into one row after handling
 * onChangeSize.
 */
package com.zenvalix.new_design.ui.orderDetails.buy_again

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvalix.databinding.BuyAgainBottomSheetDialogBinding
import com.zenvalix.model.azaApi.orders.ReorderItem
import com.zenvalix.model.azaApi.product.ProductSize
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt

class BuyAgainBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "BuyAgainBottomSheetDialog"
        /**
         * Sets the list and callbacks before show, so they are in place when the view is built.
         * The returned fragment is the handle the caller keeps for a later changeSizeView call.
         */
        fun FragmentManager.openBuyAgainBottomSheetDialog(
            cartItemList: List<ReorderItem>,
            onClickItem: (cartItem: ReorderItem, position: Int) -> Unit,
            onChangeSize: (cartItem: ReorderItem, position: Int) -> Unit,
            addToBasketClicked: () -> Unit
        ): BuyAgainBottomSheetDialog {
            val fragment = BuyAgainBottomSheetDialog()
            fragment.onClickItem = onClickItem
            fragment.cartItemList = cartItemList
            fragment.onChangeSize = onChangeSize
            fragment.addToBasketClicked = addToBasketClicked
            fragment.show(this, TAG)
            return fragment
        }

        /**
         * Non-extension form, called with the fragment manager first; a null list opens an empty
         * dialog.
         */
        @JvmName("openBuyAgainBottomSheetDialogOn")
        fun openBuyAgainBottomSheetDialog(
            parentFragmentManager: FragmentManager,
            list: List<ReorderItem>?,
            onClickItem: (cartItem: ReorderItem, position: Int) -> Unit,
            onChangeSize: (cartItem: ReorderItem, position: Int) -> Unit,
            addToBasketClicked: () -> Unit
        ): BuyAgainBottomSheetDialog =
            parentFragmentManager.openBuyAgainBottomSheetDialog(list.orEmpty(), onClickItem, onChangeSize, addToBasketClicked)
    }

    /**
     * These stay null unless an opener sets them. With them null, row taps and size taps do
     * nothing, and add to basket only dismisses the sheet.
     */
    private var onClickItem: ((cartItem: ReorderItem, position: Int) -> Unit)? = null
    private var onChangeSize: ((cartItem: ReorderItem, position: Int) -> Unit)? = null
    private var addToBasketClicked: (() -> Unit)? = null
    private var productAdapter: ReorderProductsAdapter? = null
    private lateinit var binding: BuyAgainBottomSheetDialogBinding
    /**
     * Starts empty, so a sheet opened without a list shows no rows.
     */
    private var cartItemList: List<ReorderItem> = emptyList()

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
        binding = BuyAgainBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }
        // Runs the caller's action first, then closes the sheet.
        binding.addToBasketButtonBottom.setOnClickListener {
            addToBasketClicked?.invoke()
            dismiss()
        }
        initAddedProductsToCartSectionView()
    }

    //setup ui
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val bottomSheetDialog = it
            val parentLayout =
                bottomSheetDialog.findViewById<View?>(com.zenvalix.R.id.design_bottom_sheet)
            // If the dialog has no view with this id, the sheet keeps its default size and
            // behaviour.
            parentLayout?.let { bc ->
                val layoutParams = bc.layoutParams as ViewGroup.MarginLayoutParams

                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Converts 24dp to pixels with the system display metrics, for example 48 px at
                // density 2.0. This leaves a gap above the full-height sheet.
                layoutParams.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    Resources.getSystem().displayMetrics
                ).roundToInt()
                bc.layoutParams = layoutParams
                val behaviour = BottomSheetBehavior.from(bc)
                // Opens fully expanded with dragging turned off. A swipe can't close it, so it
                // closes through its buttons or other dialog dismissal.
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.isDraggable = false
            }
        }
    }

    //change size
    fun changeSizeView(size: ProductSize, position: Int) {
        // Sets sizeId in place on the item at position, hands the adapter a new list holding the
        // same items, and redraws that row. An out-of-range position throws inside the try, which
        // logs it and leaves the rows as they were. Before the view exists the adapter is null and
        // nothing changes.
        try {
            productAdapter?.let {
                val new = cartItemList
                new[position].sizeId = size.id
                it.cartItem = new.toMutableList()
            }

            productAdapter?.notifyItemChanged(position)
        } catch (e: Exception) {
            Log.e(e.toString(), e.message.toString())
        }
    }

    // setup recycle view
    private fun initAddedProductsToCartSectionView() {
        val recyclerView = binding.productsRecyclerView

        // These lambdas read the fields when a tap happens, so they forward to whatever callbacks
        // are set at that moment.
        productAdapter = ReorderProductsAdapter(
            onClickItem = { cartItem, position ->
                onClickItem?.invoke(cartItem, position)
            },
            onChangeSize = { cartItem, position ->
                onChangeSize?.invoke(cartItem, position)
            }
        )
        recyclerView.adapter = productAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The list is copied, but the items inside it are shared with cartItemList.
        productAdapter?.cartItem = cartItemList.toMutableList()
    }
}
