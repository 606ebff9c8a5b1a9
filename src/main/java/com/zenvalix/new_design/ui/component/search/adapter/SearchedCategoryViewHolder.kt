/*
 * Holds one category row's views. The adapter writes the label through setCategoryName, and stores
 * the category as rootView's tag, where it also attaches the click listener.
 */
package com.zenvalix.new_design.ui.component.search.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R

class SearchedCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvCategoryName: AppCompatTextView =
        itemView.findViewById(R.id.tv_category_name)
    val rootView: View = itemView.findViewById(R.id.searched_category_root_view)

    fun setCategoryName(text: String?) {
        tvCategoryName.text = text
    }
}
