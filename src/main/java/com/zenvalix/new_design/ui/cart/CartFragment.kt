/*
 * Shows the shopping cart screen: it builds three list adapters, watches CartViewModel's
 * loadingDataState, errors and coupon LiveData, and redraws the products, promotions, delivery,
 * totals, loyalty-points and empty-cart sections from each emitted state. User actions such as
 * removing or adding a product, applying a coupon or points, or going to checkout call view model
 * methods that return Rx streams; these are tied to the view lifecycle through bindToLifeCycle and
 * handled with subscribeAzaResponse or helper handler classes that receive this fragment.
 * onCreateView shows the empty-cart layout first, onViewCreated creates adapters before observers
 * attach, and initData starts the fetch last. All view access goes through withBinding, so nothing
 * touches views once onDestroyView has cleared the binding.
 */
package com.zenvalix.new_design.ui.cart

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.activity.main.hideAllButtons
import com.zenvalix.activity.main.setTitle
import com.zenvalix.databinding.NewDesignCartFragmentBinding
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.fragment.cart.bottomsheet.RemoveProductsBottomSheetDialog
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.subscribeAzaResponse
import com.zenvalix.model.azaApi.cart.Cart
import com.zenvalix.model.azaApi.cart.CartItem
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.cart.ExtraProduct
import com.zenvalix.model.azaApi.cart.Promotion
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.azaApi.productList.Product
import com.zenvalix.model.enums.NewResponseStatus
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.uri.CartLimitUri
import com.zenvalix.new_design.ui.cart.adapters.products.ProductsInCartAdapter
import com.zenvalix.new_design.ui.cart.adapters.promotionList.PromotionAdapter
import com.zenvalix.new_design.ui.cart.adapters.promotions.PromotionProductsInCartAdapter
import com.zenvalix.new_design.ui.cart.bottomsheet.MenuForProductInCartBottomSheet
import com.zenvalix.new_design.ui.cart.bottomsheet.promocode.PromoCodeBottomSheet
import com.zenvalix.new_design.ui.cart.bottomsheet.usePoints.UseB2bPointsBottomSheet
import com.zenvalix.new_design.ui.common.adapters.recommendations.RecommendationProductsAdapter
import com.zenvalix.new_design.ui.product.size.SelectProductSizeBottomSheet
import com.zenvalix.new_design.ui.utils.NewDesignFormattedRichText
import com.zenvalix.new_design.ui.utils.hide
import com.zenvalix.new_design.ui.utils.isViewVisibleOnScreen
import com.zenvalix.new_design.ui.utils.setVisibility
import com.zenvalix.new_design.ui.utils.show
import com.zenvalix.services.ErrorType
import com.zenvalix.util.ImageLoader
import com.zenvalix.util.helpers.NetworkHelper
import com.zenvalix.util.helpers.PriceHelper
import com.zenvalix.utils.ErrorMessageBuilder
import com.zenvalix.utils.adjustHeightToTallestItem
import com.zenvalix.utils.isNotEmptyOrNull
import com.zenvalix.utils.setBold
import com.zenvalix.utils.view.showTooltip

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CartFragment : ToolbarChildFragment() {

    companion object {
        /**
         * The code is stored only when non-null. initData later sends it as a coupon before the
         * cart is fetched.
         */
        @JvmStatic
        fun newInstance(code: String?): CartFragment {
            return CartFragment().apply {
                code?.let { this.code = it }
            }
        }
    }

    /**
     * Fragment-scoped view model built by Koin, which passes defaultRxErrorHandler as its
     * constructor parameter.
     */
    internal val viewModel: CartViewModel by viewModel {
        parametersOf(
            defaultRxErrorHandler
        )
    }
    /**
     * Activity-scoped, so updates here change the toolbar that MainActivity shares with other
     * screens.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView. Every read goes through withBinding.
     */
    private var binding: NewDesignCartFragmentBinding? = null
    /**
     * Kept so each cart state can replace its cartItem list and removeProduct can notify a
     * removal. Nulled in onDestroyView.
     */
    var productAdapter: ProductsInCartAdapter? = null
    /**
     * Coupon code from newInstance. initData applies it each time the view is created while this
     * value is set.
     */
    private var code: String? = null
    /**
     * Adapter for the horizontal extra-products row. It is also handed to PromotionAdapter when
     * promotions are shown.
     */
    private var promotionProductsAdapter: PromotionProductsInCartAdapter? = null
    /**
     * Adapter for recommendations on the empty-cart layout. It is filled by RECOMMENDATIONS
     * states.
     */
    var recommendationProductsAdapter: RecommendationProductsAdapter? = null

    private inline fun withBinding(block: NewDesignCartFragmentBinding.() -> Unit) {
        // The block runs only when the binding exists and otherwise does nothing. Late callbacks,
        // such as Rx results arriving after onDestroyView, are therefore dropped quietly.
        binding?.let(block)
    }

    override fun onStart() {
        super.onStart()
        // Points the shared Rx error handler at the current view each start, because a recreated
        // fragment has a new view instance.
        defaultRxErrorHandler.updateViewReference(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewDesignCartFragmentBinding.inflate(inflater, container, false)
        // The empty-cart layout is visible from the start. It stays until a CART_DATA state with
        // at least one item switches to the scroll view.
        setEmptyBasket(true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SunriseManager.screenView(AnalyticsConst.Screen.cart)
        AnalyticsManager.screenView(AnalyticsConst.Screen.cart)
        // Order matters: initView assigns the adapters that the observers write to through safe
        // calls. If observers ran first, early states would be silently skipped. initData goes
        // last so the fetch starts with observers already attached.
        initView()
        setObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.shouldShowButtonChatAndScrollToUpButton(false)
        toolbarViewModel.update {
            it.setTitle(getString(R.string.cart))
                .hideAllButtons()
        }
    }

    private fun initView() {
        initAddedProductsToCartSectionView()
        initRecommendedProductsCartSectionView()
        initRecommendedProductsEmptyCartSectionView()
        withBinding {
            // Every scroll recomputes whether the bottom price bar is needed. The bar depends on
            // whether the inline checkout button is still on screen.
            scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
                setVisibilityContainerBottomPrice()
            })
            checkPromoButton.setOnClickListener {
                NavHelper.endpoint(DeeplinkEndpoints.AVAILABLE_PROMO_LIST).sendEvent()
            }
            promoCodeButton.setOnClickListener {
                // The sheet receives the coupons from the latest cartData, or an empty list if no
                // cart has loaded yet.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    PromoCodeBottomSheet(
                        AddCouponAction(this@CartFragment),
                        { },
                        { _, _ -> },
                        viewModel.cartData.value?.couponsAvailable.orEmpty()
                    ).show(fragmentManager, "PromoCodeBottomSheet")
                }
            }
            zenvalixClubPointActive.setOnClickListener {
                // Removing points changes totals computed on the server, so a successful response
                // triggers a full fetchData rather than a local update.
                bindToLifeCycle(
                    viewModel.removePoints(),
                    viewLifecycleOwner
                ).subscribeAzaResponse {
                    onSuccess { viewModel.fetchData() }
                }
            }

            // Non-members go to the join flow. Members get the points sheet, with the max point
            // truncated to Int and 0 when it is null. zenvalixClubButtonContainer below behaves the
            // same way.
            zenvalixClubButtonInfo.setOnClickListener {
                if (!viewModel.isRewardsProgramMember) {
                    NavHelper.endpoint(DeeplinkEndpoints.JOIN_LOYAL).sendEvent()
                } else {
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        UseB2bPointsBottomSheet(
                            AddPointsHandler(this@CartFragment),
                            viewModel.actualPoints,
                            viewModel.maxPoint ?: 0,
                            viewModel.actualPointsText
                        ).show(fragmentManager, "UseB2bPointsBottomSheet")
                    }
                }
            }

            zenvalixClubButtonContainer.setOnClickListener {
                if (!viewModel.isRewardsProgramMember) {
                    NavHelper.endpoint(DeeplinkEndpoints.JOIN_LOYAL).sendEvent()
                } else {
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        UseB2bPointsBottomSheet(
                            AddPointsHandler(this@CartFragment),
                            viewModel.actualPoints,
                            viewModel.maxPoint ?: 0,
                            viewModel.actualPointsText
                        ).show(fragmentManager, "UseB2bPointsBottomSheet")
                    }
                }
            }

            // Both checkout buttons share one path. The bottom one sits in containerBottomPrice,
            // which only shows when the inline button has scrolled away.
            goToCheckoutButton.setOnClickListener {
                goToCheckout()
            }
            goToCheckoutButtonBottom.setOnClickListener {
                goToCheckout()
            }
        }
    }

    /**
     * Re-run on every CART_DATA render, so listeners are replaced each time. The master checkbox
     * is checked only when every item is active. For example, with three items of which two are
     * active it is unchecked; tapping it sends true. On a click the checkbox has already toggled,
     * so isChecked is the new state.
     */
    private fun initSelectFullCartView(cartItemList: List<CartItem>, productLimitInfo: List<SuperRichText>?) = withBinding {
        // Shown whenever productLimitInfo is non-null, even if the list is empty.
        productLimitInfoAlert.visibility = setVisibility(productLimitInfo != null)
        productLimitInfo?.let {
            NewDesignFormattedRichText.applyToTextView(it, productLimitInfoAlert.textView)
        }
        checkProductsView.checkbox.isChecked = cartItemList.all { it.active }
        checkProductsView.checkbox.setOnClickListener {
            viewModel.sendCheckStatusListToApi(checkProductsView.checkbox.isChecked)
        }

        // The current master checkbox state is passed to the removal sheet along with a
        // RemoveCartProductsAction bound to this fragment.
        checkProductsView.removeButton.setOnClickListener {
            with(RemoveProductsBottomSheetDialog) {
                parentFragmentManager.openRemoveProductsBottomSheetDialog(
                    RemoveCartProductsAction(this@CartFragment),
                    { },
                    checkProductsView.checkbox.isChecked
                )
            }
        }
    }

    /**
     * The fast-delivery alert needs a non-empty description. The holiday alert needs only a
     * non-null object, so its title can appear without a description or icon.
     */
    private fun initShipmentBanners(cart: Cart) = withBinding {
        cart.fastDeliveryAlert
            ?.takeIf { it.isNotEmpty() }
            ?.let { description ->
                fastDeliveryAlert.apply {
                    NewDesignFormattedRichText.applyToTextView(description, textView)
                    show()
                }

            } ?: fastDeliveryAlert.hide()
        cart.deliveryBeforeHolidayAlert
            ?.let { alert ->
                deliveryBeforeHolidayAlert.apply {
                    titleTextView.text = alert.title
                    alert.description?.let {
                        NewDesignFormattedRichText.applyToTextView(it, textView)
                    }
                    alert.icon?.let { ImageLoader.loadImage(it, icon) }
                    show()
                }
            } ?: deliveryBeforeHolidayAlert.hide()
    }

    private fun setObserver() {
        // States arrive as CartViewState subtypes: LoadData carries either cart data or
        // recommendations, chosen by its enum. UpdateView carries only the item list, and
        // ShowHideProgress toggles the spinner.
        viewModel.loadingDataState.observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is CartViewModel.CartViewState.LoadData -> {
                    withBinding {
                        when (state.enum) {
                            CartViewModel.CartRequiredLiveDataEnum.CART_DATA -> {
                                // The cart analytics event fires whenever the state carries an
                                // item, including when cartData is null.
                                state.analyticsItem?.let {
                                    AnalyticsManager.viewCart(it)
                                }
                                // A null cart only switches to the empty layout. Totals,
                                // promotions and other sections keep whatever they last showed.
                                if (state.cartData == null) {
                                    setEmptyBasket(true)
                                } else {
                                    SunriseManager.logCartSeen(state.cartData)
                                    // barCell is shown when state.bar is non-null, with an adapter
                                    // that always reports exactly one item. Otherwise it is
                                    // hidden.
                                    state.bar?.let { bar ->
                                        barCell.show()
                                        barCell.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                                            override fun onCreateViewHolder(
                                                parent: ViewGroup,
                                                viewType: Int
                                            ): RecyclerView.ViewHolder =
                                                object : RecyclerView.ViewHolder(View(requireContext())) {}

                                            override fun onBindViewHolder(
                                                holder: RecyclerView.ViewHolder,
                                                position: Int
                                            ) {
                                            }

                                            override fun getItemCount(): Int = 1
                                        }
                                        barCell.layoutManager = LinearLayoutManager(requireContext())
                                    } ?: barCell.hide()
                                    // cartData cannot be null here because the null case branched
                                    // above.
                                    state.cartData!!.let { cart ->
                                        val cartList = cart.cartItemList
                                        productAdapter?.cartItem = cartList.toMutableList()
                                        productsList.visibility = setVisibility(cartList.isNotEmpty())
                                        // This toggles between the empty-cart and cart scroll
                                        // views based on whether the list has items.
                                        setEmptyBasket(cartList.isEmpty())
                                        cart.cartItemList.let { cartItemList ->
                                            productAdapter?.cartItem = cartItemList.toMutableList()
                                            productsList.visibility = setVisibility(cartItemList.isNotEmpty())
                                            setEmptyBasket(cartItemList.isEmpty())
                                        }
                                        // With both promoInfo and promotionsList, extra products
                                        // are rendered inside PromotionAdapter and the standalone
                                        // recommended row is hidden. Otherwise extra products fill
                                        // that row directly. If extraProducts is also null, the
                                        // row keeps its previous visibility.
                                        if (cart.promoInfo != null && cart.promotionsList != null) {
                                            // indexOfFirst gives -1 when no entry has type
                                            // product_for_x, and null when promotionListInfo is
                                            // null. For example, the types [a, product_for_x] give
                                            // 1.
                                            val productForXPosition =
                                                cart.promoInfo?.promotionListInfo?.indexOfFirst { promotionInfo ->
                                                    promotionInfo.type == "product_for_x"
                                                }
                                            setPromotionData(
                                                cart.promoInfo?.extraProductInfo?.title,
                                                productForXPosition,
                                                cart.promotionsList,
                                                cart.extraProducts
                                            )
                                            recommendedProductsList.visibility = View.GONE
                                            recommendedProductsTitle.visibility = View.GONE
                                        } else {
                                            cart.extraProducts?.let { products ->
                                                promotionProductsAdapter?.setProducts(products.toMutableList())
                                                recommendedProductsList.visibility = setVisibility(products)
                                                recommendedProductsTitle.visibility = setVisibility(products)
                                            }
                                        }
                                        // The check-promo entry appears only when
                                        // promotionsAvailable has at least one entry.
                                        checkPromoView.visibility =
                                            setVisibility(!cart.promotionsAvailable.isNullOrEmpty())

                                        // The two labels use strict comparisons. With a threshold
                                        // of 200, a total of 150 shows the value label, 250 shows
                                        // the free label, and exactly 200 shows neither.
                                        deliveryFreeLabel.visibility = setVisibility(
                                            cart.freeShippingFromValue < cart.totalPrice
                                        )

                                        deliveryValueLabel.visibility = setVisibility(
                                            cart.promoInfo?.shippingInfo?.value != null && cart.freeShippingFromValue > cart.totalPrice
                                        )

                                        cart.promoInfo?.shippingInfo?.value?.applyToView(
                                            deliveryValueLabel
                                        )

                                        // The run block's value is that of
                                        // description?.applyToView. A shippingInfo with a null
                                        // description therefore yields null, the fallback also
                                        // runs, and the shipmenSection text decides
                                        // deliveryDescription.
                                        cart.promoInfo?.shippingInfo?.run {
                                            deliveryDescription.visibility = setVisibility(description != null)
                                            description?.applyToView(deliveryDescription)
                                        } ?: kotlin.run {
                                            val shipmentText =
                                                cart.shipmenSection?.description
                                            deliveryDescription.visibility = setVisibility(shipmentText)
                                            deliveryDescription.setText(shipmentText)
                                        }


                                        // Both coupon-sum rows share one visibility condition.
                                        // Their title and value are filled independently, since
                                        // either may be null.
                                        couponSumInfo.visibility = setVisibility(cart.promoInfo?.couponSumInfo != null)
                                        couponSumValue.visibility = setVisibility(cart.promoInfo?.couponSumInfo != null)
                                        cart.promoInfo?.couponSumInfo?.run {
                                            value?.applyToView(couponSumValue)
                                            title?.applyToView(couponSumInfo)
                                        }

                                        pointsSumInfoValue.visibility = setVisibility(cart.promoInfo?.pointsSumInfo != null)
                                        pointsSumInfoText.visibility = setVisibility(cart.promoInfo?.pointsSumInfo != null)
                                        cart.promoInfo?.pointsSumInfo?.run {
                                            title.applyToView(pointsSumInfoText)
                                            value.applyToView(pointsSumInfoValue)
                                        }

                                        // The tooltip button is visible only when sumInfo has a
                                        // tooltip. The listener still falls back to an empty
                                        // string.
                                        sumInfoTooltip.visibility = setVisibility(cart.promoInfo?.sumInfo?.tooltip != null)
                                        sumInfoTooltip.setOnClickListener { view ->
                                            view.showTooltip(cart.promoInfo?.sumInfo?.tooltip ?: "")
                                        }
                                        // The top summary and the bottom price bar show the same
                                        // total, formatted by PriceHelper.
                                        amountValue.text =
                                            PriceHelper.getPriceTextForCart(cart.totalPrice)
                                        amountValueBottom.text =
                                            PriceHelper.getPriceTextForCart(cart.totalPrice)

                                        // The price before discount is computed but always kept hidden
                                        setVisibility(cart.totalOriginalProductsPrice > cart.totalPrice)
                                        priceBeforeDiscountTitle.visibility = View.GONE
                                        priceBeforeDiscountValue.visibility = View.GONE

                                        val legacyInfo = cart.promoInfo

                                        // The club info block shows only when moneyBack has a
                                        // longTitle, which is rendered as rich text.
                                        zenvalixClubInfoContainer.visibility =
                                            setVisibility(legacyInfo?.moneyBack?.longTitle)
                                        legacyInfo?.moneyBack?.let { moneyBack ->
                                            moneyBack.longTitle?.let { longTitle ->
                                                NewDesignFormattedRichText.applyToTextView(
                                                    longTitle,
                                                    zenvalixClubInfo
                                                )
                                            }
                                        }

                                        // The label depends on deliveryTimes alone. The subtitle
                                        // and its text depend on deliveryTimes.description.
                                        deliveryTimeLabel.visibility = setVisibility(cart.deliveryTimes != null)
                                        cart.deliveryTimes?.description?.let {
                                            NewDesignFormattedRichText.applyToTextView(
                                                it,
                                                deliveryTimeSubtitle
                                            )
                                        }
                                        deliveryTimeSubtitle.visibility =
                                            setVisibility(cart.deliveryTimes?.description != null)

                                        // The tooltip button follows deliveryTimes. A missing
                                        // tooltip string shows an empty tooltip.
                                        deliveryDetailsTooltip.visibility = setVisibility(cart.deliveryTimes != null)
                                        deliveryDetailsTooltip.setOnClickListener { view ->
                                            view.showTooltip(cart.deliveryTimes?.tooltip ?: "")
                                        }

                                        // The active-promotions subtitle is shown only when
                                        // promotionsActiveText is neither null nor empty.
                                        if (cart.promotionsActiveText.isNotEmptyOrNull()) {
                                            checkPromoButtonActiveSubtitle.text = cart.promotionsActiveText
                                            checkPromoButtonActiveSubtitle.show()
                                        } else {
                                            checkPromoButtonActiveSubtitle.hide()
                                        }


                                        // The omnibus title and value rows are shown or hidden
                                        // together, based only on omnibusSumInfo being present.
                                        if (cart.promoInfo?.omnibusSumInfo != null) {
                                            omnibusSumInfo.visibility = View.VISIBLE
                                            omnibusSumValue.visibility = View.VISIBLE
                                            cart.promoInfo!!.omnibusSumInfo!!.title.applyToView(
                                                omnibusSumInfo
                                            )
                                            cart.promoInfo!!.omnibusSumInfo!!.value.applyToView(
                                                omnibusSumValue
                                            )
                                        } else {
                                            omnibusSumInfo.visibility = View.GONE
                                            omnibusSumValue.visibility = View.GONE
                                        }

                                        // Members always see the points button. A null
                                        // actualPoints counts as 0. When points are applied, for
                                        // example 120, the button switches to its activated bold
                                        // text and the chip shows "120 pkt". Tapping that chip
                                        // removes the points. Non-members get neither the button
                                        // nor the chip, and the icon is left as it was.
                                        if (viewModel.isRewardsProgramMember) {
                                            zenvalixClubButtonInfo.show()
                                            if ((viewModel.actualPoints ?: 0) > 0) {
                                                zenvalixClubButtonInfo.text = "Aktywowano"
                                                zenvalixClubButtonInfo.setBold()
                                                zenvalixClubButtonInfo.isActivated = true

                                                zenvalixClubPointActive.show()
                                                zenvalixClubIcon.hide()
                                                zenvalixClubPointInfoContent.text =
                                                    "${viewModel.actualPoints} pkt"
                                            } else {
                                                // With no applied points, the button shows the view
                                                // model's points text when present; otherwise it
                                                // keeps its previous text.
                                                viewModel.actualPointsText?.let { text ->
                                                    NewDesignFormattedRichText.applyToTextView(
                                                        text,
                                                        zenvalixClubButtonInfo
                                                    )
                                                }
                                                zenvalixClubPointActive.hide()
                                                zenvalixClubIcon.show()
                                                zenvalixClubButtonInfo.isActivated = false
                                            }
                                        } else {
                                            zenvalixClubButtonInfo.hide()
                                            zenvalixClubPointActive.hide()
                                        }
                                        // Checkout is enabled as soon as at least one item is
                                        // active, because inactive items are not checked out.
                                        val isAnyActive = cart.cartItemList.any { it.active }
                                        setGoToCheckoutButtonStyle(isAnyActive)
                                        // Banners and the select-all row are refreshed last, from
                                        // the same cart object.
                                        initSelectFullCartView(cart.cartItemList, cart.productLimitInfo)
                                        initShipmentBanners(cart)
                                    }
                                }
                            }

                            CartViewModel.CartRequiredLiveDataEnum.RECOMMENDATIONS -> {
                                // A null recommendations list clears the adapter instead of
                                // leaving old items in place.
                                recommendationProductsAdapter?.productList =
                                    (state.recommendations ?: emptyList()).toMutableList()
                                recommendedProductsListEmptyCart.visibility =
                                    setVisibility(state.recommendations)
                            }

                            else -> {}
                        }
                    }

                    // The spinner is hidden only when the state allows it. Otherwise it stays up
                    // until a later state hides it.
                    if (state.canHideProgress) {
                        withBinding { showHideProgressBar(progressbar.root, false) }
                    }
                }


                is CartViewModel.CartViewState.UpdateView -> withBinding {
                    // Only the item list and the empty-cart switch change here. Totals, promotions
                    // and checkout button state keep their last rendered values.
                    productAdapter?.cartItem = state.cartItemList.toMutableList()
                    productsList.visibility = setVisibility(state.cartItemList.isNotEmpty())
                    setEmptyBasket(state.cartItemList.isEmpty())
                }

                is CartViewModel.CartViewState.ShowHideProgress -> {
                    withBinding { showHideProgressBar(progressbar.root, state.isShow) }
                    // The bottom price bar is re-evaluated with every progress change, not only on
                    // scroll.
                    setVisibilityContainerBottomPrice()
                }

                else -> {}
            }
        }

        viewModel.errors.observe(viewLifecycleOwner) {
            // Only ERR_NOT_ALLOWED is acted on here; every other status is ignored by this
            // observer.
            when (it.newResponseStatus) {
                // The refusal's cart carries the code refused (the cart held still lacks it), else
                // the current coupon value is passed to the loyal-only screen. The status is reset
                // afterwards because LiveData replays its last value to a new observer, which
                // would otherwise navigate again after the view is recreated.
                NewResponseStatus.ERR_NOT_ALLOWED -> {
                    NavHelper.endpoint(DeeplinkEndpoints.ONLY_LOYAL)
                        .addString(((it as? CartResponse)?.data?.cart?.promoInfo?.coupon ?: viewModel.coupon.value)?.value)
                        .sendEvent()
                    viewModel.resetErrorStatus()
                }
                else -> {}
            }
        }

        // An active coupon shows its label and a chip with the code, and tapping the chip removes
        // the coupon. An inactive or null coupon hides both and shows the go-to icon, with empty
        // chip text.
        viewModel.coupon.observe(viewLifecycleOwner) { couponLiveData ->
            withBinding {
                val isActive = couponLiveData?.isActive == true
                promoCodeActivatedLabel.visibility = setVisibility(isActive)
                promoCodeActivatedContent.root.visibility = setVisibility(isActive)
                promoCodeActivatedContent.root.setOnClickListener {
                    viewModel.removeCoupon()
                }
                promoCodeActivatedContent.promoCodeActivatedContent.text =
                    couponLiveData?.value ?: ""
                promoCodeIconGoTo.visibility = setVisibility(!isActive)
            }
        }
    }

    private fun initData() {
        // The coupon request result is ignored. fetchData is called right away, not after the
        // coupon response.
        code?.let {
            bindToLifeCycle(
                viewModel.addCoupon(it),
                viewLifecycleOwner
            ).subscribeAzaResponse { }
        }
        viewModel.fetchData()
    }

    /**
     * Each callback receives the tapped CartItem and its adapter position. The position is
     * forwarded to handlers that update the list.
     */
    private fun initAddedProductsToCartSectionView() = withBinding {
        productsList.run {
            adapter = ProductsInCartAdapter(
                onClickRemove = { cartItem, position ->
                    bindToLifeCycle(
                        viewModel.removeProduct(cartItem.sizeId, cartItem.quantity),
                        viewLifecycleOwner
                    ).subscribeAzaResponse(RemoveProductResponseHandler(cartItem, this@withBinding, this@CartFragment, position))
                },
                onClickAdd = { cartItem, _ ->
                    bindToLifeCycle(
                        viewModel.addProduct(cartItem.sizeId, cartItem.quantity),
                        viewLifecycleOwner
                    ).subscribeAzaResponse {
                        // Only failures are handled for an add. A success changes nothing in this
                        // callback.
                        onError { showError(error) }
                    }
                },
                onClickMenu = { cartItem, position ->
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        MenuForProductInCartBottomSheet(
                            AddToWishListAction(this@CartFragment, cartItem, this@withBinding, position),
                            RemoveProductSnackBarAction(this@withBinding, this@CartFragment, cartItem, position),
                        ).show(fragmentManager, "MenuForProductInCartBottomSheet")
                    }
                },
                onClickItem = { _, _ -> },
                onChangeSize = { cartItem, position ->
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        SelectProductSizeBottomSheet(
                            productSizes = cartItem.sizes ?: emptyList(),
                            onClickAddProduct = ChangeSizeSelectionHandler(this@CartFragment, cartItem, position),
                            isInternationalSize = false,
                            isSizeChange = true
                        ).show(fragmentManager, "SelectProductSizeBottomSheet")
                    }

                },
                onCheckboxClicked = { cartItem, isChecked ->
                    onCheckboxClicked(cartItem, isChecked)
                }
            ).also { productAdapter = it }
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Sends a single item's checkbox state. The master checkbox goes through
     * sendCheckStatusListToApi instead.
     */
    private fun onCheckboxClicked(data: CartItem, isChecked: Boolean) {
        viewModel.sendCheckStatusToApi(data, isChecked)
    }

    /**
     * Can be called from outside the view's life, so it first checks that the fragment is added
     * and has a view; viewLifecycleOwner throws when there is no view. On success, the adapter is
     * told that the given position was removed.
     */
    fun removeProduct(cartItem: CartItem, position: Int) {
        if (isAdded && view != null) {
            bindToLifeCycle(
                viewModel.removeProduct(cartItem.sizeId, cartItem.quantity, true),
                viewLifecycleOwner
            ).subscribeAzaResponse {
                onSuccess { productAdapter?.notifyItemRemoved(position) }
                onError { showError(error) }
            }
        }
    }

    /**
     * Tapping modify on a promoted product opens the size sheet. It uses unified sizes when the
     * product has them, and passes the row position to the add handler.
     */
    private fun initRecommendedProductsCartSectionView() = withBinding {
        recommendedProductsList.run {
            adapter = PromotionProductsInCartAdapter(
                onModify = { promotion, position ->
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        SelectProductSizeBottomSheet(
                            productSizes = promotion.product.sizes ?: emptyList(),
                            onClickAddProduct = RecommendedAddToCartSizeHandler(this@CartFragment, position),
                            isInternationalSize = promotion.product.areSizesUnified
                        ).show(
                            fragmentManager,
                            "SelectProductSizeBottomSheet"
                        )
                    }
                },
                onMenuClicked = { }
            ).also { promotionProductsAdapter = it }
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * The empty-cart recommendations row opens nothing on tap and routes wishlist taps to
     * addToWishList. The lowest-price tooltip and omnibus flag are read from the view model once,
     * when the adapter is built.
     */
    private fun initRecommendedProductsEmptyCartSectionView() = withBinding {
        recommendedProductsListEmptyCart.run {
            adapter = RecommendationProductsAdapter(
                onClickOpen = { _, _ -> },
                onClickWishlist = ::addToWishList,
                lowestPriceTooltipTmp = viewModel.lowestPriceTooltipTmp,
                omnibusFlag = viewModel.omnibusFlag
            ).also { recommendationProductsAdapter = it }
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // The height adjustment runs once, 50 ms after setup. Later changes to the list made by
        // RECOMMENDATIONS states do not re-run it.
        recommendedProductsListEmptyCart.postDelayed({
            recommendedProductsListEmptyCart.adjustHeightToTallestItem()
        }, 50L)
    }

    private fun addToWishList(product: Product) {
        // Only the product id goes to the view model. The handler receives the whole product and
        // this fragment.
        bindToLifeCycle(
            viewModel.addToWishlistClicked(product.id),
            viewLifecycleOwner
        ).subscribeAzaResponse(AddToWishlistResponseHandler(product, this))
    }

    /**
     * Shown only when the inline checkout button is off screen and the cart has items. A cartData
     * with no value also hides it.
     */
    private fun setVisibilityContainerBottomPrice() = withBinding {
        // Reads the latest cartData directly, so it also hides the bar once that cart's item list
        // is empty or missing.
        containerBottomPrice.visibility = setVisibility(
            !isViewVisibleOnScreen(
                scrollView,
                goToCheckoutButton
            ) && !viewModel.cartData.value?.cartItemList.isNullOrEmpty()
        )
    }

    private fun setGoToCheckoutButtonStyle(isActive: Boolean) = withBinding {
        // Both buttons are half transparent and disabled together when no item is active, and
        // fully opaque and enabled otherwise.
        goToCheckoutButton.alpha = if (isActive) 1f else 0.5f
        goToCheckoutButton.isEnabled = isActive
        goToCheckoutButtonBottom.alpha = if (!isActive) 0.5f else 1f
        goToCheckoutButtonBottom.isEnabled = isActive
    }

    private fun setPromotionData(
        title: String?,
        productForXPosition: Int?,
        promotions: List<Promotion>?,
        extraProducts: List<ExtraProduct>?
    ) = withBinding {
        // A new PromotionAdapter is built on each render. It shares promotionProductsAdapter,
        // receives the product_for_x index and title, and a null promotion list becomes empty.
        promotionList.adapter = PromotionAdapter(
            promotionProductsAdapter,
            productForXPosition,
            title,
            extraProducts,
            { _, _ -> }
        ).apply {
            setItems((promotions ?: emptyList()).toMutableList())
        }
    }

    private fun setEmptyBasket(isEmptyBasket: Boolean) = withBinding {
        // Login state is checked on every call. Logged-in users get a continue-shopping button to
        // the home screen. Guests get a login button plus the login title, register link and
        // no-account text.
        if (isEmptyBasket) {
            emptyBasketTitleLogin.visibility = setVisibility(!viewModel.isUserLogged())
            emptyBasketButton.text =
                if (viewModel.isUserLogged()) getString(R.string.continue_shopping) else getString(
                    R.string.login
                )
            emptyBasketButton.setOnClickListener {
                if (viewModel.isUserLogged()) {
                    NavHelper.endpoint(DeeplinkEndpoints.HOME_SCREEN).sendEvent()
                } else {
                    NavHelper.endpoint(DeeplinkEndpoints.LOGIN).sendEvent()
                }
            }
            setEmptyBasketGoToRegisterLink()
            emptyBasketNotHaveAccount.visibility = setVisibility(!viewModel.isUserLogged())
            scrollViewEmptyCart.visibility = View.VISIBLE
            scrollView.visibility = View.GONE
            // The bottom price bar is forced off for an empty cart. The non-empty branch leaves it
            // to setVisibilityContainerBottomPrice.
            containerBottomPrice.visibility = View.GONE
        } else {
            scrollViewEmptyCart.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
        }
    }

    private fun setEmptyBasketGoToRegisterLink() = withBinding {
        emptyBasketGoToRegister.visibility = setVisibility(!viewModel.isUserLogged())
        emptyBasketGoToRegister.text = getString(R.string.register)
        // OR keeps the existing paint flags and only adds underline, so repeated calls do not
        // change the result.
        emptyBasketGoToRegister.paintFlags =
            emptyBasketGoToRegister.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        emptyBasketGoToRegister.setOnClickListener {
            NavHelper.endpoint(DeeplinkEndpoints.REGISTER).sendEvent()
        }
    }

    private fun goToCheckout() {
        // The limit check uses the last loaded cart. With no cart loaded, it is skipped and the
        // request goes straight to the view model.
        val cart = viewModel.cartData.value

        if (cart != null) {
            val productLimitInfo = cart.productLimitError
            // The limit is exceeded only when totalCount is strictly greater. With a limit of 10,
            // a count of 12 opens the cart-limit screen and a count of 10 continues. Without an
            // errorMessage, the request proceeds even when over the limit.
            if (productLimitInfo?.limit != null && productLimitInfo.limit!! < cart.totalCount) {
                val errorMessage = productLimitInfo.errorMessage
                if (errorMessage != null) {
                    val uri = CartLimitUri(errorMessage)
                    NavHelper.deeplinkUri(uri).sendEvent()
                    return
                }
            }
        }

        // Navigation to checkout happens only after the view model call succeeds. Failures are
        // shown through showError.
        bindToLifeCycle(
            viewModel.goToCheckout(),
            viewLifecycleOwner
        ).subscribeAzaResponse {
            onSuccess { NavHelper.endpoint(DeeplinkEndpoints.CHECKOUT).sendEvent() }
            onError { showError(error) }
        }
    }


    fun showError(error: ResponseModelBase) {
        // Posted to the UI thread so it can be called from Rx callbacks. Network errors are routed
        // to NetworkHelper; any other error builds a message from the response's message list.
        activity?.runOnUiThread {
            if (error.errorType == ErrorType.NETWORK) {
                NetworkHelper.isInternetConnected(
                    context,
                    view,
                    true
                )
            } else {
                ErrorMessageBuilder.withBaseResponseList(error.messages).show(requireView())
            }
        }
    }

    override fun onDestroyView() {
        // Adapters and listeners hold lambdas that capture this fragment. They are released before
        // the binding is dropped and before super.onDestroyView.
        productAdapter = null
        promotionProductsAdapter = null
        recommendationProductsAdapter = null
        withBinding {
            checkPromoButton?.setOnClickListener(null)
            promoCodeButton?.setOnClickListener(null)
            zenvalixClubPointActive?.setOnClickListener(null)
            zenvalixClubButtonInfo?.setOnClickListener(null)
            zenvalixClubButtonContainer?.setOnClickListener(null)
            goToCheckoutButton?.setOnClickListener(null)
            goToCheckoutButtonBottom?.setOnClickListener(null)
            emptyBasketButton?.setOnClickListener(null)
            emptyBasketGoToRegister?.setOnClickListener(null)
            promoCodeActivatedContent?.root?.setOnClickListener(null)
            barCell?.adapter = null
            // A bare null would match both setOnScrollChangeListener overloads; the cast picks the
            // NestedScrollView one.
            scrollView?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            recommendedProductsList?.adapter = null
            promotionList?.adapter = null
            productsList?.adapter = null
        }
        // After this, withBinding blocks from late callbacks become no-ops.
        binding = null

        super.onDestroyView()
    }
}
