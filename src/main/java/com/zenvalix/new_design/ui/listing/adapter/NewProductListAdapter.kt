/*
 * Feeds a RecyclerView with a flat list of sections. The header always comes first, then a
 * categories block while filter is set, then a sale block while saleFlag is set, then one row per
 * product in data. Each property setter stores its value, then either rebinds the existing row for
 * it or rebuilds the section list, diffs it with DiffUtil and dispatches the changes. Binding
 * turns an adapter position into an index in data by subtracting the index of the first product
 * section. Clicks and filter edits leave through the constructor callbacks.
 */
package com.zenvalix.new_design.ui.listing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.databinding.NewDesignItemListingFiltersBlockBinding
import com.zenvalix.databinding.NewDesignSaleFlagViewHolderBinding
import com.zenvalix.databinding.NewDesignSimpleProductItemBinding
import com.zenvalix.databinding.NewDesignSimpleProductsListingHeaderBinding
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.productList.Filter
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.productList.ProductColor
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.utils.ViewTypeNotFound
import timber.log.Timber

class NewProductListAdapter(
    private val wishlistRepository: WishlistRepository,
    private val onFiltersChanged: (filter: Filter?) -> Unit,
    private val onClickGoToProductView: (product: ProductColor) -> Unit,
    private val onClickWishlist: (product: ProductColor) -> Unit,
    private val onClickCoupon: (couponCode: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var endOfProductList = false

    var filter: Filter? = null
        set(value) {
            // Stored first so that the rebind or rebuild below reads the new value.
            field = value
            // A present categories block is just rebound while a filter is set; a missing block or
            // a cleared filter needs a section rebuild.
            val refreshCategories = value != null && refreshCategoriesHolder()
            if (!refreshCategories)
                invalidateSections()
        }

    var saleFlag: List<SuperRichText>? = null
        set(value) {
            field = value
            // Adding or removing the sale block shifts every product position; productItemPosition
            // picks this up from the rebuilt sections.
            invalidateSections()
        }

    var headerString: String = ""
        set(value) {
            field = value
            // Before the first rebuild, sections is empty, so the first header assignment falls
            // through to a rebuild.
            val refreshHeader = refreshHeaderHolder()
            if (!refreshHeader)
                invalidateSections()
        }

    var data: List<Product> = mutableListOf()
        set(value) {
            field = value
            // Replacing the list rebuilds sections; because product contents always compare as
            // changed, every product row that stays is rebound.
            invalidateSections()
        }

    /**
     * The current row layout, one entry per adapter position. getItemCount and getItemViewType
     * read it, and only invalidateSections replaces it.
     */
    private var sections: List<ViewTypeHolder> = mutableListOf()

    // Adapter position -> index in data, offset by the index of the first product section
    private fun productItemPosition(userAdapterPosition: Int): Int {
        val adapterPositionId = sections.indexOfFirst {
            it.type == ViewTypes.product
        }
        // Example: with a filter and a sale flag set, products start at index 3, so position 5
        // binds data[2].
        return userAdapterPosition - adapterPositionId
    }

    // Index in data -> adapter position
    private fun fromProductItemPosition(userAdapterPosition: Int): Int {
        val adapterPositionId = sections.indexOfFirst {
            it.type == ViewTypes.product
        }
        // Inverse of productItemPosition: with products starting at section 3, data index 2 maps
        // to position 5.
        return userAdapterPosition + adapterPositionId
    }

    override fun getItemViewType(position: Int): Int {
        return sections[position].type.id
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // View type ids are the ViewTypes.id values returned by getItemViewType; any other value
        // throws ViewTypeNotFound.
        return when (viewType) {
            ViewTypes.categories_block.id -> {
                // The block reports filter edits only through onFiltersChanged; it does not assign
                // the filter property itself.
                ProductListingCategoriesViewHolder(
                    NewDesignItemListingFiltersBlockBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                ) { filterValues ->
                    this@NewProductListAdapter.onFiltersChanged(filterValues)
                }
            }
            ViewTypes.header_view.id -> {
                ProductListingHeaderViewHolder(
                    NewDesignSimpleProductsListingHeaderBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            ViewTypes.sale_view.id -> {
                ProductListingSaleViewHolder(
                    NewDesignSaleFlagViewHolderBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            ViewTypes.product.id -> {
                ProductListingItemViewHolder(
                    NewDesignSimpleProductItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> throw ViewTypeNotFound(viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Chooses what to bind by holder class; only product rows use the position, converted to
        // an index in data.
        when (holder) {
            is ProductListingCategoriesViewHolder -> {
                holder.bind(filter)
            }
            is ProductListingHeaderViewHolder -> {
                holder.bind(headerString)
            }
            is ProductListingSaleViewHolder -> {
                holder.bind(saleFlag)
            }
            is ProductListingItemViewHolder -> {
                holder.bind(
                    data[productItemPosition(position)],
                    { onClickGoToProductView(it) },
                    { product ->
                        this.onClickWishlist(product)
                    },
                    { coupon ->
                        onClickCoupon(coupon)
                    }
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The wishlist payload only refreshes the heart state from the repository and skips a full
        // bind. It is sent only over product rows, which is what the cast relies on. Any other
        // payload list, including an empty one, goes to super, which calls the two-argument bind.
        if (payloads.contains("wishlistIconUpdate")) {
            val productInWishlist =
                wishlistRepository.isProductInWishlist(data[productItemPosition(position)].id)
            (holder as ProductListingItemViewHolder).updateWishlistImageState(productInWishlist)
        } else
            super.onBindViewHolder(holder, position, payloads)
    }


    override fun getItemCount(): Int = sections.size

    private fun refreshCategoriesHolder(): Boolean {
        return refreshTypeHolder(ViewTypes.categories_block)
    }

    private fun refreshHeaderHolder(): Boolean {
        return refreshTypeHolder(ViewTypes.header_view)
    }

    private fun refreshTypeHolder(sectionType: ViewTypes): Boolean {
        val holderIndex = sections.indexOfFirst { it.type == sectionType }.takeIf { it >= 0 }
        // Returns true only when a section of that type exists, after notifying its position so it
        // rebinds with the current property value. False makes the caller rebuild sections
        // instead.
        return holderIndex?.also { notifyItemChanged(it) } != null
    }

    /**
     * Type and id together form a row's DiffUtil identity.
     */
    data class ViewTypeHolder(val type: ViewTypes, val id: String)

    enum class ViewTypes(val id: Int) {
        header_view(0),
        categories_block(1),
        product(2),
        sale_view(3);

        /**
         * Without an id, the key is the enum number as text: header_view.holder() gives
         * ViewTypeHolder(header_view, "0"), so each block matches itself across rebuilds.
         */
        fun holder(id: String? = null): ViewTypeHolder = ViewTypeHolder(this, id ?: this.id.toString())
    }

    private fun invalidateSections() {
        val newSections = generateSections()
        // The diff is computed against the old sections. sections is replaced before dispatch so
        // that item counts seen during the notifications match the new list.
        DiffUtil.calculateDiff(ProductListDiff(sections, newSections)).also {
            sections = newSections
            it.dispatchUpdatesTo(this)
        }
    }

    private fun generateSections(): List<ViewTypeHolder> {
        val newSections = mutableListOf<ViewTypeHolder>()

        // The header is added unconditionally, so after the first rebuild refreshHeaderHolder
        // always finds it.
        newSections.add(ViewTypes.header_view.holder())

        if (filter != null)
            newSections.add(ViewTypes.categories_block.holder())

        if (saleFlag != null)
            newSections.add(ViewTypes.sale_view.holder())

        for (i in 0 until data.size) {
            // A product with a null name falls back to the type id as its key.
            newSections.add(ViewTypes.product.holder(data[i].name))
        }

        return newSections
    }

    fun updateWishlistIcons() {
        // Sends the payload over every product row, starting at the first product section for
        // data.size rows, so each row takes the payload branch of onBindViewHolder.
        notifyItemRangeChanged(fromProductItemPosition(0), data.size, "wishlistIconUpdate")
    }

    fun updateWishlistIcon(productId: Long) {
        // When found, the row is rebound in full without a payload; otherwise only a log line is
        // written.
        data.indexOfFirst { it.id == productId }.takeIf { it >= 0 }?.also {
            Timber.e("Update product item")
            notifyItemChanged(fromProductItemPosition(it))
        } ?: Timber.e("Item not found")
    }

    class ProductListDiff(
        private val oldList: List<ViewTypeHolder>,
        private val newList: List<ViewTypeHolder>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // A product that moves in data keeps its identity by name, so DiffUtil reports a move
            // rather than a removal and an insertion.
            return oldItem.type == newItem.type && oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Product rows always report changed contents, so matched products rebind with their
            // new data. Block rows with equal keys count as unchanged, so the diff does not rebind
            // them.
            return oldItem.type != ViewTypes.product && oldItem.id == newItem.id
        }
    }
}
