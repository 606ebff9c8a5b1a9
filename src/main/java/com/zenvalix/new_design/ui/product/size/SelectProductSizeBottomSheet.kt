/*
 * Shows a bottom sheet listing a product's sizes in a horizontal row and hands the size the user
 * picks back to the caller through onClickAddProduct. onCreateView inflates the binding and builds
 * the list through setAdapter. It then sets which of the three action buttons is visible from the
 * action mode, stock and size-change flags. Each button reads the adapter's current selection:
 * with a size chosen it fires the callback and closes, and without one it shows chooseSizeLabel,
 * which a row tap in the adapter hides again.
 */
package com.zenvalix.new_design.ui.product.size

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvalix.databinding.NewDesignSelectProductSizeBottomSheetBinding
import com.zenvalix.model.azaApi.product.ProductSize
import com.zenvalix.new_design.ui.product.size.adapter.ProductSizeListAdapter
import com.zenvalix.new_design.ui.product.size.adapter.ProductSizeModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectProductSizeBottomSheet(
    private val productSizes: List<ProductSize> = emptyList(),
    private val onClickAddProduct: (ProductSize) -> Unit = {},
    private val isAddToBasketAction: Boolean = true,
    private val isInternationalSize: Boolean = false,
    private val shouldShowOnlyInternationalSize: Boolean = false,
    private val isSizeChange: Boolean = false
) : BottomSheetDialogFragment() {
    private lateinit var binding: NewDesignSelectProductSizeBottomSheetBinding
    // Stays null until setAdapter runs from onCreateView; the button handlers read its selection
    // through safe calls.
    private var productSizeAdapter: ProductSizeListAdapter ?= null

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
        binding = NewDesignSelectProductSizeBottomSheetBinding.inflate(inflater, container, false)

        // Must follow the inflate above, since setAdapter writes into binding.productSizeList.
        setAdapter()

        if (isAddToBasketAction) {
            binding.soldOutButton.visibility = View.GONE
        } else {
            binding.soldOutButton.visibility = View.VISIBLE
            binding.addToCartButton.visibility = View.INVISIBLE
        }

        // This runs after the action check and keeps its result when the action is off. A sheet where
        // no size has any item in stock shows soldOutButton and hides addToCartButton.
        if (isAddToBasketAction && productSizes.any { it.available > 0 }) {
            binding.soldOutButton.visibility = View.GONE
        } else {
            binding.soldOutButton.visibility = View.VISIBLE
            binding.addToCartButton.visibility = View.INVISIBLE
        }

        // Size-change mode overrides both blocks above: with every size sold out and the add
        // action on, soldOutButton was made visible, yet here it and addToCartButton are hidden
        // and only changeSizeButton shows.
        if (isSizeChange) {
            binding.soldOutButton.visibility = View.GONE
            binding.addToCartButton.visibility = View.GONE
            binding.changeSizeButton.visibility = View.VISIBLE
        } else {
            binding.changeSizeButton.visibility = View.GONE
        }

        binding.iconClose.setOnClickListener {
            dismiss()
        }

        // Behaves like addToCartButton: a selected size, sold out or not, is passed to
        // onClickAddProduct and the sheet closes.
        binding.soldOutButton.setOnClickListener {
            if(productSizeAdapter?.selectedSize != null) {
                productSizeAdapter?.selectedSize?.let { onClickAddProduct(it) }
                dismiss()
            } else {
                binding.chooseSizeLabel.isVisible = true
            }

        }

        binding.addToCartButton.setOnClickListener {
            if(productSizeAdapter?.selectedSize != null) {
                productSizeAdapter?.selectedSize?.let { onClickAddProduct(it) }
                dismiss()
            } else {
                binding.chooseSizeLabel.isVisible = true
            }
        }

        binding.changeSizeButton.setOnClickListener {
            if(productSizeAdapter?.selectedSize != null) {
                productSizeAdapter?.selectedSize?.let { onClickAddProduct(it) }
                dismiss()
            } else {
                binding.chooseSizeLabel.isVisible = true
            }
        }

        return binding.root
    }

    private fun setAdapter() {
        binding.productSizeList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // The row callback ignores the model and stock flag it receives; it only hides the
            // hint that a button press showed while nothing was selected.
            productSizeAdapter = ProductSizeListAdapter(
                shouldShowOnlyInternationalSize
            ) { _, _ ->
                binding.chooseSizeLabel.visibility = View.GONE
            }
            // Each size is wrapped with the same isInternationalSize flag and starts unselected,
            // so selectedSize is null until a row is tapped.
            productSizeAdapter?.items = productSizes.map {
                ProductSizeModel(
                    isInternationalSize = isInternationalSize,
                    productSize = it
                )
            }.toMutableList()
            adapter = productSizeAdapter
        }
    }

    companion object {
        const val TAG: String = "SelectProductSizeBottomSheet"
    }
}
