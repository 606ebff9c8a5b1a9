/*
 * Shows SearchCategory items from the provider as rows with their label text. When a row is bound,
 * its root view gets the category as its tag and this adapter as its click listener. A click reads
 * the tag back and passes the category to provider.onCategoryClicked.
 */
package com.zenvalix.new_design.ui.component.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvalix.R
import com.zenvalix.adapter.base.BaseBornAdapter
import com.zenvalix.model.azaApi.search.SearchCategory

class SearchedCategoriesAdapter(provider: SearchedCategoriesAdapterProvider) :
    BaseBornAdapter<SearchedCategoryViewHolder, SearchedCategoriesAdapterProvider>(provider),
    View.OnClickListener {
    override fun onClick(v: View) {
        // The cast works only because onBindViewHolder stored the SearchCategory in the tag before
        // it set this listener.
        provider.onCategoryClicked(v.tag as SearchCategory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchedCategoryViewHolder {
        // The inflater comes from the provider's context, not from the parent's.
        val inflater = LayoutInflater.from(provider.context)
        val view = inflater.inflate(R.layout.search_item_category, parent, false)
        return SearchedCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchedCategoryViewHolder, position: Int) {
        val item = provider.getItem(position)
        holder.setCategoryName(item.label)
        holder.rootView.tag = item
        holder.rootView.setOnClickListener(this)
    }
}
