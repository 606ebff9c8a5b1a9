/*
 * Default methods on an interface that turn navigation requests into fragment transitions for the
 * main activity. Each show or open method builds its screen's fragment, usually through a
 * newInstance factory fed with values from a deep-link Uri object, and passes it to nextFragment.
 * Where a clearStack flag exists it is forwarded as nextFragment's second argument, so the
 * behaviour of that flag depends entirely on the implementer. Some methods record an analytics
 * event first, so the event is logged before the transition is requested. Implementers must supply
 * getString and both showProductListView overloads, since those have no default bodies.
 */
package com.zenvalix.activity.main

import androidx.fragment.app.Fragment

import com.zenvalix.fragment.AboutEkomiFragment
import com.zenvalix.fragment.AppSettingsFragment
import com.zenvalix.fragment.CartLimitFragment
import com.zenvalix.fragment.ChatWebViewFragment
import com.zenvalix.fragment.CookiesSettingsFragment
import com.zenvalix.fragment.LanguagePickerFragment
import com.zenvalix.fragment.NewsletterFragment
import com.zenvalix.fragment.OpenSourceLicensesFragment
import com.zenvalix.fragment.PromotionDetailsFragment
import com.zenvalix.fragment.PromotionFragment
import com.zenvalix.fragment.RateAppFragment
import com.zenvalix.fragment.ReplacementInfoFragment
import com.zenvalix.fragment.SendAppOpinionFragment
import com.zenvalix.fragment.UnificationFragment
import com.zenvalix.fragment.cart.AboutPayPoFragment
import com.zenvalix.fragment.instagram.StylizationFragment
import com.zenvalix.fragment.menu.SettingsFragment
import com.zenvalix.fragment.orders.AddProductReviewFragment
import com.zenvalix.fragment.orders.MyReturnsAndExchangesFragment
import com.zenvalix.fragment.returns.PendingReturnFragment
import com.zenvalix.fragment.returns.ReturnsFragment
import com.zenvalix.fragment.returns.ReturnsUnauthorizedFragment
import com.zenvalix.fragment.staticPage.ContactBOKFragment
import com.zenvalix.fragment.userProfile.AgreementsFragment
import com.zenvalix.fragment.userProfile.EditPasswordFragment
import com.zenvalix.fragment.userProfile.MyPointsFragment
import com.zenvalix.interfaces.routes.MainRouter
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.instagram.InstagramPost
import com.zenvalix.model.azaApi.orders.Order
import com.zenvalix.navigation.NavigationHandler
import com.zenvalix.navigation.deeplink.uri.AddProductReviewUri
import com.zenvalix.navigation.deeplink.uri.AvailablePromotionListUri
import com.zenvalix.navigation.deeplink.uri.CartLimitUri
import com.zenvalix.navigation.deeplink.uri.ExchangeInfoUri
import com.zenvalix.navigation.deeplink.uri.OrderDetailsUri
import com.zenvalix.navigation.deeplink.uri.PendingReturnUri
import com.zenvalix.navigation.deeplink.uri.ProductDetailsViewUri
import com.zenvalix.navigation.deeplink.uri.ProductReviewsUri
import com.zenvalix.navigation.deeplink.uri.ProductReviewsVerifiedUri
import com.zenvalix.navigation.deeplink.uri.ProductSizeSubscriptionUri
import com.zenvalix.navigation.deeplink.uri.PromotionDetailsUri
import com.zenvalix.navigation.deeplink.uri.PurchaseRecommendedProductViewUri
import com.zenvalix.navigation.deeplink.uri.ReplacementInfoUri
import com.zenvalix.navigation.deeplink.uri.ReturnsUri
import com.zenvalix.navigation.deeplink.uri.SocialAgreementRegistrationUri
import com.zenvalix.navigation.deeplink.uri.StylizationUri
import com.zenvalix.navigation.deeplink.uri.WebViewUri
import com.zenvalix.navigation.deeplink.uri.base.NotificationDetailsUri
import com.zenvalix.new_design.ui.authorization.SocialAgreementRegistrationFragment
import com.zenvalix.new_design.ui.availablePromoList.AvailablePromoListFragment
import com.zenvalix.new_design.ui.cart.CartFragment
import com.zenvalix.new_design.ui.categories.CategoriesFragment
import com.zenvalix.new_design.ui.component.search.SearchByCameraFragment
import com.zenvalix.new_design.ui.component.search.SearchFragment
import com.zenvalix.new_design.ui.filters.FiltersProductFragment
import com.zenvalix.new_design.ui.home.HomePageFragment
import com.zenvalix.new_design.ui.myOrders.OrdersFragment
import com.zenvalix.new_design.ui.notificationDetails.NotificationDetailsFragment
import com.zenvalix.new_design.ui.notifications.NotificationsFragment
import com.zenvalix.new_design.ui.orderDetails.OrderDetailsFragment
import com.zenvalix.new_design.ui.product.ProductCardFragment
import com.zenvalix.new_design.ui.product.details.ProductDetailsFragment
import com.zenvalix.new_design.ui.product.exchange_info.ExchangeInfoFragment
import com.zenvalix.new_design.ui.product.opinion.ProductOpinionFragment
import com.zenvalix.new_design.ui.product.opinion.verified.ProductOpinionVerifiedFragment
import com.zenvalix.new_design.ui.product.recommended.PurchaseRecommendedFragment
import com.zenvalix.new_design.ui.product.size.subscription.SizeAvailabilityNotificationFragment
import com.zenvalix.new_design.ui.profile.ProfileFragment
import com.zenvalix.new_design.ui.profile.edit.ProfileEditDataFragment
import com.zenvalix.new_design.ui.web_view.WebViewFragment
import com.zenvalix.new_design.ui.wishlist.WishListFragment
import com.zenvalix.stream.LiveStreamFragment

