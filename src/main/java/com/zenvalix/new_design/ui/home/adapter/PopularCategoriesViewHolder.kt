/*
 * Shows popular categories in a nested RecyclerView. Taps from the inner PopularCategoriesAdapter
 * pass through onClick to onClickCategories, which the owner sets; while that callback is null,
 * taps are ignored.
 */
package com.zenvalix.new_design.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.adapter.viewHolder.base.AzaBaseViewHolder
import com.zenvalix.model.azaApi.homepage.PopularCategory
import com.zenvalix.new_design.ui.categories.adapter.PopularCategoriesAdapter

class PopularCategoriesViewHolder(context: Context, parent: ViewGroup) :
    AzaBaseViewHolder<List<PopularCategory>>(
        LayoutInflater.from(context).inflate(
            R.layout.new_design_popular_category,
            parent,
            false
        )
    ) {
    /**
     * Created once per holder and reused on every bind; its lambda forwards each tapped category
     * to onClick.
     */
    private val adapter = PopularCategoriesAdapter { onClick(it) }

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.popular_category_recycler_view)
    var onClickCategories: ((PopularCategory) -> Unit)? = null

    var data: List<PopularCategory> = emptyList<PopularCategory>()

    public override fun bind(data: List<PopularCategory>) {
        recyclerView.setAdapter(adapter)
        // Each bind hands the whole list to the same adapter through its data setter.
        adapter.data = data
    }

    fun onClick(category: PopularCategory) {
        onClickCategories?.invoke(category)
    }
}
