/*
 * Shows a two-column product grid whose pages come from ProductListViewModel, and reports
 * analytics for each loaded page. onViewCreated stores the title, observes the loading state,
 * builds the adapter and RecyclerView, then requests the first page. Scrolling close to the end
 * requests further pages, and loadNextPage skips the request while the view model's
 * isLoadingNextPage flag is set. Both load paths end in onPageLoaded, which copies the product
 * collection's state into the adapter and redraws it. The binding and adapter exist only between
 * onCreateView and onDestroyView, and withBinding drops any work that arrives outside that window.
 */
package com.zenvalix.new_design.ui.listing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.setFilterCount
import com.zenvalix.activity.main.setTitle
import com.zenvalix.activity.main.showBackAndFilterButton
import com.zenvalix.databinding.NewDesignProductListFragmentBinding
import com.zenvalix.fragment.LiveViewModel
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.AzaAnalytics
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.productList.ProductListData
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.enums.SortType
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.ProductViewUri
import com.zenvalix.new_design.ui.listing.adapter.NewProductListAdapter
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.services.AzaApiCallback
import com.zenvalix.services.AzaApiError
import com.zenvalix.stream.model.BarBanner
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.helpers.PolishTextHelper
import com.zenvalix.util.helpers.StringHelper
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProductListFragment : ToolbarChildFragment() {

    companion object {

        private const val TITLE_TAG = "title"
        /**
         * Number of items before the end at which the next page is requested: with 40 items,
         * loading starts once the last fully visible position passes 28.
         */
        private const val LISTING_PRELOAD_MARGIN = 12

        /**
         * The title travels in the arguments bundle and is read back in onViewCreated, so it
         * survives when the framework recreates the fragment.
         */
        fun newInstance(title: String): ProductListFragment {
            val fragment = ProductListFragment()
            val bundle = Bundle()
            bundle.putString(TITLE_TAG, title)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment
     * outlives its view.
     */
    private var binding: NewDesignProductListFragmentBinding? = null

    /**
     * Both view models receive the fragment's defaultRxErrorHandler as a Koin construction
     * parameter.
     */
    internal val viewModel: ProductListViewModel by viewModel {
        parametersOf(defaultRxErrorHandler)
    }
    private val liveViewModel: LiveViewModel by viewModel {
        parametersOf(defaultRxErrorHandler)
    }

    /**
     * Runs the block with the binding as receiver only when the binding is non-null, so late
     * callbacks after onDestroyView are ignored.
     */
    private inline fun withBinding(block: NewDesignProductListFragmentBinding.() -> Unit) {
        binding?.apply(block)
    }

    internal var adapter: NewProductListAdapter? = null
    private val wishlistRepository: WishlistRepository by inject()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    override fun onStart() {
        super.onStart()
        // Gives the error handler the current root view each time the fragment starts, because the
        // view can be recreated while the fragment instance is kept.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onDestroyView() {
        binding?.apply {
            // Detaches the adapter and clears the banner listener so the destroyed view keeps no
            // references to the adapter or to this fragment's lambdas.
            simpleProducts.setAdapter(null)
            containerBannerLive.setOnClickListener(null)
        }
        adapter = null
        binding = null

        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignProductListFragmentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is set before the first load and may be null; toolbar updates then fall back
        // to the generic products string.
        viewModel.title = requireArguments().getString(TITLE_TAG)
        observeLoadingState()
        initViews()
        loadFirstPage()

        // When a ProductCardClosed result is posted, the toolbar is restored to back and filter
        // buttons with this listing's title; the listener is tied to the view lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "ProductCardClosed",
            viewLifecycleOwner
        ) { _, _ ->
            toolbarViewModel.update {
                it.showBackAndFilterButton()
                    .setTitle(viewModel.title?.takeIf { it.isNotEmpty() } ?: getString(R.string.products))
            }
        }
    }

    private fun observeLoadingState() {
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            withBinding {
                progressbar.root.showHideProgressBar(isLoading)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        withBinding {
            progressbar.root.showHideProgressBar(true)
            (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(true)
            // Reapplies the toolbar state on every resume, because other screens may have changed
            // the shared ToolbarViewModel.
            toolbarViewModel.update {
                it.showBackAndFilterButton()
                    .setTitle(viewModel.title?.takeIf { it.isNotEmpty() } ?: getString(R.string.products))
            }

            progressbar.root.showHideProgressBar(false)
        }
    }

    private fun initViews() {
        // The four callbacks handle, in order, a category filter click, a product click, a
        // wishlist click and copying a coupon code.
        adapter = NewProductListAdapter(
            wishlistRepository,
            { clickedFilter ->
                viewModel.listingRepo.productCollection.apply {
                    setCategoriesFilter(clickedFilter)
                    // The badge counts the active filters plus one for a non-default sort: two
                    // active filters with a price sort give 3, and with the default sort they give
                    // 2.
                    val newCounter = filters.filtersList.count { it.isActive } + if (sort.selectedSortE != SortType.DEFAULT) 1 else 0
                    toolbarViewModel.update {
                        it.setFilterCount(newCounter)
                    }
                    // A changed filter invalidates the loaded pages, so loading restarts from the
                    // first page; this@ is needed inside apply on the product collection.
                    this@ProductListFragment.loadFirstPage()
                }
            },
            { product ->
                NavHelper.deeplinkUri(
                    ProductViewUri(
                        product.id!!,
                        product.images[0],
                        product.hotDealInfo != null,
                    )
                ).sendEvent()
            },
            { product ->
                addToWishList(product.toProduct())
            },
            { couponCode ->
                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The code is copied as a plain-text clip labelled coupon, and a short toast then
                // confirms the copy.
                val clip = ClipData.newPlainText("coupon", couponCode)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, getString(R.string.coupon_copy), Toast.LENGTH_SHORT).show()
            }
        )

        // Keeps up to 16 spare product view holders; initViews fills 8 of them in advance below.
        val pool = RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(NewProductListAdapter.ViewTypes.product.id, 16)
        }

        val gridLayoutManager =
            GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
                // Among the first items, anything that is not a product spans the full width
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Positions above 2 always take one column; positions 0 to 2 take one column
                    // only for products and the full width otherwise. So a header at 0 spans 2 and
                    // a product at 1 spans 1.
                    override fun getSpanSize(position: Int) = if (position > 2 || adapter?.getItemViewType(position) == NewProductListAdapter.ViewTypes.product.id) {
                        1
                    } else {
                        2
                    }
                }

                // Lets the layout manager prepare up to 8 items ahead of time while scrolling.
                isItemPrefetchEnabled = true
                initialPrefetchItemCount = 8
            }

        withBinding {
            simpleProducts.apply {
                // Fixed size lets the list skip relayout when its contents change; nested
                // scrolling is turned off.
                setHasFixedSize(true)
                isNestedScrollingEnabled = false

                adapter = this@ProductListFragment.adapter
                layoutManager = gridLayoutManager

                setRecycledViewPool(pool)

                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                // Pagination is triggered here rather than by the adapter, using
                // LISTING_PRELOAD_MARGIN as the distance from the end.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // With no adapter the threshold becomes 0, so any visible position above 0
                        // qualifies if the collection still allows another page.
                        if (viewModel.listingRepo.productCollection.canLoadNextPage() && gridLayoutManager.findLastCompletelyVisibleItemPosition() > (recyclerView.adapter?.let { it.itemCount - LISTING_PRELOAD_MARGIN } ?: 0)) {
                            // onScrolled fires many times per gesture; the guard inside
                            // loadNextPage stops duplicate requests.
                            loadNextPage()
                        }
                    }
                })
            }

            // Pre-inflate product view holders into the shared pool
            repeat(8) {
                // The adapter was set above, so this creates 8 product holders up front and puts
                // them into the pool, saving inflation when the first page appears.
                simpleProducts.adapter?.let { listAdapter ->
                    pool.putRecycledView(
                        listAdapter.createViewHolder(
                            simpleProducts,
                            NewProductListAdapter.ViewTypes.product.id
                        )
                    )
                }
            }

            // The live banner follows the response data; a missing bar hides the banner.
            liveViewModel.bannerLiveResponse.observe(viewLifecycleOwner) { response ->
                setBannerLiveData(response.response?.data)
            }
        }
    }


    private fun setBannerLiveData(data: BarBanner?) {
        withBinding {
            // The banner is shown and its animation started only when not already animating, so a
            // repeated response does not restart an animation that is running.
            if (containerBannerLive.isStartAnimation.not() && data?.bar != null) {
                containerBannerLive.show()
                containerBannerLive.setOnClickListener {
                    NavHelper.endpoint(DeeplinkEndpoints.LIVE).sendEvent()
                }
                containerBannerLive.startBlinkingAnimation(data.bar)
            } else if (data?.bar == null) {
                containerBannerLive.hide()
            }
        }
    }

    private fun loadFirstPage() {
        // The subscription is bound to the view lifecycle, so results arriving after the view is
        // gone are not delivered.
        viewModel.fetchData()
            .bindToLifeCycle(viewLifecycleOwner)
            .subscribe(object : AzaApiCallback<ProductListData>() {

                override fun onFailure(error: AzaApiError) {
                    onProductListLoadFailure()
                }

                override fun onResult(data: ProductListData) {
                    // A null or empty first page shows the empty view instead; onPageLoaded and
                    // the analytics calls then do not run.
                    data.products?.takeIf { it.isNotEmpty() }?.let { firstProducts ->
                        AnalyticsManager.screenViewCategory(data.analyticsItem)
                        onPageLoaded()
                        sendSearchEvent(firstProducts)
                        SunriseManager.screenView(AnalyticsConst.Screen.listing, data.analyticsItem)
                        AnalyticsManager.screenView(AnalyticsConst.Screen.listing)
                    } ?: run { showViewForEmptyList() }
                }
            })
    }

    private fun loadNextPage() {
        // Returns early while an earlier next-page request is still marked as running.
        if (viewModel.isLoadingNextPage) {
            return
        }

        viewModel.isLoadingNextPage = true

        viewModel.loadNextPage()
            .bindToLifeCycle(viewLifecycleOwner)
            .subscribe(object : AzaApiCallback<ProductListData>() {

                override fun onFailure(error: AzaApiError) {
                    onProductListLoadFailure()
                }

                override fun onResult(data: ProductListData) {
                    // An empty page hides the grid and shows the empty view; otherwise the adapter
                    // is refreshed. The search event is sent in both cases.
                    data.products
                        .takeIf { it.isEmpty() }
                        ?.apply { showViewForEmptyList() }
                        ?: onPageLoaded()

                    sendSearchEvent(data.products)
                }
            })
    }

    private fun sendSearchEvent(products: List<Product>) {
        val currentSearchedProductsIds = products.map { it.id.toString() }
        val searchQuery = viewModel.listingRepo.productCollection.searchQuery
        val pageNumber = viewModel.listingRepo.productCollection.currentPageNumber

        // A missing search query is reported as an empty keyword, together with this page's ids
        // and the current page number.
        SunriseManager.searchQuery(
            keyword = searchQuery ?: "",
            skuList = currentSearchedProductsIds,
            page = pageNumber,
        )
        // Each product is reported with its index within this page, not within the whole list,
        // plus the page number.
        products.forEachIndexed { position, product ->
            AzaAnalytics.listingProductUpdate(viewModel.listingRepo.productCollection.link, position, pageNumber, product.ean, product.price)
        }
    }

    private fun onPageLoaded() {
        // The adapter gets the collection's full product list, not just the new page, and
        // notifyDataSetChanged redraws all of it.
        adapter?.data = viewModel.listingRepo.productCollection.simpleProductList
        adapter?.headerString = (
            StringHelper.addObjectsToString(
                requireContext().getString(R.string.found),
                " ",
                PolishTextHelper.getProductCountInfo(
                    context,
                    viewModel.listingRepo.productCollection.allProductsCount
                )
            )
        )
        adapter?.filter = viewModel.listingRepo.productCollection.filters.categoriesFilter
        adapter?.saleFlag = viewModel.listingRepo.productCollection.saleFlag
        // The footer marks the end of the list once no further page can be loaded.
        adapter?.endOfProductList = !viewModel.listingRepo.productCollection.canLoadNextPage()
        adapter?.notifyDataSetChanged()
        withBinding {
            // Hides an empty-state view that an earlier empty result may have shown.
            searchResultsNoProducts.visibility = View.GONE
        }
    }

    private fun onProductListLoadFailure() {
        withBinding {
            // First-page and next-page failures show the same message over the root view.
            ErrorMessageBuilder.withStringRes(R.string.products_loading_problem)
                .show(root, null)
        }
    }

    private fun showViewForEmptyList() {
        withBinding {
            simpleProducts.visibility = View.GONE
            searchResultsNoProducts.visibility = View.VISIBLE
        }
    }

    private fun addToWishList(product: Product) {
        // Success sends the wishlist analytics events. On failure the adapter is told to update
        // that product's wishlist icon and the error is reported against the view.
        viewModel.addToWishlistClicked(product.id)
            .bindToLifeCycle(viewLifecycleOwner)
            .subscribeAzaResponse {
                onSuccess {
                    SunriseManager.prepareAddToWishlistEvent(product).addToWishlistEvent()
                    response.data?.analyticsItem?.let { analyticsItem ->
                        AnalyticsManager.addToWishlist(analyticsItem)
                    }
                }
                onError {
                    adapter?.updateWishlistIcon(product.id)
                    NetworkHelper.onResponseError(requireView(), error)
                }
            }
    }

}