/**
 * Inherits nextFragment and the other navigation members from NavigationHandler and MainRouter. It
 * declares getString and two showProductListView overloads, which have no body here.
 */
interface MainActivityRouterHelper : NavigationHandler, MainRouter {
    fun showNewsletterSubscriptionFragment() = nextFragment(NewsletterFragment.newInstance())

    /**
     * The token is passed straight to EditPasswordFragment's resetPassword factory. This makes it
     * a separate entry point from showEditPasswordFragment, which uses newInstance with no
     * arguments.
     */
    fun showResetPasswordFragment(token: String) =
        nextFragment(EditPasswordFragment.resetPassword(token))

    fun showWishlist(clearStack: Boolean = false) =
        nextFragment(WishListFragment.newInstance(), clearStack)

    fun showAboutEkomi() = nextFragment(AboutEkomiFragment.newInstance())

    /**
     * The screen view is logged before navigating, so it is recorded even if the transition is
     * deferred or fails.
     */
    fun showSearchFragment() {
        AnalyticsManager.screenView(AnalyticsConst.Screen.search_screen)
        nextFragment(SearchFragment())
    }

    /**
     * Follows the same order as showSearchFragment: the analytics screen view comes first, then
     * the fragment is created directly with its constructor.
     */
    fun showSearchByCameraFragment() {
        AnalyticsManager.screenView(AnalyticsConst.Screen.search_by_camera_screen)
        nextFragment(SearchByCameraFragment())
    }

    /**
     * Abstract with no default body, so every implementer must supply it. The name matches
     * Context.getString, which an Activity implementer already has.
     */
    fun getString(res: Int): String

    fun showCookieSettings(clearStack: Boolean = false) =
        nextFragment(CookiesSettingsFragment.newInstance(), clearStack)

    fun showAgreementsFragment() = nextFragment(AgreementsFragment.newInstance())

    fun showAppSettings() = nextFragment(AppSettingsFragment.newInstance())

    /**
     * Overrides a member inherited from NavigationHandler or MainRouter. This lets callers that
     * only see the parent interface reach the points screen.
     */
    override fun showMyPoints() = nextFragment(MyPointsFragment.newInstance())

    fun showAboutApplication() = nextFragment(OpenSourceLicensesFragment.newInstance())

    fun showLanguagePicker() = nextFragment(LanguagePickerFragment.newInstance())

    fun showSendOpinion() = nextFragment(SendAppOpinionFragment.newInstance())

    fun showRateApplication() = nextFragment(RateAppFragment.newInstance())

    /**
     * The id defaults to null and is forwarded unchanged. A null id is therefore a valid request,
     * and the fragment decides how to handle it.
     */
    fun showExchangesAndReturns(id: Long? = null) =
        nextFragment(MyReturnsAndExchangesFragment.newInstance(id))

    /**
     * Builds the same RateAppFragment as showRateApplication.
     */
    fun showRate() = nextFragment(RateAppFragment.newInstance())

    fun showUnauthorizedReturnsFragment() =
        nextFragment(ReturnsUnauthorizedFragment.newInstance())

