/*
 * Provides the SearchCategory items that SearchedCategoriesAdapter binds, and receives that
 * adapter's category clicks.
 */
package com.zenvalix.new_design.ui.component.search.adapter

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.search.SearchCategory

abstract class SearchedCategoriesAdapterProvider : BaseAdapterProvider<SearchCategory>() {
    abstract fun onCategoryClicked(category: SearchCategory)
}
