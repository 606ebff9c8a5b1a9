/*
 * Binds a flat list of menu nodes to large category tiles, each showing a label and a lazily
 * loaded image. A tap builds a product list deeplink from the node's link and sends it through
 * NavHelper.
 */
package com.zenvalix.util.ui.recyclerView.categories.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.model.azaApi.menu.MenuNode
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.ui.recyclerView.categories.viewHolders.SingleCategoryViewHolder

class GridCategoriesAdapter(var context: Context, var data: ArrayList<MenuNode>) : RecyclerView.Adapter<SingleCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleCategoryViewHolder {
        // Inflates the big tile layout with the context passed to the constructor, not the
        // parent's.
        val view = LayoutInflater.from(context).inflate(R.layout.single_category_big_view_holder_view, parent ,false)
        return SingleCategoryViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SingleCategoryViewHolder, position: Int) {
        holder.label.text = data[position].label
        ImageLoader.lazyLoadImage(data[position].config?.nodeImage?.url, holder.image)
        holder.rootView.setOnClickListener {
            val link = data[position].link
            // Navigation fires only if the link exists and has a category id or params; a url
            // alone is not enough.
            if (link != null && (link.categoryId != null || link.params != null)){
                NavHelper.deeplinkUri(ProductListViewUri(link.categoryId, data[position].label, link.params, data[position].link?.url)).sendEvent()
            }
        }
    }

}