    fun showReturnFragment(returnsUri: ReturnsUri) =
        nextFragment(ReturnsFragment.newInstance(returnsUri))

    fun showReplacementInfoFragment(data: ReplacementInfoUri) =
        nextFragment(ReplacementInfoFragment.newInstance(data))

    fun showPendingReturnFragment(pendingReturnUri: PendingReturnUri) =
        nextFragment(PendingReturnFragment.newInstance(pendingReturnUri))

    fun showUnificationFragment(url: String) =
        nextFragment(UnificationFragment.newInstance(url))

    fun showAboutPayPo() = nextFragment(AboutPayPoFragment.newInstance())

    /**
     * Only the title and url fields of the Uri are used. They are unpacked here rather than
     * passing the Uri object itself.
     */
    fun showWebView(webViewUri: WebViewUri, clearStack: Boolean = false) =
        nextFragment(WebViewFragment.newInstance(webViewUri.title, webViewUri.url), clearStack)

    /**
     * Only the url from the Uri reaches ExchangeInfoFragment.
     */
    fun showExchangeInfoView(exchangeInfoUri: ExchangeInfoUri, clearStack: Boolean = false) =
        nextFragment(ExchangeInfoFragment.newInstance(exchangeInfoUri.url), clearStack)

    fun addReviewToOrderProduct(addProductReviewUri: AddProductReviewUri) =
        nextFragment(AddProductReviewFragment.newInstance(addProductReviewUri))

    fun showSettings() = nextFragment(SettingsFragment.newInstance())

    fun showProfile() = nextFragment(ProfileFragment.newInstance())

    fun showProfileEdit() = nextFragment(ProfileEditDataFragment.newInstance())

    fun openPromotion() {
        nextFragment(PromotionFragment.newInstance())
    }

    fun openPromotionDetails(promotionDetailsUri: PromotionDetailsUri) {
        nextFragment(PromotionDetailsFragment.newInstance(promotionDetailsUri.id))
    }

    fun showEditPasswordFragment() {
        nextFragment(EditPasswordFragment.newInstance())
    }

    fun showContact() {
        nextFragment(ContactBOKFragment.newInstance())
    }

    fun showOrders() {
        nextFragment(OrdersFragment.newInstance())
    }

    /**
     * Passes null for the order, so the fragment gets only the Uri's identifying data. Compare
     * showOrderDetails, which also supplies an already loaded Order.
     */
    fun showOrderDetailsByOrderId(orderDetailsUri: OrderDetailsUri) {
        nextFragment(OrderDetailsFragment.newInstance(orderDetailsUri, null))
    }

    /**
     * Same fragment as showOrderDetailsByOrderId, but the Order object is passed alongside the
     * Uri.
     */
    fun showOrderDetails(order: Order, orderDetailsUri: OrderDetailsUri) {
        nextFragment(OrderDetailsFragment.newInstance(orderDetailsUri, order))
    }

    fun showCategoriesPage() {
        nextFragment(CategoriesFragment())
    }


    /**
     * The code defaults to null and is forwarded to CartFragment.newInstance. clearStack goes to
     * nextFragment as the second argument.
     */
    fun showCart(clearStack: Boolean = false, code: String? = null) =
        nextFragment(CartFragment.newInstance(code), clearStack)

    fun showHomePage() {
        nextFragment(HomePageFragment())
    }

    fun showNotifications() {
        nextFragment(NotificationsFragment.newInstance())
    }

    /**
     * Only notificationId is taken from the Uri.
     */
    fun showNotificationDetails(notificationUri: NotificationDetailsUri) {
        nextFragment(NotificationDetailsFragment.newInstance(notificationUri.notificationId))
    }

    fun showProductView(productId: Long) = nextFragment(ProductCardFragment.newInstance(productId))

    /**
     * The productDetails are passed positionally, and the selected size is passed as a named
     * argument. Both come from the same Uri.
     */
    fun showProductDetails(
        productDetailsViewUri: ProductDetailsViewUri,
        clearStack: Boolean = false
    ) =
        nextFragment(
            ProductDetailsFragment.newInstance(
                productDetailsViewUri.productDetails,
                selectedProdSize = productDetailsViewUri.selectedProdSize,
            ), clearStack
        )

    /**
     * The data and provider fields of the Uri are passed in that order.
     */
    fun showSocialAgreementRegistrationFragment(
        uri: SocialAgreementRegistrationUri,
        clearStack: Boolean = false
    ) =
        nextFragment(
            SocialAgreementRegistrationFragment.newInstance(
                uri.data,
                uri.provider
            ), clearStack
        )

