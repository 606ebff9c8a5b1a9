package com.zenvalix.new_design.ui.filters.adapter

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zenvalix.R
import com.zenvalix.fragment.product.viewHolder.BaseDataViewHolder
import com.zenvalix.model.azaApi.productList.SortFilter
import com.zenvalix.model.enums.SortType

/**
 * The sort row of the filters: one radio button per [SortType], the filter's selection checked.
 * Choosing another one reports it.
 */
class FiltersSortViewHolder(
    parent: ViewGroup,
    private val onSortChanged: (SortType) -> Unit
) : BaseDataViewHolder<SortFilter>(parent, R.layout.filter_sort_item) {

    private val rgSort: RadioGroup = itemView.findViewById(R.id.rg_sort)

    init {
        SortType.values().forEach { sortType ->
            rgSort.addView(RadioButton(itemView.context).apply {
                id = sortType.ordinal + 1
                setText(sortType.nameResourceId)
            })
        }
    }

    override fun bind(data: SortFilter?) {
        super.bind(data)
        // The listener is off while the bound selection is checked, so binding reports nothing.
        rgSort.setOnCheckedChangeListener(null)
        withData { rgSort.check(selection.ordinal + 1) }
        rgSort.setOnCheckedChangeListener { _, checkedId ->
            SortType.values().getOrNull(checkedId - 1)?.let(onSortChanged)
        }
    }
}
