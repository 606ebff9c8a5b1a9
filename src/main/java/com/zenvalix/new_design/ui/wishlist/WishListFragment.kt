/*
 * Shows the user's wishlist, an empty-state panel whose texts and buttons depend on login status,
 * and a horizontal strip of recommended products. Everything on screen is driven by the view
 * model's loadingDataState: each LoadData emission fills either the wishlist or the
 * recommendations, chosen by its enum, and the progress bar follows ShowHideProgress or the
 * canHideProgress flag. The binding and both adapters exist only between view creation and
 * onDestroyView, so the code reaches them through safe calls. Adding to the cart goes through a
 * size bottom sheet, a view model request and a deeplink to a purchase screen. Removing an item
 * shows a snackbar whose restore action adds it back.
 */
package com.zenvalix.new_design.ui.wishlist

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideAllButtons
import com.zenvalix.activity.main.setTitle
import com.zenvalix.databinding.NewDesignWishlistFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.productList.RichProduct
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.PurchaseRecommendedProductViewUri
import com.zenvalix.new_design.ui.common.adapters.recommendations.RecommendationProductsAdapter
import com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.new_design.ui.wishlist.adapter.WishlistAdapter
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.ui.recyclerView.CurrentlyVisibleItemTracker
import com.zenvalix.utils.adjustHeightToTallestItem
import com.zenvalix.utils.view.CustomSnackBar
import com.zenvalix.utils.view.findSuitableParent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WishListFragment : ToolbarChildFragment() {

    /**
     * Koin creates the view model for this fragment and passes it defaultRxErrorHandler as a
     * constructor parameter.
     */
    internal val viewModel: WishlistFragmentViewModel by viewModel { parametersOf(defaultRxErrorHandler) }

    /**
     * Scoped to the activity, so the toolbar changes made in onResume act on the host's shared
     * toolbar state.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var binding: NewDesignWishlistFragmentBinding? = null

    private var wishlistAdapter: WishlistAdapter? = null

    private var recommendationProductsAdapter: RecommendationProductsAdapter? = null

    /**
     * Runs the block with the binding as receiver, and does nothing if the view is already gone.
     */
    private inline fun withBinding(block: NewDesignWishlistFragmentBinding.() -> Unit) {
        binding?.let { block.invoke(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignWishlistFragmentBinding.inflate(inflater, container, false)

        // Starts in the empty state, so the list and its title stay hidden until a non-empty
        // WISH_LIST emission arrives.
        setEmptyWishlist(true)

        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Gives the error handler, which the view model also received, the current view, since a
        // new view may have been created since the last start.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpWishlistRecycler()

        // Tied to viewLifecycleOwner, so no emission reaches this code after onDestroyView has
        // nulled the binding.
        viewModel.loadingDataState.observe(viewLifecycleOwner) {
            when (it) {
                is WishlistFragmentViewModel.WishlistViewState.LoadData -> {
                    when (it.enum) {
                        WishlistFragmentViewModel.WishListRequiredLiveDataEnum.WISH_LIST -> {
                            val wishlist = it.wishlist
                            // A null wishlist becomes an empty list, which clears the adapter.
                            wishlistAdapter?.setItems(wishlist.orEmpty())
                            // Only a non-null list updates the count title; for 3 items the plural
                            // form for 3 is chosen and 3 is formatted into it.
                            wishlist?.let { wishlist ->
                                binding?.savedProductsTitle?.text =
                                    resources.getQuantityString(
                                        R.plurals.saved_products,
                                        wishlist.size,
                                        wishlist.size
                                    )
                            }

                            // Null and empty lists both switch to the empty-state panel.
                            setEmptyWishlist(wishlist.isNullOrEmpty())
                        }
                        WishlistFragmentViewModel.WishListRequiredLiveDataEnum.RECOMMENDATIONS -> {
                            recommendationProductsAdapter?.productList = it.recommendations.orEmpty()
                        }
                        else -> {
                            // Not used here
                        }
                    }

                    // The bar is hidden only when the emission allows it; otherwise it keeps the
                    // state last set by ShowHideProgress.
                    if (it.canHideProgress) {
                        binding?.progressbar?.root?.showHideProgressBar(false)
                    }
                }
                is WishlistFragmentViewModel.WishlistViewState.ShowHideProgress -> {
                    binding?.progressbar?.root?.showHideProgressBar(it.isShow)
                }
            }
        }

        // Loading starts only after the observer is registered, so the first results reach the
        // screen.
        viewModel.refresh()

        // Both analytics managers get a screen view each time the view is created.
        SunriseManager.screenView(AnalyticsConst.Screen.wishlist)
        AnalyticsManager.screenView(AnalyticsConst.Screen.wishlist)
    }

    override fun onResume() {
        super.onResume()

        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(true)

        // The toolbar is reset on every resume: all buttons hidden, title set to the favourites
        // string.
        toolbarViewModel.update {
            it.hideAllButtons()
                .setTitle(getString(R.string.favorite))
        }

        // Runs on every resume; the view model decides whether a reload actually happens.
        viewModel.tryRefreshRecommendation()
    }

    /**
     * Opens the size picker for a wishlist product and handles the add-to-cart request for the
     * chosen size.
     */
    private fun setUpAndShowSizesBottomSheetDialog(
        wishlistItem: Product,
        analyticsItem: AnalyticsItem?
    ) {
        // Without a size list there is nothing to choose, so no sheet is shown.
        val sizes = wishlistItem.sizes ?: return

        SelectProductSizeBottomSheet(
            sizes,
            onClickAddProduct = {
                SunriseManager.prepareAddToCartEvent(wishlistItem, size = it.decodedSize)

                bindToLifeCycle(
                    viewModel.addToCart(
                        it.id,
                        getString(R.string.adding_product_to_cart)
                    )
                ).subscribeAzaResponse {
                    // Reports the failure on the fragment's view and marks the loading toast as
                    // failed.
                    onError {
                        NetworkHelper.onResponseError(requireView(), error)
                        loadToast?.error()
                    }
                    onSuccess {
                        // Product details for the purchase screen come from the first analytics
                        // item in the response; if there is none, those fields stay null.
                        val addedItem = response.data?.analyticsItem?.firstOrNull()
                        SunriseManager.addToCartEvent()
                        // The add-to-cart analytics event uses the wishlist product's analytics
                        // item, not the one from the response.
                        analyticsItem?.let { AnalyticsManager.addToCart(it) }

                        loadToast?.success()

                        // Women's clothing is recognised by the analytics category name
                        val isWomenItem = analyticsItem?.item_category2?.lowercase() ==
                            "Odzież damska".lowercase()

                        // The purchase screen gets the wishlist product id together with code,
                        // name, colour, prices and size from the response; the history price texts
                        // are plain text taken from the product's rich text.
                        NavHelper.deeplinkUri(
                            PurchaseRecommendedProductViewUri(
                                productId = wishlistItem.id,
                                productCode = addedItem?.item_id?.toLong(),
                                productName = addedItem?.item_name,
                                productColor = addedItem?.item_color,
                                productPrice = addedItem?.price?.toString(),
                                productOldPrice = addedItem?.original_price?.toString(),
                                productSize = addedItem?.item_size,
                                historyPriceTooltip = wishlistItem.historyPriceTooltip,
                                historyPrice = wishlistItem.historyPrice?.let {
                                    NewDesignFormattedRichText.getTextFromSuperRichText(
                                        it
                                    )
                                },
                                historyPriceLong = wishlistItem.historyPriceLong?.let {
                                    NewDesignFormattedRichText.getTextFromSuperRichText(
                                        it
                                    )
                                },
                                isClothesType = isWomenItem
                            )
                        ).sendEvent()
                    }
                }
            },
            isInternationalSize = false
        ).show(parentFragmentManager, "SelectProductSizeBottomSheet")
    }

    private fun setUpWishlistRecycler() {
        // Relies on every item the adapter passes here being a Product; any other RichProduct type
        // throws ClassCastException.
        val onSizeSelectClick: (RichProduct) -> Unit = {
            setUpAndShowSizesBottomSheetDialog(it as Product, it.analyticsItem)
        }

        val onRemoveClick: (RichProduct) -> Unit = { richProduct ->
            binding?.let {
                // The removal request is sent right away, not when the snackbar closes; undoing it
                // sends a separate add request.
                viewModel.removeFromWishlist(
                    richProduct.id,
                    getString(R.string.remove_product_from_wishlist)
                )

                // Nothing is shown if make returns null.
                CustomSnackBar.make(
                    viewGroup = it.container.findSuitableParent(),
                    title = getString(R.string.product_removed),
                    onDismiss = {},
                    onRestore = { viewModel.addToWishlist(richProduct.id) }
                )?.show()
            }
        }

        // Tapping a wishlist item opens that product's page through a deeplink.
        val onItemClick: (RichProduct) -> Unit = {
            NavHelper.deeplinkUri(it.toProductUri()).sendEvent()
        }

        wishlistAdapter = WishlistAdapter(
            onClickAddToCart = onSizeSelectClick,
            onClickDelete = onRemoveClick,
            onClickProduct = onItemClick
        )

        withBinding {
            wishlistRecycler.adapter = wishlistAdapter

            recommendationsProductsList.also {
                // The tooltip and omnibus flag are read from the view model once, when the adapter
                // is built.
                recommendationProductsAdapter =
                    RecommendationProductsAdapter(
                        onClickOpen = { product, _ ->
                            NavHelper.deeplinkUri(product.toProductUri()).sendEvent()
                        },
                        lowestPriceTooltipTmp = viewModel.getLowestPriceTooltipTmp(),
                        omnibusFlag = viewModel.getOmnibusFlag(),
                    )
                it.adapter = recommendationProductsAdapter
                // A horizontal layout that is not reversed, so the first product is at the start.
                it.layoutManager = LinearLayoutManager(
                    it.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            }

            // Runs once, 50 ms after setup, when the list has had time to lay out its items.
            recommendationsProductsList.postDelayed(
                {
                    recommendationsProductsList.adjustHeightToTallestItem()
                },
                50
            )

            // Logs each recommended product that becomes visible; getOrNull skips indexes past the
            // end, so index 5 in a list of 3 logs nothing.
            CurrentlyVisibleItemTracker(recommendationsProductsList).start(this@WishListFragment) {
                recommendationProductsAdapter?.productList?.run {
                    getOrNull(it)?.let { product ->
                        SunriseManager.logRecommendedProductSeen(
                            product = product,
                            campaignId = SunriseManager.getRecommendationsCampaignId()
                        )
                    }
                }
            }
        }
    }

    /**
     * Switches between the empty-state panel and the list. The logged-out views and button texts
     * are chosen by login status at the time of the call.
     */
    private fun setEmptyWishlist(isEmptyWishlist: Boolean) {
        binding?.apply {
            if (isEmptyWishlist) {
                emptyTitleLogin.visibility = setVisibility(!viewModel.isUserLogged())
                emptyButton.text = if (viewModel.isUserLogged())
                    getString(R.string.continue_shopping) else getString(R.string.login)

                // Login status is checked again on each click, so the button goes to the home
                // screen or to login depending on the status at that moment.
                emptyButton.setOnClickListener {
                    if (viewModel.isUserLogged()) {
                        NavHelper.endpoint(DeeplinkEndpoints.HOME_SCREEN).sendEvent()
                    } else {
                        NavHelper.endpoint(DeeplinkEndpoints.LOGIN).sendEvent()
                    }
                }

                emptyNotHaveAccount.visibility = setVisibility(!viewModel.isUserLogged())
                emptyGoToRegister.visibility = setVisibility(!viewModel.isUserLogged())
                // OR keeps the existing paint flags and adds the underline, so repeated calls give
                // the same result.
                emptyGoToRegister.paintFlags =
                    emptyGoToRegister.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                emptyGoToRegister.setOnClickListener {
                    NavHelper.endpoint(DeeplinkEndpoints.REGISTER).sendEvent()
                }

                emptyWishlistNotLoggedContainer.visibility = View.VISIBLE
                savedProductsTitle.visibility = View.GONE
                wishlistRecycler.visibility = View.GONE
            } else {
                // A non-empty list hides the empty panel and shows the count title and the list.
                emptyWishlistNotLoggedContainer.visibility = View.GONE
                savedProductsTitle.visibility = View.VISIBLE
                wishlistRecycler.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Click listeners and the wishlist adapter are detached before the fields are nulled, and the
     * parent cleanup runs last.
     */
    override fun onDestroyView() {
        binding?.let {
            it.emptyGoToRegister.setOnClickListener(null)
            it.emptyButton.setOnClickListener(null)
            it.wishlistRecycler.adapter = null
        }

        wishlistAdapter = null
        recommendationProductsAdapter = null
        binding = null

        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WishListFragment {
            return WishListFragment()
        }
    }
}
