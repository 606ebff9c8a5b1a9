/*
 * Binds the sort row of the filter list. A fixed map ties each SortType to its button. The click
 * listeners are set once in init; each marks the tapped button and then reports its type. bind
 * marks the type held by the bound SortFilter. The selection lives only in the buttons' isSelected
 * flags, so a tap updates the row at once, without waiting for a rebind.
 */
package com.zenvalix.new_design.ui.filters.adapter

import android.view.View
import android.view.ViewGroup
import com.zenvalix.R
import com.zenvalix.databinding.ItemFilterSortBinding
import com.zenvalix.fragment.product.viewHolder.BaseDataViewHolder
import com.zenvalix.model.azaApi.productList.SortFilter
import com.zenvalix.model.enums.SortType

/**
 * The sort row of the filters (item_filter_sort): one button per [SortType], the filter's selection
 * marked as selected. Choosing another one marks it and reports it.
 */
class FiltersSortViewHolder(
    parent: ViewGroup,
    private val onSortChanged: (SortType) -> Unit
) : BaseDataViewHolder<SortFilter>(parent, R.layout.item_filter_sort) {

    private val binding = ItemFilterSortBinding.bind(itemView)

    /**
     * A selection with no entry here leaves every button unselected, because markSelected compares
     * it against these keys only.
     */
    private val buttons: Map<SortType, View> = with(binding) {
        mapOf(
            SortType.DEFAULT to defaults,
            SortType.NEWEST to newest,
            SortType.POPULARITY to popularity,
            SortType.PRICE_FROM_LOW to priceFromLow,
            SortType.PRICE_FROM_HIGH to priceFromHigh,
            SortType.SALES to sales
        )
    }

    init {
        buttons.forEach { (sortType, button) ->
            button.setOnClickListener {
                // The button is marked before the callback runs, so the row shows the choice even
                // if the caller never rebinds it.
                markSelected(sortType)
                onSortChanged(sortType)
            }
        }
    }

    override fun bind(data: SortFilter?) {
        super.bind(data)
        withData { markSelected(selection) }
    }

    private fun markSelected(selection: SortType) {
        buttons.forEach { (sortType, button) -> button.isSelected = sortType == selection }
    }
}
