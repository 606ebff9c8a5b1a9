/*
 * Binds a list of MenuNode categories into RecyclerView rows and manages single-row expansion for
 * CategoriesViewHolder rows. Every position reports view type 3, so onCreateViewHolder builds a
 * NewCategoriesTypeViewHolder whose bind receives the node; the other holders are created only for
 * view types 0 to 2. For expandable rows, expandedViewPosition holds the one open row. A click
 * updates it and refreshes the previously open row. toggleExpansion then shows the submenu, or for
 * a node without one sends a product-list deeplink, and calls scrollAction when visibility
 * changed.
 */
package com.zenvalix.util.ui.recyclerView.categories

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.azaApi.menu.MenuNode
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.util.ui.recyclerView.categories.viewHolders.CategoriesViewHolder
import com.zenvalix.util.ui.recyclerView.categories.viewHolders.HorizontalCategoriesViewHolder
import com.zenvalix.util.ui.recyclerView.categories.viewHolders.SpecialCategoriesViewHolder

class CategoriesAdapter(var context: Context, var scrollAction: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index this list directly, and getItemCount follows its size.
     */
    var data = arrayListOf<MenuNode>()
    /**
     * -1 means no row is expanded; a click sets it to one position or back to -1, so at most one
     * row is open.
     */
    var expandedViewPosition: Int = -1

    override fun getItemViewType(position: Int) = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> {
            CategoriesViewHolder(View.inflate(context, R.layout.categories_item_view, null))
        }

        1 -> {
            SpecialCategoriesViewHolder(View.inflate(context, R.layout.special_categories_item_view, null))
        }

        2 -> {
            HorizontalCategoriesViewHolder(View.inflate(context, R.layout.horizontal_categories_item_view, null))
        }

        3 -> {
            NewCategoriesTypeViewHolder(parent)
        }

        else -> throw RuntimeException()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoriesViewHolder) {
            holder.nameTextView.text = data[position].label

            holder.mainView.setOnClickListener {
                try {
                    holder.arrow.toggle()

                    // With row 5 open, clicking row 2 sets expandedViewPosition to 2, and row 5 is
                    // refreshed (and so collapsed) before row 2 expands; clicking row 5 again sets
                    // it to -1 and collapses it.
                    val lastExpandPosition = expandedViewPosition
                    val isOpening = lastExpandPosition != position
                    expandedViewPosition = if (isOpening) position else -1

                    // If the old open row lies below the clicked one, it is refreshed before
                    // expanding, and if it lies above, afterwards. When no row was open, -1 is
                    // below every position, so the later call receives -1.
                    if (isOpening && lastExpandPosition > position) {
                        notifyItemChanged(lastExpandPosition)
                    }

                    toggleExpansion(isOpening, data[position], holder)
                    if (isOpening && lastExpandPosition < position) {
                        notifyItemChanged(lastExpandPosition)
                    }
                } catch (e: Exception) {
                    // Any failure falls back to rebinding every row, which redraws each row from
                    // expandedViewPosition.
                    e.printStackTrace()
                    notifyDataSetChanged()
                }
            }

            // Arrow state is derived again from expandedViewPosition on every bind because holders
            // are recycled, and the arrow is locked when the submenu is null or empty.
            holder.arrow.expand = expandedViewPosition == position
            holder.arrow.locked = (data[position].submenu?.size ?: 0) == 0

            // A row opens on bind only if it is the expanded one and has a non-empty submenu, so
            // binding never takes the deeplink branch of toggleExpansion.
            val expand =
                    if (expandedViewPosition == position && data[position].submenu != null) {
                        (data[position].submenu!!.isNotEmpty())
                    } else {
                        false
                    }

            toggleExpansion(expand, data[position], holder)
        } else if (holder is SpecialCategoriesViewHolder) {
            // Special categories have nothing to bind
        } else if (holder is HorizontalCategoriesViewHolder) {
            holder.nameTextView.text = data[position].label
            holder.bindItems(data[position].submenu as ArrayList<MenuNode>? ?: arrayListOf())
        } else if (holder is NewCategoriesTypeViewHolder) {
            holder.bind(data[position])
        }
    }

    private fun toggleExpansion(expand: Boolean, item: MenuNode, holder: CategoriesViewHolder) {
        if (expand) {
            // scrollTo is true only when this call changes the items' visibility, so binding an
            // already open row again does not scroll.
            val scrollTo = if ((item.submenu?.size ?: 0) > 0) {
                val scrollTo = holder.items.visibility != View.VISIBLE
                holder.items.visibility = View.VISIBLE
                holder.buildItems(item)

                scrollTo
            } else {
                // Reached only from a click on a row with no submenu. The items are hidden, and a
                // scroll happens only if they were visible before.
                val scrollTo = holder.items.visibility != View.GONE
                holder.items.visibility = View.GONE

                // A category without a submenu opens its product list directly
                NavHelper.deeplinkUri(ProductListViewUri(categoryId = item.link?.categoryId, itemName = item.label, params = item.link?.params, item.url)).sendEvent()
                scrollTo
            }

            if (scrollTo) {
                // layoutPosition is the holder's position in the current layout, which can differ
                // from the adapter position while changes are pending.
                scrollAction(holder.layoutPosition)
            }
        } else
            holder.items.visibility = View.GONE
    }
}
