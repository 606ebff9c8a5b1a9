/*
 * Shows a list of product filters in a RecyclerView. Position 0 is always a sort row. Rows whose
 * filter type is exactly "price" show a price range, and every other row shows a filter's values
 * in an expandable, wrapping grid. Setting `data` rebinds every row, while setting `sortType`
 * rebinds only row 0. Price and sort changes go out through the listener, and value taps recount
 * the active values shown in the row title. Expanded rows are remembered by adapter position in
 * `expandedPosition`, and each bind reads it to restore that state without animation.
 */
package com.zenvalix.new_design.ui.filters.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.adapter.base.SimpleAdapterProvider
import com.zenvalix.fragment.product.viewHolder.BaseDataViewHolder
import com.zenvalix.model.azaApi.productList.Filter
import com.zenvalix.model.azaApi.productList.PriceFilter
import com.zenvalix.model.azaApi.productList.SortFilter
import com.zenvalix.model.azaApi.productList.Value
import com.zenvalix.model.enums.SortType
import com.zenvalix.util.helpers.AnimationHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import net.cachapa.expandablelayout.ExpandableLayout

class FiltersProductsAdapter(
    var context: Context?,
    val listener: AvailableFiltersBornAdapterListner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list rebinds all rows. Index 0 is taken by the sort row, but it must still
     * exist, because onBindViewHolder reads data[position] for every row.
     */
    var data: List<Filter> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only row 0 is refreshed, because that is where the sort row always sits.
     */
    var sortType: SortType = SortType.DEFAULT
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    /**
     * Holds the adapter positions of rows that are currently expanded. The entries are boxed
     * Integers, so a removal must pass an Integer to match by value.
     */
    private var expandedPosition: ArrayList<Int> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read even for the sort row, which ignores it; an empty list never reaches here because
        // getItemCount is then 0.
        val filter = data[position]
        when (getItemViewType(position)) {
            PRICE_VIEW_TYPE -> {
                val priceFilterViewHolder = holder as FiltersPriceViewHolder
                priceFilterViewHolder.bind(filter as PriceFilter)
            }

            ITEM_VIEW_TYPE -> {
                val filtersItemViewHolder = holder as FiltersItemViewHolder
                filtersItemViewHolder.bind(filter)
            }

            SORT_VIEW_TYPE -> {
                val sortFilterViewHolder = holder as FiltersSortViewHolder
                // A new SortFilter is built on each bind and carries only the adapter's current
                // sortType, so the sort row always reflects that field.
                val sortFilter = SortFilter()
                sortFilter.selection = sortType
                sortFilterViewHolder.bind(sortFilter)
            }
        }
    }

    /**
     * Position 0 is tested first, so a price filter placed at index 0 would still show as sort.
     * The match is case-sensitive: a type of "Price" falls through to ITEM_VIEW_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> SORT_VIEW_TYPE
            data[position].type.equals(PRICE_TYPE, ignoreCase = false) -> PRICE_VIEW_TYPE
            else -> ITEM_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // The price holder's callback hands min and max straight to the listener; the adapter
            // keeps no copy of the range.
            PRICE_VIEW_TYPE -> FiltersPriceViewHolder(parent) { min: Float, max: Float ->
                listener.onSelectedPriceChanged(min, max)
            }
            ITEM_VIEW_TYPE -> FiltersItemViewHolder(parent)
            SORT_VIEW_TYPE -> FiltersSortViewHolder(parent) { listener.onSortChanged(it) }
            else -> throw IllegalArgumentException("viewType: $viewType not recognised")
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Counts the active values and writes "title (n)" into the given view. For example, three
     * values with two active under the title "Size" gives "Size (2)", and with none active the
     * bare title is shown.
     */
    fun markFilterSelection(
        filterValues: List<Value>,
        title: String,
        fieldTitle: AppCompatTextView
    ) {
        var count = 0
        for (k in filterValues) {
            if (k.active) {
                count++
            }
        }
        if (count > 0) {
            fieldTitle.text = String.format("%s (%s)", title, count)
        } else {
            fieldTitle.text = title
        }
    }

    /**
     * With isAnimationInstant true (a tap), this flips the row's membership in expandedPosition
     * and animates the change. With false (a bind), it leaves the list alone and applies the
     * stored state at once. In that case a listed row is expanded with the arrow at 180 and the
     * bar invisible; an unlisted row is collapsed with the arrow at 0 and the bar visible.
     */
    private fun expandOrCollapse(
        expandableLayout: ExpandableLayout?,
        filtersBar: View?,
        imgArrow: View?,
        adapterPosition: Int,
        isAnimationInstant: Boolean
    ) {
        if (expandedPosition.contains(adapterPosition)) {
            if (isAnimationInstant) {
                // Integer.valueOf makes remove() drop the element equal to the position, not the
                // element at that index.
                expandedPosition.remove((Integer.valueOf(adapterPosition)))
                expandableLayout!!.collapse(true)
                if (imgArrow != null) {
                    // Posted, so the rotation runs later from the view's message queue rather than
                    // during the click.
                    imgArrow.post {
                        imgArrow.rotation = 180.toFloat()
                        AnimationHelper.startRotateAnimation(imgArrow, 0.toFloat(), 180.toFloat(), 500)
                    }
                }
                if (filtersBar != null) {
                    filtersBar.visibility = View.VISIBLE
                }
            } else {
                // This is the restore path for a row recorded as expanded; expand(false) opens it
                // without animation.
                expandableLayout!!.expand(false)
                if (imgArrow != null) {
                    imgArrow.rotation = 180.toFloat()
                }
                if (imgArrow != null) {
                    imgArrow.postInvalidate()
                }
                if (filtersBar != null) {
                    filtersBar.visibility = View.INVISIBLE
                }
            }
        } else {
            if (isAnimationInstant) {
                expandedPosition.add((Integer.valueOf(adapterPosition)))
                expandableLayout!!.expand(true)
                if (imgArrow != null) {
                    imgArrow.post {
                        imgArrow.rotation = 0.toFloat()
                        AnimationHelper.startRotateAnimation(
                            imgArrow,
                            0.toFloat(),
                            180.toFloat(),
                            500
                        )
                    }
                }
                if (filtersBar != null) {
                    filtersBar.visibility = View.INVISIBLE
                }
            } else {
                expandableLayout!!.collapse(false)
                if (imgArrow != null) {
                    imgArrow.rotation = 0.toFloat()
                }
                if (imgArrow != null) {
                    imgArrow.postInvalidate()
                }
                if (filtersBar != null) {
                    filtersBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Row holders report through this interface: the price row calls onSelectedPriceChanged and
     * the sort row calls onSortChanged.
     */
    interface AvailableFiltersBornAdapterListner {
        fun onSelectedPriceChanged(min: Float, max: Float)
        fun onSortChanged(sortType: SortType)
    }

    inner class FiltersItemViewHolder(parent: ViewGroup) :
        BaseDataViewHolder<Filter>(parent, R.layout.filter_item) {

        private val elFilterValues: ExpandableLayout = itemView.findViewById(R.id.el_filter_values)
        private val rvFilterValues: RecyclerView = itemView.findViewById(R.id.rv_filter_values)
        private val btnClear: AppCompatTextView = itemView.findViewById(R.id.button_clear)
        val tvFilterName: AppCompatTextView = itemView.findViewById(R.id.tv_filter_name)

        private val imgArrow: AppCompatImageView = itemView.findViewById(R.id.img_arrow)
        private val filterTitle: View = itemView.findViewById(R.id.filter_title)
        private val underBar: View = itemView.findViewById(R.id.filters_bar)
        private val categoryItems: RecyclerView = itemView.findViewById(R.id.rv_sizes_category)
        /**
         * Holds the values the grid currently shows. That is either one category's nested values
         * or the filter's own flat values.
         */
        var sizeList: List<Value> = emptyList()
        /**
         * Holds every leaf value across all categories. The title count always uses this list,
         * whichever category is on screen.
         */
        var allSizeList: List<Value> = emptyList()
        public override fun bind(filter: Filter?) {
            // True when the first value has nested values. For example, values [Tops{S,M},
            // Bottoms{28}] count as categories, while a flat [Red, Blue] does not.
            val hasSizeCategories =
                filter?.values?.isNotEmpty() == true && filter.values?.get(0)?.values?.isNotEmpty() == true
            if (hasSizeCategories) {
                // Picks the first category that holds an active value, otherwise the first
                // category. In the example, with 28 active, the grid starts on Bottoms' [28].
                sizeList =
                    (filter?.values?.firstOrNull { item -> item.values?.any { it.active } == true }?.values
                        ?: filter?.values?.get(0)?.values)!!
                // Flattens every category's values, giving [S, M, 28] in the example; `!!` throws
                // if any category's values are null.
                allSizeList = ArrayList()
                for (value in filter?.values!!) {
                    (allSizeList as ArrayList<Value>).addAll(value.values!!)
                }
            } else {
                // Without categories, the filter's own values are both shown and counted; this
                // throws if values is null.
                sizeList = filter?.values!!
                allSizeList = filter.values!!
            }
            tvFilterName.text = filter?.name
            markFilterSelection(allSizeList, filter?.name ?: "", tvFilterName)
            // The grid reads sizeList each time it asks for its collection. Reassigning sizeList
            // and notifying therefore switches categories without building a new adapter.
            val adapter = FilterValueAdapter(object : SimpleAdapterProvider<Value>() {
                override fun getContext(): Context? {
                    return this@FiltersProductsAdapter.context
                }

                public override fun getCollection(): List<Value> {
                    return sizeList
                }

                override fun onItemClicked(item: Value?, city: Boolean?, map: Boolean?) {
                    // Recounts the title after any value is tapped. A single category, whose row is
                    // hidden, is flattened, so its chosen sizes are sent.
                    if (!hasSizeCategories || filter?.values?.size == 1) {
                        filter?.values = allSizeList
                    }
                    markFilterSelection(allSizeList, filter?.name ?: "", tvFilterName)
                }
            })
            rvFilterValues.adapter = adapter
            val layoutManager = FlexboxLayoutManager(this@FiltersProductsAdapter.context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
            rvFilterValues.layoutManager = layoutManager
            // After the value adapter clears its selection, the title is recounted so the "(n)"
            // suffix drops.
            btnClear.setOnClickListener(View.OnClickListener {
                adapter.clearFilters()
                markFilterSelection(allSizeList, filter?.name ?: "", tvFilterName)
            })
            if (hasSizeCategories && filter?.values != null) {
                // The category row appears only when there are at least two categories. A single
                // category is shown directly in the grid.
                if (filter.values!!.size > 1) {
                    categoryItems.visibility = View.VISIBLE

                    val categoryAdapter = FilterSizeCategoryAdapter(object : SimpleAdapterProvider<Value>() {
                        override fun getContext(): Context? {
                            return this@FiltersProductsAdapter.context
                        }

                        public override fun getCollection(): List<Value> {
                            return filter.values!!
                        }

                        override fun onItemClicked(item: Value?, city: Boolean?, map: Boolean?) {
                            // Switches the grid to the tapped category; a null category list shows
                            // an empty grid.
                            sizeList = item?.values ?: emptyList()
                            adapter.notifyDataSetChanged()
                        }
                    })
                    categoryItems.adapter = categoryAdapter
                    val categoryLayoutManger = FlexboxLayoutManager(this@FiltersProductsAdapter.context)
                    categoryLayoutManger.flexDirection = FlexDirection.ROW
                    categoryLayoutManger.justifyContent = JustifyContent.FLEX_START
                    categoryItems.layoutManager = categoryLayoutManger
                    // When no category holds an active value, the first category is marked
                    // selected, matching the fallback that filled sizeList.
                    if (filter.values?.firstOrNull { item -> item.values?.any { it.active } == true }?.values == null) {
                        categoryAdapter.selectedItem = 0
                    }

                } else {
                    categoryItems.visibility = View.GONE
                }
            } else {
                categoryItems.visibility = View.GONE
            }

            // disable nested scrolling
            rvFilterValues.isNestedScrollingEnabled = false
            // Holders are recycled across positions, so each bind reapplies this position's stored
            // expanded state without animation.
            expandOrCollapse(
                elFilterValues,
                underBar,
                imgArrow,
                absoluteAdapterPosition,
                false
            )
            // Stores this holder and the bound filter on the title view, under those two ids.
            filterTitle.setTag(R.id.el_filter_values, this)
            filterTitle.setTag(R.id.filter_title, filter)
            // absoluteAdapterPosition is read when the tap happens, so the toggle targets the
            // row's current position.
            filterTitle.setOnClickListener {

                expandOrCollapse(
                    elFilterValues,
                    underBar,
                    imgArrow,
                    absoluteAdapterPosition,
                    true
                )

            }
            imgArrow.tag = absoluteAdapterPosition
            // The last row gets bottom padding equal to the toolbar_height dimension, or 0 without
            // a context. Other rows are reset to 0 because a recycled holder may carry the last
            // row's padding.
            if (absoluteAdapterPosition == this@FiltersProductsAdapter.data.size - 1) {
                val verticalOffset =
                    this@FiltersProductsAdapter.context?.resources?.getDimensionPixelSize(R.dimen.toolbar_height) ?: 0
                itemView.setPadding(0, 0, 0, verticalOffset)
            } else {
                itemView.setPadding(0, 0, 0, 0)
            }
        }

    }


    /**
     * PRICE_TYPE is compared case-sensitively against Filter.type. The three view type ids only
     * need to be distinct from one another.
     */
    companion object {
        val PRICE_TYPE = "price"
        private const val PRICE_VIEW_TYPE = 0
        private const val ITEM_VIEW_TYPE = 1
        private const val SORT_VIEW_TYPE = 2
    }
}