    /**
     * Abstract overload keyed by search query and category id. Both values may be null.
     */
    fun showProductListView(searchQuery: String?, categoryId: Int?)
    /**
     * Abstract overload keyed by category, title, params and link. Both showProductListView
     * overloads must be implemented.
     */
    fun showProductListView(categoryId: Int?, title: String?, params: List<String>?, link: String?)
    /**
     * The code parameter takes part in no call in this body. Only the uri and clearStack affect
     * the transition.
     */
    fun showAvailablePromoList(
        uri: AvailablePromotionListUri,
        clearStack: Boolean = false,
        code: String? = null
    ) {
        // Logs the promo list screen view before the fragment is pushed.
        AnalyticsManager.screenView(AnalyticsConst.Screen.available_promo_list_screen)
        nextFragment(AvailablePromoListFragment.newInstance(uri), clearStack)
    }

    fun showFiltersProducts() = nextFragment(FiltersProductFragment())


    fun showCartLimit(cartLimitUri: CartLimitUri) = nextFragment(CartLimitFragment.newInstance(cartLimitUri))

    /**
     * The analytics event fires only when analyticsItem is non-null. The item, null or not, is
     * still passed to the fragment. For example, with a null item no event is sent, but the screen
     * still opens.
     */
    fun showProductSizeSubscription(
        productSizeSubscriptionUri: ProductSizeSubscriptionUri,
        analyticsItem: AnalyticsItem?
    ) {
        if (analyticsItem != null) AnalyticsManager.unavailableProductGetNotifiScreen(analyticsItem)
        nextFragment(
            SizeAvailabilityNotificationFragment.newInstance(
                productSizeSubscriptionUri,
                analyticsItem
            )
        )
    }

    /**
     * The productId and imgUrl are unpacked from the Uri. This selects the StylizationFragment
     * factory overload that takes an id and an image url.
     */
    fun showStylization(stylizationUri: StylizationUri) = nextFragment(StylizationFragment.newInstance(stylizationUri.productId, stylizationUri.imgUrl))


    /**
     * Calls a different StylizationFragment overload from showStylization, one built from a
     * product list, a photo url and a username taken from an Instagram post.
     */
    fun showInstagramDetailsFragment(instagramPost: InstagramPost) {
        // Null products become an empty list, so the fragment always receives a non-null list.
        val instagramProducts = instagramPost.products ?: listOf()
        // Takes the url of the first image. The value is null when imageUrls is null or empty, or
        // when that first image has a null url.
        val photoUrl = instagramPost.imageUrls?.firstOrNull()?.url

        // orEmpty replaces a null photoUrl with an empty string. The username is forwarded as is.
        nextFragment(StylizationFragment.newInstance(instagramProducts, photoUrl.orEmpty(), instagramPost.username ))
    }

    /**
     * Logs viewItemShowOpinionMore only when an analytics item is supplied. Navigation happens
     * either way.
     */
    fun showProductReviews(productReviewsUri: ProductReviewsUri, analyticsItem: AnalyticsItem?) {
        if (analyticsItem != null) AnalyticsManager.viewItemShowOpinionMore(analyticsItem)
        nextFragment(ProductOpinionFragment.newInstance(productReviewsUri))
    }

    /**
     * Logs the same analytics event as showProductReviews but opens the verified-reviews fragment.
     * The item is not passed to the fragment.
     */
    fun showProductReviewsVerified(productReviewsVerifiedUri: ProductReviewsVerifiedUri, analyticsItem: AnalyticsItem?) {
        if (analyticsItem != null) AnalyticsManager.viewItemShowOpinionMore(analyticsItem)
        nextFragment(ProductOpinionVerifiedFragment.newInstance(productReviewsVerifiedUri))
    }

    fun showPurchaseRecommended(
        purchaseRecommendedProductViewUri: PurchaseRecommendedProductViewUri,
        clearStack: Boolean = false
    ) = nextFragment(
        PurchaseRecommendedFragment.newInstance(purchaseRecommendedProductViewUri),
        clearStack
    )

    /**
     * clearStack defaults to false and is forwarded with the live stream fragment.
     */
    fun showLiveStream(clearStack: Boolean = false) {
        nextFragment(LiveStreamFragment.newInstance(), clearStack)

    }


    fun showChatWebView() = nextFragment(ChatWebViewFragment.newInstance())
}
