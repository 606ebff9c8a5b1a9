/*
 * Shows one product's detail screen, fed by a view model that loads the product, its
 * recommendations and stylization data into LiveData. onViewCreated builds every adapter and click
 * listener, registers the observers and only then asks the view model to fetch data from the
 * fragment arguments. Each productData emission redraws prices, sizes, reviews, delivery and
 * return blocks, and the scroll listener switches between the floating buttons, the top bar and
 * the bottom action bar. The chosen size is kept in viewModel.selectedSize; cart, wishlist and
 * subscription actions either use it or open a size bottom sheet that sets it and retries. The
 * binding exists only from onCreateView to onDestroyView, so helpers reach it through null-safe
 * calls and do nothing once it is gone.
 */
package com.zenvalix.new_design.ui.product

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.bundle.bundleOf
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.databinding.NewDesignProductCardFragmentBinding
import com.zenvalix.databinding.NewDesignRatingBarBinding
import com.zenvalix.databinding.NewDesignRatingBarSmallBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.RedirectErrorTypeEnum
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.product.ProductData
import com.zenvalix.model.azaApi.product.ProductDetails
import com.zenvalix.model.azaApi.product.ProductLabelType
import com.zenvalix.model.azaApi.product.Slider
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.azaApi.productList.ProductStylization
import com.zenvalix.model.azaApi.productList.ProductStylizationSign
import com.zenvalix.model.azaApi.stylization.StylizationProduct
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.AvailablePromotionListUri
import com.zenvalix.navigation.deeplink.uri.ExchangeInfoUri
import com.zenvalix.navigation.deeplink.uri.GalleryActivityUri
import com.zenvalix.navigation.deeplink.uri.ProductDetailsViewUri
import com.zenvalix.navigation.deeplink.uri.ProductReviewsUri
import com.zenvalix.navigation.deeplink.uri.ProductSizeSubscriptionUri
import com.zenvalix.navigation.deeplink.uri.ProductTableSizeUri
import com.zenvalix.navigation.deeplink.uri.WebViewUri
import com.zenvalix.new_design.ui.availablePromoByProduct.AvailablePromoOnProductCartAdapter
import com.zenvalix.new_design.ui.product.bottomsheet.UnavailableReturnDialog
import com.zenvalix.new_design.ui.product.color.adapter.ProductColorListAdapter
import com.zenvalix.new_design.ui.product.color.adapter.ProductColorModel
import com.zenvalix.new_design.ui.product.photos.adapter.ProductPhotoListAdapter
import com.zenvalix.new_design.ui.product.recommended_v2.PurchaseRecommendedProductsV2Adapter
import com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet
import com.zenvalix.new_design.ui.product.size.adapter.ProductSizeListAdapter
import com.zenvalix.new_design.ui.product.size.adapter.ProductSizeModel
import com.zenvalix.new_design.ui.product.size_recommendations.SizeRecommendationAdapter
import com.zenvalix.new_design.ui.product.stylization.StylizationListAdapter
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.NewDesignPriceHelper
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.new_design.ui.utils.isViewVisibleOnScreen
import com.zenvalix.new_design.ui.utils.changeBackgroundLabel
import com.zenvalix.services.ErrorType
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.ActivityHelper
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.view.clearListenersRecursively
import com.zenvalix.utils.view.clearSliderLayoutTimers
import com.zenvalix.utils.view.hide
import com.zenvalix.utils.view.show
import com.zenvalix.utils.view.showTooltip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The base class supplies defaultRxErrorHandler, which is handed to the view model and pointed at
 * the current view in onStart.
 */
class ProductCardFragment : ToolbarChildFragment() {

    /**
     * Created in initAvailablePromoSliderView. It is attached to its RecyclerView only after a
     * product with sliders arrives, and onDestroyView clears it.
     */
    private var availablePromoAdapter: AvailablePromoOnProductCartAdapter? = null
    /**
     * Non-null from onCreateView until the last step of onDestroyView, so a callback that arrives
     * later finds null and does nothing.
     */
    private var binding: NewDesignProductCardFragmentBinding? = null

    private var productSizeAdapter: ProductSizeListAdapter? = null
    private var productPhotoListAdapter: ProductPhotoListAdapter? = null
    private var purchaseRecommendedProductsAdapter: PurchaseRecommendedProductsV2Adapter? = null
    /**
     * Replaced with a new instance each time stylization data with products arrives. The
     * stylizationIsAdded observer refreshes whichever instance is current.
     */
    internal var stylizationListAdapter: StylizationListAdapter? = null
    private var sizeRecommendationAdapter: SizeRecommendationAdapter? = null
    private var productColorListAdapter: ProductColorListAdapter? = null

    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    /**
     * Koin builds the view model with the fragment's defaultRxErrorHandler as its constructor
     * parameter.
     */
    internal val viewModel: ProductCardViewModel by viewModel { parametersOf(defaultRxErrorHandler) }

    /**
     * Runs the block with the binding as receiver, and only while the binding exists.
     */
    private fun withBinding(block: NewDesignProductCardFragmentBinding.() -> Unit) {
        binding?.block()
    }

    override fun onStart() {
        super.onStart()
        // Hands the current root view to the error handler on every start, so errors are shown on
        // the view that is on screen now.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = NewDesignProductCardFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Adapters and listeners are installed before initObserve and fetchData. An emission that
     * arrives early then finds adapters ready to receive items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initProductPhotosListView()
        initProductColorsListView()
        initSizeRecommendationListView()
        initProductSizesListView()
        initRecommendedProductsView()
        initAvailablePromoSliderView()
        initObserve()
        // requireArguments throws if the fragment has no arguments; newInstance stores the product
        // id under ID_KEY.
        viewModel.fetchData(requireArguments())
        viewModel.getStylizationData()
        initEssenceOfOpinions()

        AnalyticsManager.screenView(AnalyticsConst.Screen.product_view)
        // When a child posts the PurchaseRecommendedClosed result, the toolbar state is re-emitted
        // unchanged. This makes observers redraw the toolbar.
        parentFragmentManager.setFragmentResultListener(
            "PurchaseRecommendedClosed",
            viewLifecycleOwner
        ) { _, _ ->
            toolbarViewModel.update { it }
        }
    }

    /**
     * Taps on a slider item are forwarded to onClickAvailablePromoItem, and the "show more" tap
     * opens the promotion list for the current product.
     */
    private fun initAvailablePromoSliderView() {
        availablePromoAdapter = AvailablePromoOnProductCartAdapter(
            onClickItem = { availablePromo ->
                onClickAvailablePromoItem(availablePromo)
            },
            onShowMore = {
                onShowMoreAvailablePromos()
            }
        )
    }

    // Shows the text character by character with the given delay between characters
    private fun typeWriter(
        view: AppCompatTextView,
        textToShow: String,
        delay: Long = 50L
    ): Job {
        // The view is cleared first, so text from an earlier run does not stay in front of the new
        // text.
        view.setText("")
        // Runs in the fragment's lifecycleScope on the main thread. Each character is appended and
        // then the coroutine waits delay ms, so "Hi" with the default 50 ms takes about 100 ms.
        // The returned Job lets the caller cancel it.
        return lifecycleScope.launch(Dispatchers.Main) {
            for (char in textToShow) {
                view.append(char.toString())
                delay(delay)
            }
        }
    }

