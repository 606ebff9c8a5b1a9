/*
 * Shows one menu node as a titled section whose child nodes fill a nested grid of tiles. The grid
 * and its Adapter are set up once when the holder is built. After that, bind pushes the node's
 * label into the title and its submenu into the Adapter. Tapping a tile opens a product list
 * deeplink built from that child's link.
 */
package com.zenvalix.util.ui.recyclerView.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.azaApi.menu.MenuNode
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.recyclerView.categories.viewHolders.SingleCategoryViewHolder
import com.zenvalix.util.ui.textview.TextViewB2b

class NewCategoriesTypeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_new_categories, parent, false)) {

    val title: TextViewB2b = itemView.findViewById(R.id.title)
    val content: RecyclerView = itemView.findViewById(R.id.items_rv)

    init{
        // Three columns per row, so seven submenu entries lay out as rows of 3, 3 and 1.
        content.layoutManager = GridLayoutManager(parent.context,3)
        content.setHasFixedSize(false)
        content.adapter = Adapter()
    }

    fun bind(node: MenuNode){
        // A null or empty label falls back to the placeholder text, and a null submenu becomes an
        // empty list, which leaves the grid with no tiles.
        title.text = node.label?.takeIf { it.isNotEmpty() } ?: "Label empty"
        (content.adapter as Adapter).data = node.submenu ?: arrayListOf()
    }

    inner class Adapter : RecyclerView.Adapter<SingleCategoryViewHolder>() {

        var data:List<MenuNode> = arrayListOf()
            set(value){
                field = value
                // Any new list redraws every tile, since no per-item change is reported.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleCategoryViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.single_category_view_holder_view, parent ,false)
            return SingleCategoryViewHolder(view)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: SingleCategoryViewHolder, position: Int) {
            holder.label.text = data[position].label
            ImageLoader.lazyLoadImage(data[position].config?.nodeImage?.url, holder.image)
            holder.rootView.setOnClickListener {
                val link = data[position].link
                // Taps do nothing unless the link carries a category id or params; a link holding
                // only a url is ignored.
                if (link != null && (link.categoryId != null || link.params != null)) {
                    NavHelper.deeplinkUri(
                        ProductListViewUri(
                            link.categoryId,
                            data[position].label,
                            link.params,
                            data[position].link?.url
                        )
                    )
                        .sendEvent()
                }
            }
        }
    }
}
