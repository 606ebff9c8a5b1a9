/*
 * Lists menu nodes as category rows. Assigning data refreshes every row, and each bind works out
 * from its node whether the row gets an arrow and an image. A tap hands that node back to the
 * callback.
 */
package com.zenvalix.new_design.ui.categories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignCategoriesItemBinding
import com.zenvalix.model.azaApi.menu.MenuNode

class CategoriesSectionsAdapter(
    private val onClickCategories: (MenuNode) -> Unit
) : RecyclerView.Adapter<CategoriesSectionItemViewHolder>() {

    private var visibleListItems = listOf<MenuNode>()

    /**
     * Only a new assignment triggers the refresh; changing the assigned list in place does not
     * notify the view.
     */
    var data: List<MenuNode> = ArrayList()
        set(value) {
            field = value
            setVisibleListItems(value)
        }

    private fun setVisibleListItems(data: List<MenuNode>) {
        visibleListItems = data
        // Rebinds every row without comparing old and new items, so any replacement redraws the
        // whole section.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoriesSectionItemViewHolder {
        val binding = NewDesignCategoriesItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoriesSectionItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CategoriesSectionItemViewHolder, position: Int) {
        val item = data[position]
        // A null or empty submenu counts as a leaf; for example, submenu = [] gives hasSubItems =
        // false.
        val hasSubItems = item.submenu.isNullOrEmpty().not()
        // If config, nodeImage or url is null, the result is an empty string, and the holder then
        // hides the image.
        val image = item.config?.nodeImage?.url.orEmpty()
        // The lambda keeps this position's node, so the callback gets the node that was bound and
        // not a later one.
        holder.bind(hasSubItems, image, item.label) {
            onClickCategories.invoke(item)
        }
    }
}
