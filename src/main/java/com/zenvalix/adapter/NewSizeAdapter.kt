/*
 * Shows a whole size picker as a single row. The one ProductSizeViewHolder gets the unification
 * config and both callbacks when it is created, and the size list, previous selection, unified
 * flag and deeplink callback when it is bound. The adapter keeps the last holder it created, and
 * binding goes through that stored reference instead of the holder it is passed.
 */
package com.zenvalix.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.fragment.product.viewHolder.ProductSizeViewHolder
import com.zenvalix.model.azaApi.config.SizeUnification
import com.zenvalix.model.azaApi.product.ProductSize

class NewSizeAdapter(
    var sizes: List<ProductSize>,
    private val unification: SizeUnification?,
    private val isUnifiedChecked: Boolean,
    val previouslySelected: Int?,
    val onDeeplinkClicked: () -> Unit,
    val sizePickedAction: (pos: Int, isFromUI: Boolean) -> Unit,
    val itemSubscribeAction: (sizeId: Long, size: String, subscribed: Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var productSize: ProductSizeViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSizeViewHolder {
        productSize = ProductSizeViewHolder(parent, unification, sizePickedAction, itemSubscribeAction)
        return productSize!!
    }

    /**
     * Always exactly one row, so every size is handed to that one holder rather than spread across
     * rows.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds the stored holder; if none has been created yet, the safe call skips binding.
        productSize?.bind(sizes, previouslySelected, isUnifiedChecked, onDeeplinkClicked)
    }
}
