/*
 * Holds the product list filters and turns their current selections into a map keyed by filter
 * type, for applying them. Sizes filters contribute the active values nested under their first
 * active value, price filters contribute a min/max pair only when the range is narrowed, and other
 * filters pass their active values through. The categories entry can be swapped in place, and
 * clear deactivates each filter's values.
 */
package com.zenvalix.model

import com.zenvalix.model.azaApi.productList.Filter
import com.zenvalix.model.azaApi.productList.PriceFilter
import com.zenvalix.model.azaApi.productList.Value
import java.io.Serializable

class Filters : Serializable {

    /**
     * The setter copies the given list, so later changes to the caller's list are not seen here.
     */
    var filtersList: List<Filter> = ArrayList()
        set(value) {
            field = ArrayList<Filter>(value)
        }
        get() = field

    var categoriesFilter: Filter?
        get() {
            return filtersList.firstOrNull { it.type == "categories" }
        }
        set(filter) {
            // Only replaces an existing categories entry; a null filter or a list without one
            // leaves the entries unchanged, though the list is still copied on assignment.
            val index = filtersList.indexOfFirst { it.type == "categories" }
            val list = filtersList.toMutableList()
            if (filter != null && list.getOrNull(index) != null) {
                list[index] = filter
            }
            filtersList = list
        }

    var isModified: Boolean = false

    companion object {
        private val minSelectedPrice = "minSelectedPrice"
        private val maxSelectedPrice = "maxSelectedPrice"

        // For Applying filters
        val price = "price"
        val sizes = "sizes"
    }

    fun getFiltersMap(): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap()

        //Loop through the Filters list
        for (i in 0 until filtersList.size) {
            val filterBean = filtersList[i]
            var filterValues: List<Value>? = filterBean.activeValues
            // Price and sizes filters are always examined, even with no active values, because
            // their selections are read from other fields.
            if ((filterBean.activeValues?.size ?: 0) > 0 || filterBean.type == price || filterBean.type == sizes) {
                when (filterBean.type) {

                    // Sizes Filter
                    sizes -> {
                        val mFilters = Filter()

                        // Uses the first active top-level value and keeps its nested values that
                        // are active; otherwise falls back to activeValues.
                        if (filterBean.values?.find { it.active }?.values?.isNotEmpty() == true) {

                            val selectedValues: MutableList<Value> = mutableListOf()

                            for (filter in filterBean.values!!.find { it.active }?.values!!) {
                                if (filter.active) {
                                    selectedValues.add(filter)
                                }
                            }

                            filterValues = selectedValues
                        }

                        if (!filterValues.isNullOrEmpty()) {
                            mFilters.values= filterValues

                            mFilters.name = filterBean.name
                            mFilters.type = filterBean.type
                            // A null type maps to the empty key, and a later filter with the same
                            // type overwrites this entry.
                            map[filterBean.type ?: ""] = mFilters
                        }
                    }
                    // End Sizes Filter

                    //Price Filter
                    price -> {
                        // The cast throws ClassCastException if a price-typed entry is not a
                        // PriceFilter.
                        val priceFilterBean = filterBean as PriceFilter

                        // A missing or non-positive selection falls back to the available bound.
                        var selectedMinPrice = priceFilterBean.selectedMinPrice?.value?.toFloat() ?: -1f
                        if (selectedMinPrice <= 0) {
                            selectedMinPrice = priceFilterBean.availableFromFloat
                        }

                        var selectedMaxPrice = priceFilterBean.selectedMaxPrice?.value?.toFloat() ?: -1f
                        if (selectedMaxPrice <= 0) {
                            selectedMaxPrice = priceFilterBean.availableToFloat
                        }


                        // Emitted only when narrower than the available range: with available 100
                        // to 500 and selections 0 and 300, min becomes 100 and max stays 300,
                        // giving the values 100.0 and 300.0.
                        if (selectedMinPrice > priceFilterBean.availableFromFloat || selectedMaxPrice < priceFilterBean.availableToFloat) {

                            val bean = Filter()
                            bean.values= arrayListOf(
                                Value(minSelectedPrice, selectedMinPrice.toString(), null, null, true),
                                Value(maxSelectedPrice, selectedMaxPrice.toString(), null, null, true)
                            )
                            bean.name = priceFilterBean.name
                            bean.type = priceFilterBean.type
                            map[priceFilterBean.type ?: ""] = bean
                        }

                    } // END PRICE FILTER
                    else -> {
                        val filterBean1 = Filter()
                        filterBean1.values = filterValues
                        filterBean1.name = filterBean.name
                        filterBean1.type = filterBean.type
                        map[filterBean.type ?: ""] = filterBean1
                    }
                }
            }
        }

        return map
    }

    fun clear() {
        // Resets only each filter's direct values, not values nested inside them.
        isModified = false
        this.filtersList.forEach {
            it.values?.forEach {
                it.active = false
            }
        }
    }
}
