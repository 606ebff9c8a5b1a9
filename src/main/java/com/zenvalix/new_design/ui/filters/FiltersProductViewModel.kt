/*
 * Holds the editing state of the product filter screen and moves it to and from the repo's
 * productCollection. refreshFilters loads the filters and selected sort from listingRepo.
 * setSelectedPrices then seeds the min and max price from the price filter's chosen values, or
 * from its available range. applyFilters writes the chosen prices and sort back and marks the
 * filters modified. clearButtonOnClick reloads from the repo, resets prices to the full range,
 * deactivates every size value, clears the filters and resets the sort. The price methods read the
 * filters field, so refreshFilters must run before them.
 */
package com.zenvalix.new_design.ui.filters

import androidx.lifecycle.ViewModel
import com.zenvalix.model.Filters
import com.zenvalix.model.Sort
import com.zenvalix.model.azaApi.productList.PriceFilter
import com.zenvalix.model.enums.SortType
import com.zenvalix.repository.ListingRepo

class FiltersProductViewModel (private val listingRepo: ListingRepo) : ViewModel() {

    companion object {
        /**
         * Ids of entries in a price filter's values list that mirror the chosen bounds as strings;
         * they are matched against Value.id when prices are written back.
         */
        private const val MAX_SELECTED_PRICE_TYPE = "maxSelectedPrice"
        private const val MIN_SELECTED_PRICE_TYPE = "minSelectedPrice"
        /**
         * Values of filter.type that pick the price and size filters; any filter typed as price is
         * cast to PriceFilter.
         */
        private const val PRICE_TYPE = "price"
        private const val SIZES_TYPE = "sizes"
    }

    /**
     * Null until refreshFilters runs; every loop treats null as an empty list, so the price
     * methods then change nothing.
     */
    var filters: Filters? = null

    /**
     * A null bound means no choice, and applyFilters falls back to the filter's available range
     * for it.
     */
    var selectedMinPrice: Float? = null
    var selectedMaxPrice: Float? = null

    var sortType: SortType = SortType.DEFAULT

    /**
     * Only the first price filter is read. For example, a selected minimum of "20", no selected
     * maximum and an available range of 10 to 500 give 20f and 500f. With no price filter, both
     * fields keep their earlier values.
     */
    fun setSelectedPrices() {
        val filterList = filters?.filtersList ?: arrayListOf()
        for (filter in filterList) {
            if (filter.type == PRICE_TYPE) {
                // Throws ClassCastException if a filter typed as price is not a PriceFilter.
                filter as PriceFilter
                selectedMinPrice = filter.selectedMinPrice?.value?.toFloat() ?: filter.availableFromFloat
                selectedMaxPrice = filter.selectedMaxPrice?.value?.toFloat() ?: filter.availableToFloat
                break
            }
        }
    }

    private fun setDefaultPrices() {
        val filterList = filters?.filtersList ?: arrayListOf()
        for (filter in filterList) {
            if (filter.type == PRICE_TYPE) {
                filter as PriceFilter
                selectedMinPrice = filter.availableFromFloat
                selectedMaxPrice = filter.availableToFloat
                break
            }
        }
    }

    fun refreshFilters() {
        filters = listingRepo.productCollection.filters
        sortType = listingRepo.productCollection.sort.selectedSortE
    }

    /**
     * The mirrored min and max value entries are rewritten only when the values list has more than
     * two entries. With fewer, only priceFrom and priceTo change.
     */
    fun applyFilters() {
        val filterList = filters?.filtersList ?: arrayListOf()
        for (filter in filterList) {
            if (filter.type == PRICE_TYPE) {
                filter as PriceFilter
                filter.priceFrom = selectedMinPrice ?: filter.availableFromFloat
                filter.priceTo = selectedMaxPrice ?: filter.availableToFloat
                if ((filter.values?.size ?: 0) > 2) {
                    filter.values?.forEach {
                        if (it.id == MIN_SELECTED_PRICE_TYPE) {
                            it.value = filter.priceFrom.toString()
                        }
                        if (it.id == MAX_SELECTED_PRICE_TYPE) {
                            it.value = filter.priceTo.toString()
                        }
                    }
                }
                break
            }
        }

        filters?.isModified = true
        listingRepo.productCollection.filters = filters
        // A null sortType.type stores a null sort, not a Sort with a default type.
        listingRepo.productCollection.sort = sortType.type?.let { Sort().apply { selectedType = it } }
    }

    /**
     * Reloading first drops edits that were never applied. setDefaultPrices must come next,
     * because the value entries below are written from selectedMinPrice and selectedMaxPrice.
     */
    fun clearButtonOnClick() {
        refreshFilters()
        setDefaultPrices()
        val filterList = filters?.filtersList ?: arrayListOf()
        for (filter in filterList) {
            if (filter.type == PRICE_TYPE) {
                filter as PriceFilter
                filter.priceFrom = filter.availableFromFloat
                filter.priceTo = filter.availableToFloat
                if ((filter.values?.size ?: 0) > 2) {
                    filter.values?.forEach {
                        if (it.id == MIN_SELECTED_PRICE_TYPE) {
                            it.value = selectedMinPrice.toString()
                        }
                        if (it.id == MAX_SELECTED_PRICE_TYPE) {
                            it.value = selectedMaxPrice.toString()
                        }
                    }
                }
            } else if (filter.type == SIZES_TYPE) {
                // Size values are grouped by category; deactivate every nested value
                val activeValues = filter.values
                // Nested values are reset only when the first category has some; the reset then
                // covers every category.
                if (!activeValues.isNullOrEmpty()) {
                    val categorizedValues = activeValues.getOrNull(0)?.values
                    if (!categorizedValues.isNullOrEmpty()) {
                        filter.values?.forEach {
                            it.values?.forEach { value ->
                                value.active = false
                            }
                        }
                    }
                }
            }
        }

        // The cleared object is stored back in the repo. The repo's sort is not touched here, only
        // the local sortType.
        filters?.clear()
        sortType = SortType.DEFAULT
        listingRepo.productCollection.filters = filters
    }
}
