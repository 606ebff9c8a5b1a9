/*
 * Shows one product's description, its attribute rows and its model-dimension rows, all taken from
 * a ProductDetails object passed in the fragment arguments. newInstance packs that object and a
 * size flag into a Bundle. onViewCreated sets the toolbar, builds the attribute list, registers
 * the observer, then reads the details and hands them to the view model. The observer receives the
 * view model's LiveData value and fills both RecyclerViews. The attribute adapter must exist
 * before the observer runs, because the observer writes to it on every emission.
 */
package com.zenvalix.new_design.ui.product.details

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignProductDetailsFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.model.azaApi.product.Attribute
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.new_design.ui.product.details.adapter.ProductDetailsListAdapter
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProductDetailsFragment : ToolbarChildFragment() {
    private lateinit var binding: NewDesignProductDetailsFragmentBinding
    private lateinit var productDetailsListAdapter: ProductDetailsListAdapter
    /**
     * Assigned only inside initModelDetailsListView, which runs only when there are model rows to
     * show, so it is always set before its items are written.
     */
    private lateinit var productDetailsListModelAdapter: ProductDetailsListAdapter
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    /**
     * The view model is scoped to this fragment and requested with the base class's
     * defaultRxErrorHandler as its parameter.
     */
    private val viewModel: ProductDetailsViewModel by viewModel {
        parametersOf(defaultRxErrorHandler)
    }

    override fun onStart() {
        super.onStart()
        // Passes the current root view to the error handler each time the fragment starts, since
        // the view can be recreated.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewDesignProductDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarViewModel.update {
            it.setTitle(getString(R.string.product_details)).showOnlyBack()
        }

        initProductDetailsListView()
        initObserve()

        // From API 33 the typed overload is used. Older releases fall back to a safe cast, so a
        // missing or wrong value gives null rather than an exception.
        val productDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(PRODUCT_DETAILS_KEY, ProductDetails::class.java)
        } else {
            requireArguments().getSerializable(PRODUCT_DETAILS_KEY) as? ProductDetails
        }
        viewModel.initData(productDetails)
    }

    private fun initObserve() {
        viewModel.productData.observe(viewLifecycleOwner) {
            // A null product clears the description instead of keeping old text.
            binding.details.text = it?.description ?: ""

            // The attribute rows are copied into a mutable list so a product-code row can always
            // be appended, even when the product has no attributes.
            val list = it?.attributes?.productAttributes.orEmpty().toMutableList()
            list.add(Attribute("Kod produktu", "", it?.productCode.orEmpty()))

            productDetailsListAdapter.items = list

            // A null flag from newInstance reads back as false.
            val clothingSize = requireArguments().getBoolean(SELECTED_PROD_SIZE)
            // The flag picks which size key to drop. When it is true, "clothingSizeUnified" rows
            // are removed; when it is false, "clothingSize" rows are removed.
            val modelDetailsList = it?.attributes?.modelDimensions?.filter { item ->
                if (clothingSize) {
                    item.key != "clothingSizeUnified"
                } else {
                    item.key != "clothingSize"
                }
            }
            // The model section is shown only if rows remain after filtering. A null product, null
            // dimensions or a fully filtered list leads to hide(binding.infoModel).
            if (modelDetailsList.isNullOrEmpty()) {
                hide(binding.infoModel)
            } else {
                // Builds a fresh adapter and attaches it on every non-empty emission before
                // setting its items.
                initModelDetailsListView()
                productDetailsListModelAdapter.items = modelDetailsList.toMutableList()
                show(binding.infoModel)
            }
        }
    }

    private fun initProductDetailsListView() {
        productDetailsListAdapter = ProductDetailsListAdapter()
        with(binding.detailsList) {
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            // Nested scrolling is turned off so the list scrolls with its parent rather than by
            // itself.
            isNestedScrollingEnabled = false
            isFocusable = false
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            adapter = productDetailsListAdapter
        }
    }

    private fun initModelDetailsListView() {
        productDetailsListModelAdapter = ProductDetailsListAdapter()
        with(binding.detailsListModel) {
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            isFocusable = false
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            adapter = productDetailsListModelAdapter
        }
    }

    companion object {
        private const val PRODUCT_DETAILS_KEY = "PRODUCT_DETAILS_KEY"
        private const val SELECTED_PROD_SIZE = "SELECTED_PROD_SIZE"

        /**
         * Both values are stored with putSerializable, and either may be null.
         */
        fun newInstance(
            productDetails: ProductDetails?,
            selectedProdSize: Boolean?
        ): ProductDetailsFragment {
            val fragment = ProductDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable(PRODUCT_DETAILS_KEY, productDetails)
            bundle.putSerializable(SELECTED_PROD_SIZE, selectedProdSize)
            fragment.arguments = bundle
            return fragment
        }
    }
}
