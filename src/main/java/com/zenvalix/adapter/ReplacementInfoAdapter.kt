/*
 * Shows a list of plain text lines through ListAdapter. A submitted list is diffed with
 * DIFF_CALLBACK against the current one, and each row writes its string into the binding's name
 * view.
 */
package com.zenvalix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.ItemReplacementInfoBinding

/**
 * Rows are plain strings, so a row is the same item exactly when its text is equal.
 */
private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}

class ReplacementInfoAdapter :
    ListAdapter<String, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Returns the nested ViewHolder, which onBindViewHolder casts back to reach the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemReplacementInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the current list held by ListAdapter, which reflects the latest submitted list
        // once its diff has been applied.
        val item = getItem(position)
        (holder as ViewHolder).binding.name.text = item
    }

    class ViewHolder(val binding: ItemReplacementInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

}
