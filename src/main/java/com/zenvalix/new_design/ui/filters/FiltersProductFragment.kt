/*
 * Shows the product filters as a list headed by a sort entry, keeps the user's picks in
 * FiltersProductViewModel, and reports a filter count to the shared ToolbarViewModel.
 * onViewCreated builds the adapter and button handlers, then onOpen loads filters and prices from
 * the view model into the adapter. Adapter callbacks store the price range and sort type as the
 * user edits them. Save applies the choices and navigates back, while Clear resets them and
 * rebuilds the list. The binding and adapter exist only from onCreateView to onDestroyView.
 */
package com.zenvalix.new_design.ui.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setFilterCount
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showOnlyBack
import com.zenvalix.databinding.NewDesignFiltersProdcutsFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.azaApi.productList.Filter
import com.zenvalix.model.azaApi.productList.SortFilter
import com.zenvalix.model.enums.SortType
import com.zenvalix.new_design.ui.filters.adapter.FiltersProductsAdapter

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class FiltersProductFragment : ToolbarChildFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists.
     */
    private var binding: NewDesignFiltersProdcutsFragmentBinding? = null
    private var filtersAdapter: FiltersProductsAdapter? = null
    /**
     * Koin passes the fragment's defaultRxErrorHandler to the view model as a constructor
     * parameter.
     */
    private val viewModel by viewModel<FiltersProductViewModel> { parametersOf(defaultRxErrorHandler) }
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    private fun withBinding(block: (NewDesignFiltersProdcutsFragmentBinding) -> Unit) {
        binding?.let(block)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignFiltersProdcutsFragmentBinding.inflate(
            inflater, container, false
        )
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Points the error handler at the current root view.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView()
        onOpen()
        AnalyticsManager.screenView(AnalyticsConst.Screen.filters_product)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        // While this screen is resumed, the toolbar shows only a back button and the filters
        // title.
        toolbarViewModel.update {
            it.showOnlyBack().setTitle(getString(R.string.filters_and_sort))
        }
    }

    private fun setView() {
        binding?.apply {
            // The listener only records choices in the view model, and nothing is applied until
            // Save.
            filtersAdapter = FiltersProductsAdapter(context,object : FiltersProductsAdapter.AvailableFiltersBornAdapterListner{
                override fun onSelectedPriceChanged(min: Float, max: Float) {
                    viewModel.selectedMinPrice = min
                    viewModel.selectedMaxPrice = max
                }

                override fun onSortChanged(sortType: SortType) {
                    viewModel.sortType = sortType
                }
            })
            filterList.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            filterList.isNestedScrollingEnabled = false
            filterList.adapter = filtersAdapter
            buttonSave.setOnClickListener {
                viewModel.applyFilters()
                // The count is the number of filter map entries, plus one when the sort is not
                // DEFAULT. For example, two filters and a non-default sort give 3, while no
                // filters map and DEFAULT sort give 0.
                toolbarViewModel.update {
                    (viewModel.filters?.getFiltersMap()?.let { filtersMap ->
                        it.setFilterCount(filtersMap.size + if (viewModel.sortType == SortType.DEFAULT) 0 else 1)
                    } ?: it.setFilterCount(if (viewModel.sortType == SortType.DEFAULT) 0 else 1)).also {
                        Timber.e("Filter count set to ${it.filterCount} sortType: ${viewModel.sortType.name}")
                        }
                }
                // Navigation happens only after applyFilters and the count update.
                activity?.onBackPressed()
            }
            buttonClear.setOnClickListener {
                viewModel.clearButtonOnClick()
                toolbarViewModel.update {
                    it.setFilterCount(0)
                }
                // Rebuilds the adapter's list and sort type from the view model's cleared state.
                setUpFilters()
            }
        }
    }

    private fun setUpFilters() {
        filtersAdapter?.apply {
            // The sort entry always comes first, followed by the available filters
            data = (
                viewModel.filters?.filtersList?.let {
                    // If filtersList is null, the list is empty, so even the sort entry is left
                    // out.
                    ArrayList<Filter>().apply {
                        add(SortFilter())
                        addAll(it)
                    }
                } ?: ArrayList<Filter>())
        }
        // The sort type comes from the view model's current value, so after Clear it shows
        // whatever clearButtonOnClick left.
        filtersAdapter?.sortType = viewModel.sortType
    }


    private fun onOpen() {
        // Filters and prices are refreshed before setUpFilters reads viewModel.filters and
        // sortType, and notifyDataSetChanged then redraws the list.
        viewModel.refreshFilters()
        viewModel.setSelectedPrices()
        setUpFilters()
        filtersAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // The adapter and click listeners are dropped before the binding is nulled, so nothing
        // captured by them outlives the view.
        filtersAdapter = null
        binding?.apply {
            buttonClear.setOnClickListener(null)
            buttonSave.setOnClickListener(null)
        }
        binding = null
        super.onDestroyView()
    }
}
