/*
 * Keeps a fixed set of sort options and the selected type as a string, and resolves that string to
 * a SortType with a default fallback.
 */
package com.zenvalix.model

import com.zenvalix.model.enums.SortType

import java.io.Serializable

/**
 * Product items sort class. Holds the available sort options and the selected one.
 */
class Sort : Serializable {
    var sortParameterList: MutableList<SortType> = ArrayList()

    var selectedType: String? = null

    /**
     * Options are added in this fixed order, with DEFAULT first.
     */
    init {
        this.sortParameterList.add(SortType.DEFAULT)
        this.sortParameterList.add(SortType.NEWEST)
        this.sortParameterList.add(SortType.POPULARITY)
        this.sortParameterList.add(SortType.PRICE_FROM_LOW)
        this.sortParameterList.add(SortType.PRICE_FROM_HIGH)
        this.sortParameterList.add(SortType.SALES)
    }

    /**
     * Compares selectedType with each option's type string; null, after clear(), or an unmatched
     * string yields DEFAULT.
     */
    val selectedSortE: SortType get() = sortParameterList.firstOrNull { it.type == selectedType } ?: SortType.DEFAULT

    fun clear() {
        selectedType = null
    }


}