    /**
     * Starts the pulsing-dot animation on the summary card. When the animation reports its text
     * change, the title shows the review count and the generated summary is typed out.
     */
    private fun initEssenceOfOpinions() {
        binding?.run {
            val animation = EssenceOfOpinionAnimation(essenceOfOpinionsView.pulsingDot, essenceOfOpinionsView.title)
            animation.startAnimation(
                onTextChanged = {
                    viewModel.productData.value?.run {
                        reviewsSummary?.run {
                            essenceOfOpinionsView.title.text = context?.getString(
                                R.string.essence_of_opinions_title_count, countReviews.toString()
                            )
                            // The dot is hidden once the real title with the count replaces the
                            // animated text.
                            essenceOfOpinionsView.pulsingDot.visibility = View.GONE
                            // Typing starts only when the generated summary is non-null.
                            generatedSummary?.let { text ->
                                typeWriter(
                                    essenceOfOpinionsView.description,
                                    text
                                )
                            }
                        }
                    }
                }
            )

            // Tapping the description and tapping the "show all" button both open the same reviews
            // screen for the loaded product.
            essenceOfOpinionsView.description.setOnClickListener {
                viewModel.productData.value?.let { product ->
                    openProductReviewsView(product)
                }
            }
            essenceOfOpinionsView.showAllOpinionsButton.setOnClickListener {
                viewModel.productData.value?.let { product ->
                    openProductReviewsView(product)
                }
            }
        }
    }

    /**
     * Adds 100 dp of bottom padding under the opinions card only when the bottom bar is shown and
     * neither the stylization nor the recommendations block is visible. In every other case the
     * padding is 0, so the card is not pushed down twice.
     */
    private fun updateBottomPadding(containerBottomVisibility: Boolean) {
        binding?.let { b ->
            val hasStylization = b.stylizationView.root.visibility == View.VISIBLE
            val hasRecommendedProducts = b.recommendationsProductsList.visibility == View.VISIBLE
            val bottomPaddingDp = 100
            // dp is converted to px by screen density and truncated; at density 2.75, 100 dp gives
            // 275 px.
            val bottomPaddingPx = (bottomPaddingDp * resources.displayMetrics.density).toInt()

            b.essenceOfOpinionsView.root.setPadding(
                b.essenceOfOpinionsView.root.paddingLeft,
                b.essenceOfOpinionsView.root.paddingTop,
                b.essenceOfOpinionsView.root.paddingRight,
                if (!hasStylization && !hasRecommendedProducts && containerBottomVisibility) bottomPaddingPx else 0
            )
        }
    }

    /**
     * Missing summary fields become 0 counts and an empty average. If the product has an analytics
     * item, it is attached to the deeplink event before it is sent.
     */
    private fun openProductReviewsView(product: ProductData) {
        NavHelper.deeplinkUri(
            ProductReviewsUri(
                productId = product.productDetails.id,
                plus = product.reviewsSummary?.plus ?: 0,
                minus = product.reviewsSummary?.minus ?: 0,
                good = product.reviewsSummary?.good ?: 0,
                countReviews = product.reviewsSummary?.countReviews ?: 0,
                avgRating = product.reviewsSummary?.avgRating ?: "",
                showSizeRecommendation = true
            )
        )
            .apply { product.analyticsItem?.let { item -> addExtra(item) } }
            .sendEvent()
    }

    /**
     * Fills the fast-delivery and holiday-delivery banners from the product, showing or hiding
     * each one on its own.
     */
    private fun initShipmentBanners(product: ProductDetails) {
        binding?.run {
            val fastDeliveryAlertText = product.fastDeliveryAlert
            // A null or empty rich-text alert hides the fast-delivery banner.
            if (!fastDeliveryAlertText.isNullOrEmpty()) {
                NewDesignFormattedRichText.applyToTextView(
                    fastDeliveryAlertText,
                    textView = this.fastDeliveryAlert.textView,
                )
                fastDeliveryAlert.show()
            } else {
                fastDeliveryAlert.hide()
            }

            // The holiday banner is shown once a title is set, and its description and icon are
            // applied only when present. The run branch hides the banner when the product has no
            // holiday alert.
            product.deliveryBeforeHolidayAlert?.let { deliveryBeforeHolidayAlert ->
                deliveryBeforeHolidayAlert.title.let { title ->
                    this.deliveryBeforeHolidayAlert.titleTextView.text = title
                    deliveryBeforeHolidayAlert.description?.let { description ->
                        NewDesignFormattedRichText.applyToTextView(
                            description,
                            textView = this.deliveryBeforeHolidayAlert.textView,
                        )
                    }

                    deliveryBeforeHolidayAlert.icon?.let { icon ->
                        ImageLoader.loadImageWithoutCacheForRecyclerView(
                            icon,
                            this.deliveryBeforeHolidayAlert.icon
                        )
                    }
                    this.deliveryBeforeHolidayAlert.show()
                }
            } ?: run {
                deliveryBeforeHolidayAlert.hide()
            }
        }
    }

