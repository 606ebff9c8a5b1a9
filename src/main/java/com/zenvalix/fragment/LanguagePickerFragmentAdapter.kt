/*
 * Backs the language list with a fixed list and one selected position. A row click moves the
 * selection, redraws the old and new rows, and then passes the chosen language to the callback.
 */
package com.zenvalix.fragment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.model.Language

class LanguagePickerFragmentAdapter(
    private val data: List<Language>,
    selectedIndex: Int,
    private val onLanguageSelected: (Language) -> Unit
) : RecyclerView.Adapter<LanguageItemCheckableViewHolder>() {

    private var selectedPosition: Int = selectedIndex

    private val onSelected = fun(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position

        // Both rows are redrawn so the old mark clears and the new one appears. Clicking the
        // already selected row redraws it twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
        onLanguageSelected(data[selectedPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageItemCheckableViewHolder(parent, onSelected)

    override fun onBindViewHolder(holder: LanguageItemCheckableViewHolder, position: Int) {
        holder.bind(data[position], selectedPosition == position)
    }

    override fun getItemCount(): Int = data.size
}
