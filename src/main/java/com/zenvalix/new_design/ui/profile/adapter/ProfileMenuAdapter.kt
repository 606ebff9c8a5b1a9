/*
 * Flattens a list of top-level menu items into one RecyclerView list, placing each expanded item's
 * sub-items right after it. Each row is drawn as a parent or a child from its item's own data.
 * Tapping a parent flips its isExpanded flag, rebuilds the flat list and refreshes the whole
 * adapter, while tapping a child passes the item to onChildClick. The flat list is shared state
 * that has to be rebuilt before every refresh.
 */
package com.zenvalix.new_design.ui.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.databinding.NewDesignProfileItemMenuChildrenBinding
import com.zenvalix.databinding.NewDesignProfileItemMenuParentBinding
import com.zenvalix.model.azaApi.config.MenuItem

class ProfileMenuAdapter(
    private val menuItems: List<MenuItem>,
    private val onChildClick: (MenuItem) -> Unit,
    private val scroll: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only MenuItem values despite the Any type, which is why onBindViewHolder can cast
     * every entry.
     */
    private val displayList: MutableList<Any> = mutableListOf()

    companion object {
        private const val TYPE_PARENT = 0
        private const val TYPE_CHILD = 1
    }

    init {
        updateDisplayList()
    }

    /**
     * Example: A (expanded, subs a1 and a2) and B (collapsed) give [A, a1, a2, B]; a collapsed
     * item's subs are left out and null subItems add nothing.
     */
    private fun updateDisplayList() {
        displayList.clear()
        for (item in menuItems) {
            displayList.add(item)
            if (item.isExpanded) {
                item.subItems?.let { displayList.addAll(it) }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes from subItems being non-null, not from nesting, so a top-level item with
        // null subItems is drawn as a child row and one with an empty list as a parent.
        return if (displayList[position] is MenuItem && (displayList[position] as MenuItem).subItems != null) {
            TYPE_PARENT
        } else {
            TYPE_CHILD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PARENT) {
            val binding = NewDesignProfileItemMenuParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ParentViewHolder(binding)
        } else {
            val binding = NewDesignProfileItemMenuChildrenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ChildViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = displayList[position] as MenuItem
        if (holder is ParentViewHolder) {
            holder.bind(item)
            holder.binding.root.setOnClickListener {
                item.isExpanded = !item.isExpanded
                // Rebuilding before notifying keeps getItemCount and positions in step with the
                // new expand state.
                updateDisplayList()
                // bind also sets the arrow icon from the expand state; it is updated here on click too.
                holder.binding.titleParent.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.isExpanded) R.drawable.arrow_up_bold_gray else R.drawable.arrow_down_bold_gray, 0)
                // Scroll only once every top-level item is expanded
                if (menuItems.any { it.isExpanded.not() }) {
                    // While any top-level item is still collapsed, only the list is refreshed.
                    notifyDataSetChanged()
                } else {
                    // The scroll callback runs before the refresh.
                    scroll()
                    notifyDataSetChanged()
                }
            }
        } else if (holder is ChildViewHolder) {
            // Children carry no expand state, so only the name is shown.
            holder.bind(item)
            holder.binding.root.setOnClickListener {
                onChildClick(item)
            }
        }
    }

    override fun getItemCount(): Int = displayList.size

    class ParentViewHolder(val binding: NewDesignProfileItemMenuParentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuItem) {
            binding.titleParent.text = item.name
            binding.titleParent.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.isExpanded) R.drawable.arrow_up_bold_gray else R.drawable.arrow_down_bold_gray, 0)
        }
    }

    class ChildViewHolder(val binding: NewDesignProfileItemMenuChildrenBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuItem) {
            binding.titleChild.text = item.name
        }
    }
}