    /**
     * Each resume hides the activity's chat and scroll-up buttons and re-emits the toolbar state,
     * so returning from another screen restores this screen's look.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        toolbarViewModel.update { it }
    }

    /**
     * Picks the header state from the scroll offset. With topGuideline.y = 40 and
     * barrierGuideline.y = 200: at scroll 30 the top bar is gone and the floating back and cart
     * buttons show. At scroll 120 the bar shows with alpha 120/200 = 0.6, and above 240 it is
     * fully opaque.
     */
    private fun setTopBarVisibility(scrollViewScrollY: Int) {
        binding?.let { b ->
            val scrollYValue = scrollViewScrollY.toFloat()
            val topGuidelineYValue = b.topGuideline.y
            if (scrollYValue > topGuidelineYValue) {
                if (scrollYValue > topGuidelineYValue + b.barrierGuideline.y) {
                    b.topBarView.root.visibility = View.VISIBLE
                    b.topBarView.root.alpha = 1.0F
                    // The title is refreshed on each scroll step, so it follows a product switched
                    // by color.
                    b.topBarView.topBarTitle.text = viewModel.productData.value?.productDetails?.name ?: ""
                } else {
                    b.topBarView.root.visibility = View.VISIBLE
                    b.topBarView.root.alpha = scrollYValue / b.barrierGuideline.y
                    b.topBarView.topBarTitle.text = viewModel.productData.value?.productDetails?.name ?: ""
                }
                // The top bar has its own back and cart buttons, so the floating ones are hidden
                // while it is visible.
                b.backButton.root.visibility = View.GONE
                b.cartButton.root.visibility = View.GONE

            } else {
                b.topBarView.root.alpha = 0.0F
                b.topBarView.root.visibility = View.GONE
                b.backButton.root.visibility = View.VISIBLE
                b.cartButton.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the promotion list for viewModel.productId.
     */
    fun onShowMoreAvailablePromos() {
        NavHelper.deeplinkUri(AvailablePromotionListUri(viewModel.productId)).sendEvent()
    }

    /**
     * The scroll-to-top button is visible only while the recommendations list is on screen, as
     * judged by isViewVisibleOnScreen.
     */
    private fun setSwipeToUpButtonVisibility() {
        withBinding {
            scrollTopTopButton.visibility =
                setVisibility(isViewVisibleOnScreen(scrollView, recommendationsProductsList))
        }
    }

    /**
     * Examples: 0 or a negative count hides the badge and clears its text; 42 shows "42"; 100 or
     * more shows "99+".
     */
    private fun setCartBadge(badge: AppCompatTextView, number: Int) {
        if (number > 0) {
            badge.isVisible = true
            if (number >= 100) {
                badge.text = "99+"
            } else {
                badge.text = number.toString()
            }
        } else {
            badge.isVisible = false
            badge.text = ""
        }
    }

    /**
     * The cart count LiveData drives both badges, the floating one and the top-bar one, so they
     * always show the same number.
     */
    private fun initTopBarView() {
        viewModel.getCartItemCount().observe(viewLifecycleOwner) {
            withBinding {
                setCartBadge(cartButton.badge, it)
                setCartBadge(topBarView.cartButtonTopBar.badge, it)
            }
        }

        withBinding {
            topBarView.backButtonTopBar.setOnClickListener {
                // The ProductCardClosed result is posted before the back press, while this
                // fragment is still attached to parentFragmentManager.
                parentFragmentManager.setFragmentResult("ProductCardClosed", bundleOf())
                requireActivity().onBackPressed()
            }

            topBarView.cartButtonTopBar.root.setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.CART_SCREEN).sendEvent()
            }

            // The top-bar cart icon is set in code rather than taken from the layout.
            topBarView.cartButtonTopBar.image.setImageResource(R.drawable.icn_bag)
        }
    }

    /**
     * Installs every static click handler and the scroll listener. Listeners that depend on the
     * product read viewModel.productData when tapped, so they work after a color switch without
     * being reinstalled.
     */
    private fun initView() {
        withBinding {
            scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                containerBottom.visibility =
                    setVisibility(!isViewVisibleOnScreen(scrollView, addToCartButton))
                // The padding is computed from the visibility set just above, so these two steps
                // must stay in this order.
                updateBottomPadding(containerBottom.visibility == View.VISIBLE)
                setTopBarVisibility(scrollY)
                setSwipeToUpButtonVisibility()

                // If the scroll view has no child, contentHeight is 0 and every scroll event
                // counts as reaching the end.
                val contentHeight = scrollView.getChildAt(0)?.height ?: 0
                val currentScroll = scrollY + scrollView.height
                // When the bottom bar is visible, the stylization block gets 100 dp of padding if
                // recommendations are hidden and 0 if they are shown. While the bar is hidden, its
                // padding is left as it was.
                if (containerBottom.visibility == View.VISIBLE) {
                    if (recommendationsProductsList.isVisible) setPaddingBottomOnStylizationView(0f)
                    else setPaddingBottomOnStylizationView(100f)
                }
                // The viewport bottom has reached the content end, for example scrollY 1800 +
                // height 1200 >= 3000. The next recommendations page is then requested, and this
                // repeats on every scroll event that ends there.
                if (currentScroll >= contentHeight) {
                    viewModel.getRecommendationProducts()
                }
            })

            chatButton.setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.CHAT).sendEvent()
            }

            scrollTopTopButton.setOnClickListener {
                // Scrolls back to the top over 1000 ms.
                scrollView.smoothScrollTo(0, 0, 1000)
            }

            backButton.root.setOnClickListener {
                parentFragmentManager.setFragmentResult("ProductCardClosed", bundleOf())
                requireActivity().onBackPressed()
            }

            cartButton.root.setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.CART_SCREEN).sendEvent()
            }

            initTopBarView()

            // The share event is recorded by SunriseManager even when no product is loaded.
            // Analytics and the share chooser run only when a product is loaded.
            shareButton.root.setOnClickListener {
                viewModel.productData.value?.let { productData ->
                    productData.analyticsItem?.let { AnalyticsManager.viewItemShareButton(it) }
                    ActivityHelper.startShareProductChooser(context, productData)
                }
                SunriseManager.shareEvent()
            }

            // A checked switch means producer sizes, so the size list is rebuilt with
            // isInternationalSize = false.
            sizeSwitch.setOnCheckedChangeListener { _, checked ->
                setProductSizesListBySizeType(productSizeInternational = !checked)
            }

            sizeTableButton.setOnClickListener {
                viewModel.productData.value?.let { productData ->
                    productData.analyticsItem?.let { AnalyticsManager.viewItemShowTableSize(it) }
                    NavHelper.deeplinkUri(ProductTableSizeUri(productData.productDetails.id))
                        .sendEvent()
                }
            }

            // Passes the current details, which may be null, and the switch state, so the details
            // screen uses the same size system.
            productDetailsButton.setOnClickListener {
                NavHelper.deeplinkUri(
                    ProductDetailsViewUri(
                    viewModel.productData.value?.productDetails, sizeSwitch.isChecked
                )
                ).sendEvent()
            }

            // A missing shipping description URL becomes an empty string.
            paymentAndDeliveryButton.setOnClickListener {
                NavHelper.deeplinkUri(
                    WebViewUri(
                    getString(R.string.payment_and_delivery),
                    viewModel.productData.value?.productDetails?.shippingDescription?.url.orEmpty()
                )
                ).sendEvent()
            }

            // This listener is replaced for each loaded product by the returns handling in the
            // productData observer.
            exchangeAndReturnButton.setOnClickListener {
                NavHelper.deeplinkUri(
                    ExchangeInfoUri(
                    viewModel.productData.value?.productDetails?.returnsDescription?.url.orEmpty(),
                )
                ).sendEvent()
            }

            // Opens the reviews screen with the same defaults as openProductReviewsView.
            clientsOpinionButton.setOnClickListener {
                viewModel.productData.value?.let { productData ->
                    NavHelper.deeplinkUri(
                        ProductReviewsUri(
                            productId = productData.productDetails.id,
                            plus = productData.reviewsSummary?.plus ?: 0,
                            minus = productData.reviewsSummary?.minus ?: 0,
                            good = productData.reviewsSummary?.good ?: 0,
                            countReviews = productData.reviewsSummary?.countReviews ?: 0,
                            avgRating = productData.reviewsSummary?.avgRating ?: "",
                            showSizeRecommendation = true
                        )
                    )
                        .apply { productData.analyticsItem?.let { item -> addExtra(item) } }
                        .sendEvent()
                }
            }

            wishListButton.root.setOnClickListener {
                addToWishList()
            }

            wishListButtonBottom.root.setOnClickListener {
                addToWishList()
            }

            addToCartButton.setOnClickListener {
                addProductToCart()
            }

            addToBasketButtonBottom.setOnClickListener {
                addProductToCart()
            }

            // Without a selected size, the sheet stores the chosen size and then calls
            // showSubscription. With a size already selected, the subscription opens directly. The
            // bottom-bar copy below does the same.
            soldOutButton.setOnClickListener {
                if (viewModel.selectedSize == null)
                    showProductSizeBottomSheet(
                        isAddToBasketAction = false,
                        action = { showSubscription() },
                    )
                else showSubscription()
            }
            soldOutButtonBottom.setOnClickListener {
                if (viewModel.selectedSize == null)
                    showProductSizeBottomSheet(
                        isAddToBasketAction = false,
                        action = { showSubscription() },
                    )
                else showSubscription()
            }
        }
    }

    /**
     * Looks up viewModel.selectedSize among the product's sizes. If no size matches, nothing
     * opens. The size name uses the unified label when the switch is checked and one exists;
     * otherwise it uses the decoded size.
     */
    fun showSubscription() {
        viewModel.productData.value?.let { productData ->
            val selectedSize =
                viewModel.productData.value?.productDetails?.sizes?.firstOrNull {
                    it.id == viewModel.selectedSize
                }
            selectedSize?.let {
                binding?.let { binding ->
                    NavHelper.deeplinkUri(ProductSizeSubscriptionUri(
                        sizeId = selectedSize.id.toString(),
                        sizeName = if (binding.sizeSwitch.isChecked) selectedSize.decodedSizeUnified ?: selectedSize.decodedSize
                        else selectedSize.decodedSize,
                        productCode = productData.productDetails.productCode.orEmpty(),
                        productId = productData.productDetails.id,
                    )).sendEvent()
                }
            }
        }
    }

    /**
     * Fills five stars from the rating. With 3.7, stars 1 to 3 are full because 3.7 >= 1, 2, 3;
     * star 4 is half because 3.7 >= 3.5; star 5 is empty.
     */
    private fun setRatingStars(includedView: NewDesignRatingBarSmallBinding, rating: Float) {
        binding?.let { b ->
            val ivRatingStars = listOf(
                includedView.star1,
                includedView.star2,
                includedView.star3,
                includedView.star4,
                includedView.star5
            )

            ivRatingStars.forEachIndexed { index, ivRatingStar ->
                val starResId =
                    if (rating >= index + 1) R.drawable.star_full
                    else if (rating >= index + 0.5) R.drawable.star_half
                    else R.drawable.star
                ivRatingStar.setImageResource(starResId)
            }
        }
    }

    /**
     * Same star logic as the overload above, for the larger rating bar layout used by the main
     * rating row and the opinions card.
     */
    private fun setRatingStars(includedView: NewDesignRatingBarBinding, rating: Float) {
        binding?.let { b ->
            val ivRatingStars = listOf(
                includedView.star1,
                includedView.star2,
                includedView.star3,
                includedView.star4,
                includedView.star5
            )

            ivRatingStars.forEachIndexed { index, ivRatingStar ->
                val starResId =
                    if (rating >= index + 1) R.drawable.star_full
                    else if (rating >= index + 0.5) R.drawable.star_half
                    else R.drawable.star
                ivRatingStar.setImageResource(starResId)
            }
        }
    }

    /**
     * Connects each view model LiveData to the views. All observers use viewLifecycleOwner, so
     * they stop when the view is destroyed.
     */
    private fun initObserve() {
        // The stylization heart shows white when the set was added and gray otherwise. The list is
        // redrawn so item hearts follow.
        viewModel.stylizationIsAdded.observe(viewLifecycleOwner) { success ->
            withBinding {
                if (success)
                    stylizationView.addStylizationToWishListButton.setImageResource(R.drawable.icn_heart_white_circuit)
                else stylizationView.addStylizationToWishListButton.setImageResource(R.drawable.icn_heart_gray_circuit)
                stylizationListAdapter?.notifyDataSetChanged()
            }
        }

        // Progress visibility follows the loading LiveData. The productData observer also hides it
        // after drawing.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            withBinding {
                showHideProgressBar(progressbar.root, it)
            }
        }

        // A null response is treated as no products, which hides the stylization block.
        viewModel.stylizationData.observe(viewLifecycleOwner) { data ->
            initStylizationListAdapter(data?.products.orEmpty())
        }

        // Redraws the whole screen for each emitted product. A null product or one without an
        // analytics item logs a VIEW_PRODUCT_ERROR redirect error instead of view-item analytics.
        viewModel.productData.observe(viewLifecycleOwner) {
            val analyticsItem = it?.analyticsItem
            if (it != null && analyticsItem != null) {
                AnalyticsManager.viewItem(analyticsItem)
                SunriseManager.productView(analyticsItem)
                val viewContentEvent =
                    SunriseManager.prepareViewContentEvent(it.productDetails.toProduct())
                        .viewContentEvent()
                // A product that passed the analytics check still logs the same error when
                // SunriseManager yields no view-content event.
                if (viewContentEvent == null) AnalyticsManager.redirectError(
                    RedirectErrorTypeEnum.VIEW_PRODUCT_ERROR,
                    null,
                    null,
                    null,
                    "ProductCardFragment -> productData.analyticsItem is null"
                )
            } else AnalyticsManager.redirectError(
                RedirectErrorTypeEnum.VIEW_PRODUCT_ERROR,
                null,
                null,
                null,
                "ProductCardFragment -> productData.analyticsItem is null"
            )

            withBinding {
                // Every new product, for example one picked from the color list, starts the page
                // at the top.
                scrollView.scrollTo(0, 0)
                // Without a generated summary, the classic rating row and the opinions button show
                // the rating and the opinions card is hidden. With a summary, those are hidden and
                // the opinions card shows the rating. With no summary object at all, both the row
                // and the card are hidden.
                if (it?.reviewsSummary != null) {
                    if (it.reviewsSummary?.generatedSummary.isNullOrEmpty()) {
                        // avgRating is normalised for parsing: "4,5" becomes "4.5" and then 4.5f;
                        // toFloat throws if the string is not a number. The display text swaps "."
                        // for ",", so "4.5" is shown as "4,5/5".
                        setRatingStars(ratingStars, it.reviewsSummary!!.avgRating.replace(",", ".").toFloat())
                        ratingStars.root.visibility = View.VISIBLE
                        textRating.visibility = View.VISIBLE
                        textRating.text = "${it.reviewsSummary!!.avgRating.replace(".", ",")}/5"
                        textOpinionCount.text = String.format(
                            "(%s %s)", it.reviewsSummary!!.countReviews,
                            getString(R.string.opinion)
                        )

                        setRatingStars(clientsOpinionButtonRatingStars, it.reviewsSummary!!.avgRating.replace(",", ".").toFloat())
                        clientsOpinionButtonTextRating.text =
                            "${it.reviewsSummary!!.avgRating.replace(".", ",")}/5"
                        clientsOpinionButtonTextOpinionCount.text = String.format(
                            "(%s %s)", it.reviewsSummary!!.countReviews,
                            getString(R.string.opinion)
                        )
                        essenceOfOpinionsView.root.visibility = View.GONE
                    } else {
                        ratingStars.root.visibility = View.GONE
                        textRating.visibility = View.GONE

                        // The opinions button's visibility is set again further down from the
                        // review count whenever productDetails is present.
                        clientsOpinionButton.visibility = View.GONE
                        clientsOpinionButtonTextOpinionCount.visibility = View.GONE
                        clientsOpinionButtonRatingStars.root.visibility = View.GONE
                        clientsOpinionButtonTextRating.visibility = View.GONE
                        setRatingStars(essenceOfOpinionsView.ratingStars, it.reviewsSummary!!.avgRating.replace(",", ".").toFloat())
                        essenceOfOpinionsView.ratingTextView.text =
                            "${it.reviewsSummary!!.avgRating.replace(".", ",")}/5"
                    }

                } else {
                    ratingStars.root.visibility = View.GONE
                    textRating.visibility = View.GONE
                    essenceOfOpinionsView.root.visibility = View.GONE
                }
                // The hearts take the view model's wishlist state for the newly loaded product.
                setWishItem(viewModel.isInWishlist())

                if (it != null) it.productDetails?.let { productDetails ->
                    productColorListAdapter?.items = (productDetails.colors.map { color ->
                        ProductColorModel(
                            isSelected = color.id == it.productDetails.id,
                            productColor = color
                        )
                    }.toMutableList())

                    val areSizesUnified = productDetails.areSizesUnified
                    // The producer/international switch and its labels show only when the product
                    // has unified sizes.
                    setVisibilitySizeSwitchLayout(areSizesUnified)
                    // The size list is rebuilt with international sizes for each new product, and
                    // sold-out state and label weights are recomputed.
                    setProductSizesListBySizeType(productSizeInternational = true)

                    productPhotoListAdapter?.items = productDetails.photosGallery.orEmpty().toMutableList()

                    title.text = productDetails.name
                    productCode.text = String.format(
                        "%s %s",
                        getString(R.string.product_code_template),
                        productDetails.productCode
                    )
                    colorValue.text = it.productDetails.colorName
                    // The price text is set here and then overwritten together with the regular
                    // price by setPriceTextsWithRegularView below.
                    price.text = NewDesignPriceHelper.getPriceText(productDetails.price)
                    infoLowestPrice.visibility = setVisibility(productDetails.historyPrice != null)
                    lowest30Tooltip.visibility = setVisibility(productDetails.historyPriceTooltip != null)
                    // The tooltip listener is installed even when the tooltip is hidden; a null
                    // tooltip shows an empty string.
                    lowest30Tooltip.setOnClickListener { view ->
                        view.showTooltip(productDetails.historyPriceTooltip ?: "")
                    }
                    infoSale.visibility = setVisibility(productDetails.saleInfo != null)
                    additionalInfoView.visibility = setVisibility(productDetails.productCoupon != null)
                    productDetails.historyPrice?.let { NewDesignFormattedRichText.applyToTextView(it, infoLowestPrice) }
                    productDetails.saleInfo?.let { NewDesignFormattedRichText.applyToTextView(it, infoSale) }

                    // Receives both price views, the previous and current price, and whether a
                    // coupon applies, so the helper can format the two prices together.
                    NewDesignPriceHelper.setPriceTextsWithRegularView(
                        regularPriceTextView = regularPrice,
                        textViewCurrentlyPrice = price,
                        oldPrice = productDetails.sellPrice,
                        price = productDetails.price,
                        isCouponEnabled = productDetails.productCoupon != null
                    )

                    // With a coupon, the info block is shown, the loyalty icon and label follow
                    // isRewardsProgramCoupon, and each rich-text label is applied only when
                    // present.
                    productDetails.productCoupon?.let { productCoupon ->
                        additionalInfoView.visibility = View.VISIBLE
                        clubIcon.visibility = setVisibility(productCoupon.isRewardsProgramCoupon)
                        clubLabel.visibility = setVisibility(productCoupon.isRewardsProgramCoupon)
                        clubIcon.visibility = setVisibility(productCoupon.isRewardsProgramCoupon)
                        clubLabel.visibility = setVisibility(productCoupon.isRewardsProgramCoupon)

                        annotationPromoCode.visibility = setVisibility(productCoupon.couponLabel != null)
                        productCoupon.couponLabel?.let { label ->
                            NewDesignFormattedRichText.applyToTextView(
                                label,
                                textView = annotationPromoCode,
                            )
                        }

                        productCoupon.rewardsProgramText?.let { cLabel ->
                            NewDesignFormattedRichText.applyToTextView(
                                cLabel,
                                textView = clubLabel,
                            )
                        }

                        // Tapping the coupon block copies the coupon name, or an empty string, to
                        // the clipboard as plain text labeled "coupon" and shows a short toast.
                        additionalInfoView.setOnClickListener {
                            val clipboard =
                                root.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("coupon", productDetails.productCoupon?.name ?: "")
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(root.context, root.context.getString(R.string.coupon_copy), Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    promotionPriceInfo.visibility =
                        setVisibility(!productDetails.promotionPriceInfo.isNullOrEmpty())
                    productDetails.promotionPriceInfo?.let { promotionPriceInfoText ->
                        NewDesignFormattedRichText.applyToTextView(
                            promotionPriceInfoText,
                            textView = promotionPriceInfo,
                        )
                    }

                    // The promo slider is visible only for a non-empty slider list. The adapter is
                    // attached lazily when sliders exist, and its data is replaced on each
                    // product.
                    availablePromoListRecyclerView.visibility =
                        setVisibility(!it.productDetails.sliders.isNullOrEmpty())
                    it.productDetails.sliders?.let { sliders ->
                        availablePromoListRecyclerView.adapter = availablePromoAdapter
                        availablePromoAdapter?.data = sliders
                    }

                    // The first TOP-type label decides the tag's visibility, text and colors.
                    // Color.parseColor throws IllegalArgumentException for a text color it cannot
                    // parse.
                    topTag.root.visibility = setVisibility(it.productDetails.labels?.firstOrNull { label ->
                        label.type == ProductLabelType.TOP
                    } != null)
                    topTag.label.text = it.productDetails.labels?.firstOrNull { label ->
                        label.type == ProductLabelType.TOP
                    }?.text
                    it.productDetails.labels?.firstOrNull { label ->
                        label.type == ProductLabelType.TOP
                    }?.let { label ->
                        topTag.root.changeBackgroundLabel(label.backgroundColor)
                        topTag.label.setTextColor(Color.parseColor(label.textColor))
                    }

                    val shippingDescription = it.productDetails.shippingDescription
                    deliveryTitle.text = shippingDescription?.title
                    // Each delivery text's visibility follows its own value, passed straight to
                    // setVisibility. The icon shows whenever a shipping description exists.
                    deliveryTitle.visibility = setVisibility(shippingDescription?.title)
                    deliveryIcon.root.visibility = setVisibility(shippingDescription != null)
                    shippingDescription?.shippingInfo?.let { details ->
                        NewDesignFormattedRichText.applyToTextView(details, deliveryDetails)
                    }
                    shippingDescription?.warehouseInfo?.let { warehouseInfo ->
                        NewDesignFormattedRichText.applyToTextView(warehouseInfo, deliveryDetails2)
                    }
                    deliveryDetails.visibility = setVisibility(shippingDescription?.shippingInfo)
                    deliveryDetails2.visibility = setVisibility(shippingDescription?.warehouseInfo)

                    // The tooltip handler reads the tooltip of this product's shipping
                    // description; when it is absent, an empty string is shown.
                    deliveryDetailsTooltip.visibility = setVisibility(shippingDescription?.tooltip != null)
                    deliveryDetailsTooltip.setOnClickListener { view ->
                        view.showTooltip(shippingDescription?.tooltip ?: "")
                    }

                    // The returns block is filled from replacementDescription, and its presence
                    // also picks the mode of the exchange-and-return button.
                    val returnsDescription =
                        it.productDetails.replacementDescription

                    refundTitle.text = returnsDescription?.title
                    refundTitle.visibility = setVisibility(returnsDescription?.title)
                    returnsDescription?.description?.let { refundInfo ->
                        NewDesignFormattedRichText.applyToTextView(refundInfo, refundDetails)
                    }
                    refundDetails.visibility =
                        setVisibility(returnsDescription?.description)
                    refundIcon.root.visibility = setVisibility(returnsDescription != null)

                    // Both branches replace the listener set in initView. With returns info, the
                    // button opens the exchange info page. Without it, the title changes and a tap
                    // shows UnavailableReturnDialog with the product's reason, if the activity is
                    // still there.
                    if (returnsDescription != null) {
                        exchangeAndReturnButton.text =
                            getString(R.string.exchange_and_return)
                        exchangeAndReturnButton.setOnClickListener {
                            NavHelper.deeplinkUri(
                                ExchangeInfoUri(
                                    viewModel.productData.value?.productDetails?.returnsDescription?.url.orEmpty(),
                                )
                            ).sendEvent()
                        }
                    } else {
                        exchangeAndReturnButton.text =
                            getString(R.string.default_unavailable_return_title)
                        exchangeAndReturnButton.setOnClickListener {
                            activity?.supportFragmentManager?.let { fragmentManager ->
                                UnavailableReturnDialog(
                                    reasonTitle = productDetails.unavailableReturnReason?.title,
                                    reasonDescription = productDetails.unavailableReturnReason?.description,
                                ).show(fragmentManager, "UnavailableReturnDialog")
                            }
                        }
                    }

                    // The money-back title shows only when non-empty. Its description, details and
                    // icon show only when a description exists.
                    cheaperShoppingTitle.text = it.productDetails.moneyBack?.priceLabel?.title
                    cheaperShoppingTitle.visibility = setVisibility(it.productDetails.moneyBack?.priceLabel?.title.orEmpty())
                    it.productDetails.moneyBack?.priceLabel?.description?.let { description ->
                        NewDesignFormattedRichText.applyToTextView(description, cheaperShoppingDetails)
                    }
                    cheaperShoppingDetails.visibility = setVisibility(it.productDetails.moneyBack?.priceLabel?.description != null)
                    cheaperShoppingIcon.root.visibility = setVisibility(it.productDetails.moneyBack?.priceLabel?.description != null)

                    // The opinions button shows only when there is at least one review and no
                    // generated summary. Examples: 5 reviews with an empty summary shows it; 5
                    // reviews with a summary hides it; 0 reviews hides it.
                    val showClientOpinionButton =
                        (if ((it.reviewsSummary?.countReviews ?: 0) > 0)
                            it.reviewsSummary?.generatedSummary.isNullOrEmpty()
                        else false)
                    val visibility = setVisibility(showClientOpinionButton)
                    clientsOpinionButton.visibility = visibility
                    clientsOpinionButtonIcon.visibility = visibility
                    clientsOpinionButtonRatingStars.root.visibility = visibility
                    clientsOpinionButtonTextRating.visibility = visibility
                    clientsOpinionButtonTextOpinionCount.visibility = visibility
                    // The delivery banners are redrawn for each product.
                    initShipmentBanners(productDetails)

                    // The chat button becomes visible once any product has been drawn.
                    chatButton.visibility = View.VISIBLE

                    sizeRecommendationsRecyclerView.visibility =
                        setVisibility(!it.productDetails.sizeRecommendations.isNullOrEmpty())
                    // A null recommendation list becomes empty, and the list view is hidden in
                    // that case.
                    sizeRecommendationAdapter?.list = (
                        it.productDetails.sizeRecommendations ?: emptyList()
                    )
                    // Progress is hidden after drawing, even if the loading LiveData has not
                    // switched off.
                    showHideProgressBar(progressbar.root, false)
                }
            }
        }

        viewModel.recommendations.observe(viewLifecycleOwner) { response ->
            withBinding {
                // Each response is appended to the pages already shown. An empty or missing page
                // hides the list only if nothing was loaded earlier. The title follows the list's
                // visibility.
                purchaseRecommendedProductsAdapter?.appendPage(response?.data?.products.orEmpty())

                if (response?.data == null || response.data?.products.isNullOrEmpty()) {
                    if (purchaseRecommendedProductsAdapter?.productList.isNullOrEmpty())
                        recommendationsProductsList.visibility = View.GONE else
                            recommendationsProductsList.visibility = View.VISIBLE
                } else {
                    recommendationsProductsList.visibility = View.VISIBLE
                }
                recommendedTitle.visibility = setVisibility(recommendationsProductsList.isVisible)
            }
        }

        // Wishlist changes from the view model, including those made from the recommendation and
        // stylization lists, update both hearts.
        viewModel.isInWishlist.observe(viewLifecycleOwner) { success ->
            setWishItem(success)
        }
    }

    /**
     * Converts dp to px through TypedValue and the root's display metrics; 100 dp at density 3
     * gives 300 px.
     */
    private fun setPaddingBottomOnStylizationView(paddingBottomDp: Float) {
        binding?.let { b ->
            val paddingBottomPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paddingBottomDp,
                b.root.resources.displayMetrics
            ).toInt()
            b.stylizationView.root.setPadding(
                b.stylizationView.root.paddingLeft,
                b.stylizationView.root.paddingTop,
                b.stylizationView.root.paddingRight,
                paddingBottomPx
            )
        }
    }

    /**
     * A single drawable is loaded and set on both the top and the bottom wishlist buttons, red
     * when in the wishlist.
     */
    fun setWishItem(isInWishlist: Boolean) {
        binding?.let { binding ->
            ContextCompat.getDrawable(
                binding.wishListButton.root.context,
                if (isInWishlist) R.drawable.icn_heart_red else R.drawable.icn_heart
            ).also {
                binding.wishListButton.item.setImageDrawable(it)
                binding.wishListButtonBottom.item.setImageDrawable(it)
            }
        }
    }

    /**
     * Tapping a photo opens the gallery at that position with the zoom and gallery lists of the
     * current product. Empty lists are passed if the product has none.
     */
    private fun initProductPhotosListView() {
        productPhotoListAdapter = ProductPhotoListAdapter { position ->
            viewModel.productData.value?.let { productData ->
                NavHelper.deeplinkUri(
                    GalleryActivityUri(
                        productData.productDetails.photosZoom.orEmpty(),
                        productData.productDetails.photosGallery.orEmpty(),
                        position
                    )
                )
                    .sendEvent()
            }
        }

        binding?.productImagesList?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            isFocusable = false
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            adapter = productPhotoListAdapter

            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the
            // RecyclerView already has a fling listener, so the helper is attached only when none
            // is set.
            if (onFlingListener == null) PagerSnapHelper().attachToRecyclerView(this)
        }
    }

    private fun initSizeRecommendationListView() {
        sizeRecommendationAdapter = SizeRecommendationAdapter()
        binding?.sizeRecommendationsRecyclerView?.apply {
            setHasFixedSize(true)
            adapter = sizeRecommendationAdapter
        }
    }

    /**
     * A color tap loads another product. The selected size is cleared first because its id belongs
     * to the previous product.
     */
    private fun initProductColorsListView() {
        productColorListAdapter = ProductColorListAdapter { productId ->
            viewModel.selectedSize = null
            viewModel.getProductDetails(productId)
        }

        binding?.productColorsList?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            isFocusable = false
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            adapter = productColorListAdapter
        }
    }

    /**
     * A size tap stores the size id. If that size is out of stock, the subscription screen opens
     * at once, with the name picked by the same switch rule as in showSubscription.
     */
    private fun initProductSizesListView() {
        productSizeAdapter = ProductSizeListAdapter { productSizeModel, isOutOfStock ->
            viewModel.selectedSize = productSizeModel.productSize.id
            if (isOutOfStock) viewModel.productData.value?.let { productData ->
                binding?.let { binding ->
                    NavHelper.deeplinkUri(
                        ProductSizeSubscriptionUri(
                            sizeId = productSizeModel.productSize.id.toString(),
                            sizeName = if (binding.sizeSwitch.isChecked)
                                productSizeModel.productSize.decodedSizeUnified ?: productSizeModel.productSize.decodedSize
                            else productSizeModel.productSize.decodedSize,
                            productCode = productData.productDetails.productCode.orEmpty(),
                            productId = productData.productDetails.id,
                        )).sendEvent()
                }
            }
        }

        binding?.productSizesList?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = productSizeAdapter
        }
    }

    /**
     * Shows the switch and both size labels together, only for unified sizes.
     */
    private fun setVisibilitySizeSwitchLayout(areSizesUnified: Boolean) {
        binding?.run {
            sizeSwitch.visibility = setVisibility(areSizesUnified)
            sizeLabelProducer.visibility = setVisibility(areSizesUnified)
            sizeLabelInternational.visibility = setVisibility(areSizesUnified)
        }
    }

    /**
     * Rebuilds the size list from the loaded product's sizes and marks each entry with the chosen
     * size system. With no product or no sizes, the list becomes empty.
     */
    private fun setProductSizesListBySizeType(productSizeInternational: Boolean) {
        productSizeAdapter?.items = (viewModel.productData.value?.productDetails?.sizes?.map {
            ProductSizeModel(
                productSize = it,
                isInternationalSize = productSizeInternational
            )
        }.orEmpty().toMutableList())

        binding?.run {
            viewModel.productData.value?.productDetails?.sizes?.let { sizesData ->
                val isNotSized = sizesData.isEmpty() || sizesData.all { it.available <= 0 }
                soldOutLayout.visibility = setVisibility(isNotSized)
                soldOutLayout.titleTextView.text = getString(R.string.product_sold_out_title)
                soldOutLayout.textView.text = getString(R.string.product_sold_out_info)

                soldOutButton.visibility = setVisibility(isNotSized)
                soldOutButtonBottom.visibility = setVisibility(isNotSized)
                // isInvisible keeps the add buttons' layout space while the sold-out buttons
                // appear.
                addToCartButton.isInvisible = isNotSized
                addToBasketButtonBottom.isInvisible = isNotSized
            }

            // The label for the size system in use is bold and the other is regular.
            if (productSizeInternational) {
                sizeLabelInternational.typeface = Typeface.DEFAULT_BOLD
                sizeLabelProducer.typeface = Typeface.DEFAULT
            } else {
                sizeLabelInternational.typeface = Typeface.DEFAULT
                sizeLabelProducer.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    /**
     * Recommended products use a two-column grid. The adapter's scroll callback moves the page to
     * 320 px above the list over 1000 ms, and wishlist taps go to the view model by product id.
     */
    private fun initRecommendedProductsView() {
        purchaseRecommendedProductsAdapter = PurchaseRecommendedProductsV2Adapter(
            onClickOpen = RecommendedProductClickHandler,
            scrollToTop = {
                binding?.let {
                    it.scrollView.smoothScrollTo(
                        it.recommendationsProductsList.x.toInt(),
                        it.recommendationsProductsList.y.toInt() - 320,
                        1000
                    )
                }
            },
            onClickWishlist =  { product -> viewModel.addProductToWishlistByProductId(product.id) }
        ).apply {
            // Stable ids let the RecyclerView match items across appended pages.
            setHasStableIds(true)
        }

        binding?.recommendationsProductsList?.apply {
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            isFocusable = false
            adapter = purchaseRecommendedProductsAdapter
        }
    }

    /**
     * An empty product list hides the stylization block and keeps the previous adapter. A
     * non-empty list shows the block with a new adapter, the item count and the
     * add-set-to-wishlist handler.
     */
    private fun initStylizationListAdapter(products: List<StylizationProduct>) {
        binding?.let { b ->
            if (products.isEmpty()) {
                b.stylizationView.root.visibility = View.GONE
                return
            }

            b.stylizationView.root.visibility = View.VISIBLE
            stylizationListAdapter = StylizationListAdapter(
                currentProductId = viewModel.productId,
                onClickOpen = StylizationProductClickHandler,
                addToWishList = { product -> viewModel.addProductToWishlistByProductId(product.id) },
                onClickAddProduct = { product, position ->
                    addProductToCartFromStylization(product, position)
                }).apply {
                setData(createStylizationListForView(products))
            }

            b.stylizationView.stylizationItemsList.adapter = stylizationListAdapter

            b.stylizationView.stylizationItemsCount.text =
                getString(R.string.stylization_count, products.size.toString())

            b.stylizationView.addStylizationToWishListButton.setOnClickListener {
                viewModel.addStylizationToWishList()
            }
        }
    }

    /**
     * Puts a sign entry between consecutive products: [A, B, C] becomes [A, sign, B, sign, C], [A]
     * stays [A], and an empty list stays empty.
     */
    private fun createStylizationListForView(list: List<StylizationProduct>): List<ProductStylization> {
        val stylizationList: MutableList<ProductStylization> = mutableListOf()
        list.map { it.toProduct() }.forEachIndexed { index, product ->
            stylizationList.add(product)
            if (index != list.size - 1) stylizationList.add(ProductStylizationSign())
        }
        return stylizationList
    }

    private fun addToWishList() {
        // Sizes with an available count of 0 send the heart tap into the size-subscription
        // flow instead of the wishlist. For example, availability [0, 0] leads to the subscription
        // flow, while [1, 0] adds to the wishlist. An empty sizes list also takes the subscription
        // path, because all() is true on an empty list. A null productData or null sizes makes the
        // comparison false and goes to the wishlist.
        if (viewModel.productData.value?.productDetails?.sizes?.all { it.available <= 0 } == true) {
            if (viewModel.selectedSize == null)
                showProductSizeBottomSheet(
                    isAddToBasketAction = false,
                    action = { showSubscription() },
                )
            else showSubscription()
        } else viewModel.addToWishlistClicked().bindToLifeCycle(viewLifecycleOwner)
            .subscribeAzaResponse {
                onSuccess { setWishItem(viewModel.isInWishlist()) }
                onError { showError(error) }
            }
    }

    /**
     * Runs on the UI thread. A network error goes to the connectivity check with the current view;
     * any other error shows the server messages on the root view.
     */
    fun showError(error: ResponseModelBase) {
        activity?.runOnUiThread {
            if (error.errorType == ErrorType.NETWORK) {
                NetworkHelper.isInternetConnected(context, view, true)
            } else {
                ErrorMessageBuilder.withBaseResponseList(error.messages).show(requireView())
            }
        }
    }

    /**
     * With no stylization size chosen, the sheet stores the choice and calls this method again,
     * which then takes the cart path. The cart request is sent only while a view exists, and its
     * result goes to the stylization error and success handlers.
     */
    fun addProductToCartFromStylization(product: Product, position: Int) {
        if (viewModel.selectedSizeFromStylization == null)
            showProductSizeBottomSheetFromStylization(product, position, true) { selectedProduct, selectedPosition ->
                addProductToCartFromStylization(selectedProduct, selectedPosition)
            }
        else view?.let { _ ->
            val selectedSizeId = viewModel.selectedSizeFromStylization
            viewModel.addToCartFromStylization(selectedSizeId)
                .bindToLifeCycle(viewLifecycleOwner).subscribeAzaResponse {
                    onError(AddProductToCartFromStylizationErrorHandler(this@ProductCardFragment))
                    onSuccess(AddProductToCartFromStylizationSuccessHandler(product, this@ProductCardFragment, position))
                }
        }
    }

    /**
     * The same retry pattern as above for the main product: the sheet sets selectedSize and calls
     * this method again. Errors go to showError.
     */
    fun addProductToCart() {
        if (viewModel.selectedSize == null)
            showProductSizeBottomSheet(
                isAddToBasketAction = true,
                action = { addProductToCart() },
            )
        else view?.let { _ ->
            viewModel.addToCart().bindToLifeCycle(viewLifecycleOwner).subscribeAzaResponse {
                onError { showError(error) }
                onSuccess(AddProductToCartSuccessHandler(this@ProductCardFragment))
            }
        }
    }

    /**
     * Returns the selected size's unified name if present, else its decoded name, else the
     * analytics item's item_size. No selected size, or one not in the adapter's list, falls
     * through to the analytics value.
     */
    fun getSelectedSizeName(productAnalyticsItem: AnalyticsItem?): String? {
        val productSize =
            productSizeAdapter?.items?.firstOrNull { it.productSize.id == viewModel.selectedSize }?.productSize
        return if (productSize?.decodedSizeUnified != null) productSize.decodedSizeUnified
        else if (productSize?.decodedSize != null) productSize.decodedSize else
            productAnalyticsItem?.item_size
    }

    /**
     * Opens the size sheet for a stylization product; a null product opens nothing. The chosen
     * size is stored in selectedSizeFromStylization before the action runs, and only international
     * sizes are offered.
     */
    private fun showProductSizeBottomSheetFromStylization(
        product: Product?,
        position: Int,
        isAddToBasketAction: Boolean,
        action: (product: Product, position: Int) -> Unit,
    ) {
        product?.let { product ->
            val sizes = product.sizes ?: emptyList()
            SelectProductSizeBottomSheet(
                productSizes = sizes,
                onClickAddProduct = {
                    viewModel.selectedSizeFromStylization = it.id
                    action.invoke(product, position)
                },
                isAddToBasketAction = isAddToBasketAction,
                isInternationalSize = !(binding?.run { sizeSwitch != null && sizeSwitch!!.isChecked } == true),
                shouldShowOnlyInternationalSize = true
            ).show(parentFragmentManager, "SelectProductSizeBottomSheet")
        }
    }

    /**
     * Opens the size sheet for the loaded product; with no product loaded, nothing opens. Choosing
     * a size sets selectedSize and then runs the action.
     */
    private fun showProductSizeBottomSheet(
        isAddToBasketAction: Boolean,
        action: () -> Unit,
    ) {
        viewModel.productData.value?.let { productData ->
            SelectProductSizeBottomSheet(
                productSizes = productData.productDetails.sizes,
                onClickAddProduct = {
                    viewModel.selectedSize = it.id
                    action.invoke()
                },
                isAddToBasketAction = isAddToBasketAction,
                isInternationalSize = !(binding?.run {
                    sizeSwitch != null && sizeSwitch!!.isChecked
                } == true)
            ).show(parentFragmentManager, "SelectProductSizeBottomSheet")
        }
    }

    /**
     * Detaches listeners, slider timers and adapters while the views still exist, so the released
     * views no longer reference the fragment's lambdas. The binding is nulled only after
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        binding?.sizeSwitch?.setOnCheckedChangeListener(null)

        binding?.root?.let{
            clearListenersRecursively(it)
            clearSliderLayoutTimers(it)
        }

        binding?.backButton?.root?.setOnClickListener(null)
        binding?.cartButton?.root?.setOnClickListener(null)
        binding?.shareButton?.root?.setOnClickListener(null)
        binding?.wishListButton?.root?.setOnClickListener(null)
        binding?.wishListButtonBottom?.root?.setOnClickListener(null)
        binding?.addToCartButton?.setOnClickListener(null)
        binding?.addToBasketButtonBottom?.setOnClickListener(null)
        binding?.soldOutButton?.setOnClickListener(null)
        binding?.soldOutButtonBottom?.setOnClickListener(null)
        binding?.scrollTopTopButton?.setOnClickListener(null)
        binding?.chatButton?.setOnClickListener(null)

        binding?.sizeTableButton?.setOnClickListener(null)
        binding?.productDetailsButton?.setOnClickListener(null)
        binding?.paymentAndDeliveryButton?.setOnClickListener(null)
        binding?.exchangeAndReturnButton?.setOnClickListener(null)
        binding?.clientsOpinionButton?.setOnClickListener(null)
        binding?.additionalInfoView?.setOnClickListener(null)

        binding?.productImagesList?.adapter = null
        binding?.stylizationView?.addStylizationToWishListButton?.setOnClickListener(null)
        binding?.stylizationView?.stylizationItemsList?.adapter = null
        binding?.availablePromoListRecyclerView?.adapter = null
        // Adapter fields are nulled together with the views. The init methods create new adapters
        // when the view is built again.
        availablePromoAdapter = null
        binding?.productImagesList?.adapter = null
        productSizeAdapter = null
        binding?.sizeRecommendationsRecyclerView?.adapter = null
        sizeRecommendationAdapter = null
        stylizationListAdapter = null
        productColorListAdapter = null
        purchaseRecommendedProductsAdapter = null
        super.onDestroyView()
        binding = null
    }

    fun onClickAvailablePromoItem(promo: Slider) {

    }

    companion object {
        const val ID_KEY = "ID"
        /**
         * Creates the fragment with the product id stored under ID_KEY in its arguments, which
         * fetchData reads.
         */
        fun newInstance(id: Long): ProductCardFragment =
            ProductCardFragment().apply {
                this.arguments = Bundle().apply {
                    this.putLong(ID_KEY, id)
                }
            }
    }
}
