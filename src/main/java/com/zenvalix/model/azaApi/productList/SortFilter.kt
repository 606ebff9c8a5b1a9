/*
 * This sort choice acts as a filter. It counts as active whenever selection differs from
 * SortType.DEFAULT.
 */
package com.zenvalix.model.azaApi.productList

import com.zenvalix.model.enums.SortType

class SortFilter : Filter() {

    override val isActive: Boolean
        get() = selection != SortType.DEFAULT

    override var values: List<Value>? = arrayListOf(Value("","", "", "", false))

    var selection: SortType = SortType.DEFAULT
}
