/*
 * Binds menu nodes to standard category tiles with a label and an image loaded through the
 * no-cache RecyclerView loader. Each tile's tap sends a product list deeplink built from its node.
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

class HorizontalCategoriesAdapter(var context: Context, var data: ArrayList<MenuNode>
) : RecyclerView.Adapter<SingleCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.single_category_view_holder_view, parent, false)
        return SingleCategoryViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SingleCategoryViewHolder, position: Int) {
        holder.label.text = data[position].label
        // Unlike the grid adapters, this image path uses loadImageWithoutCacheForRecyclerView
        // rather than lazyLoadImage.
        ImageLoader.loadImageWithoutCacheForRecyclerView(data[position].config?.nodeImage?.url, holder.image)
        holder.rootView.setOnClickListener {
            // There is no guard on the link, so every tap navigates. A node without a link passes
            // a null category id, params and url to ProductListViewUri.
            NavHelper.deeplinkUri(
                ProductListViewUri(
                    data[position].link?.categoryId,
                    data[position].label,
                    data[position].link?.params,
                    data[position].link?.url,
                )
            ).sendEvent()
        }
    }

}
