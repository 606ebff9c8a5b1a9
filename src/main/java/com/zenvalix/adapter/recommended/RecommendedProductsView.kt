/*
 * Shows a titled strip of recommended products, either as a horizontal list or as a two-column
 * grid, and logs each product as seen when it scrolls into view. Views created in code get their
 * title, screen name and layout choice through the four-argument constructor, and XML-inflated
 * views get them through initForInflate. Both paths store those values and then call init, which
 * inflates the layout, sets up the RecyclerView and creates the adapter and the visibility
 * tracker. setProducts and setVisibleToUserAction dereference those objects, so they must be
 * called only after one of the two setup paths has run.
 */
package com.zenvalix.adapter.recommended

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.Application
import com.zenvalix.R
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.util.ui.recyclerView.CurrentlyVisibleItemTracker
import com.zenvalix.util.ui.textview.TextViewB2b
import com.zenvalix.utils.isNotEmptyOrNull
import com.zenvalix.utils.view.mapToVisible
import org.koin.core.component.KoinComponent

class RecommendedProductsView : LinearLayout, KoinComponent {

    private var isGridLayoutManager: Boolean = false
    private var title: String? = null
    private var screenName: String? = null
    var adapter: RecommendedProductsAdapter? = null
    lateinit var rvProducts: RecyclerView
    private var currentlyVisibleItemTracker: CurrentlyVisibleItemTracker? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The fields are assigned before init runs, because init reads title and isGridLayoutManager
     * while it builds the views.
     */
    constructor(context: Context?, title: String?, screenName: String?, isGridLayoutManager: Boolean = false) : super(
        context
    ) {
        this.title = title
        this.screenName = screenName
        this.isGridLayoutManager = isGridLayoutManager
        init()
    }

    fun setProducts(products: List<Product>?, campaignId: String?) {
        adapter!!.setProductList(products, campaignId)
    }

    fun initForInflate(title: String?, screenName: String?, isGridLayoutManager: Boolean = false) {
        this.title = title
        this.screenName = screenName
        this.isGridLayoutManager = isGridLayoutManager
        init()
    }

    fun getLayoutManager(): LinearLayoutManager {
        // GridLayoutManager extends LinearLayoutManager, so both choices fit the return type; the
        // grid uses two columns and the list scrolls horizontally.
        return if(isGridLayoutManager) GridLayoutManager(context, 2) else LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setVisibleToUserAction(lifecycleOwner: LifecycleOwner?) {
        // For each position the tracker reports, the product at that index of the adapter's list
        // is logged together with the adapter's campaign id.
        currentlyVisibleItemTracker!!.start(lifecycleOwner) { intpPosition: Int? ->
            val product = adapter!!.productList!![intpPosition!!]
            SunriseManager.logRecommendedProductSeen(product, adapter!!.campaignId!!)
        }
    }

    private fun init() {
        this.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val view = LayoutInflater.from(context).inflate(R.layout.recommended_products_layout, this, true)
        val tvTitle = view.findViewById<TextViewB2b>(R.id.tv_title)
        tvTitle.visibility = isNotEmptyOrNull(title).mapToVisible()
        tvTitle.text = title
        rvProducts = view.findViewById(R.id.rv_products)
        initRecyclerView()
        adapter = RecommendedProductsAdapter(context)
        adapter!!.setHasStableIds(true)
        rvProducts.adapter = adapter
        currentlyVisibleItemTracker = CurrentlyVisibleItemTracker(rvProducts, onlyFirstAppearance = false)
    }

    private fun initRecyclerView() {
        rvProducts!!.layoutManager = getLayoutManager()
        rvProducts!!.setHasFixedSize(true)
        rvProducts!!.layoutManager!!.isMeasurementCacheEnabled = true
        rvProducts!!.isNestedScrollingEnabled = false
        rvProducts!!.isFocusable = false
        // The recycled view pool is shared through Application, so several instances of this view
        // can reuse each other's item views.
        rvProducts!!.setRecycledViewPool(Application.recommendedViewPool)
    }
}
