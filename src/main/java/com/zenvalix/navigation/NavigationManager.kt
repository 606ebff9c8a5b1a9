/*
 * Declares the navigation contract that DefaultNavigationManager implements: open methods for
 * screens reachable by deeplink, plus the two entry points handleDeeplink and handleUnknownUrl
 * that choose among them. Each open method takes the activity currently showing and the deeplink
 * URI. Those that also take an Intent read the extra data or analytics items sent with the link.
 * The entry points return whether the link was handled and accept a null activity, which the
 * default implementation reports and answers with false.
 */
package com.zenvalix.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zenvalix.navigation.deeplink.DeeplinkMapper

interface NavigationManager {

    /**
     * Parses URIs into endpoints, decides which endpoints need login, and pulls titles, target
     * addresses and product ids out of URIs. Implementations use it both for dispatch and inside
     * screen handlers.
     */
    val deepLinkMapper: DeeplinkMapper

    fun openMyAccount(activity: Activity, url: Uri)
    fun openCartLimitFragment(activity: Activity, url: Uri)
    fun openJoinLoyal(activity: Activity, url: Uri, intent: Intent)
    fun openJoinLoyalProgram(activity: Activity, url: Uri)
    /**
     * The default false lives only here: Kotlin forbids overrides from redeclaring defaults, so
     * the implementation inherits it, and handleDeeplink passes true explicitly for the
     * UPDATE_LOYAL endpoint.
     */
    fun openRewardsInfo(activity: Activity, url: Uri, isUpdateLoyal: Boolean = false)
    fun openMyPoints(activity: Activity, url: Uri)
    fun openLoginScreen(activity: Activity, url: Uri, intent: Intent)
    fun openRegisterScreen(activity: Activity, url: Uri)
    fun openWishlistScreen(activity: Activity, url: Uri)
    fun openCheckout(activity: Activity, url: Uri)
    fun openContact(activity: Activity, url: Uri)
    fun openNewsletter(activity: Activity, url: Uri)
    fun openNotifications(activity: Activity, url: Uri)
    fun openNotificationDetails(activity: Activity, url: Uri)
    fun openMyAccountEdit(activity: Activity, url: Uri)
    fun openMyAgreements(activity: Activity, url: Uri)
    fun openPromotion(activity: Activity, url: Uri)
    fun openPromotionDetails(activity: Activity, url: Uri)
    fun openMyOrders(activity: Activity, url: Uri)
    fun openOrderDetails(activity: Activity, url: Uri, intent: Intent)
    fun openMyReturns(activity: Activity, url: Uri)
    fun openAddressesList(activity: Activity, url: Uri)
    fun openChangeShipmentAddress(activity: Activity, url: Uri)
    fun openChangePassword(activity: Activity, url: Uri)
    fun openPasswordReset(activity: Activity, url: Uri)
    fun openPurchaseRecommendedScreen(activity: Activity, url: Uri)
    fun openStaticPageScreen(activity: Activity, url: Uri)
    fun openAboutApp(activity: Activity, url: Uri)
    fun openAppSettings(activity: Activity, url: Uri)
    fun openSizeTable(activity: Activity, url: Uri)
    fun openUnification(activity: Activity, url: Uri)
    fun openSettings(activity: Activity, url: Uri)
    fun openCookieSettings(activity: Activity, url: Uri)
    fun openLanguagePicker(activity: Activity, url: Uri)
    fun openAddProductReview(activity: Activity, url: Uri)
    fun openReturnAuthorize(activity: Activity, url: Uri)
    fun openReturn(activity: Activity, url: Uri)
    fun openReplacement(activity: Activity, url: Uri)
    fun openExchangeInfoView(activity: Activity, url: Uri)
    fun openPendingReturn(activity: Activity, url: Uri)
    fun openSearch(activity: Activity, url: Uri)
    fun openSearchByCamera(activity: Activity, url: Uri)
    fun openOnlyLoyal(activity: Activity, url: Uri, intent: Intent)
    fun openCategories(activity: Activity, url: Uri)
    fun openCartScreen(activity: Activity, url: Uri, intent: Intent)
    fun openProductList(activity: Activity, url: Uri)
    fun openProductView(activity: Activity, url: Uri)
    fun sendOpinion(activity: Activity, url: Uri)
    fun openWebView(activity: Activity, url: Uri)
    fun openChatWebView(activity: Activity, url: Uri)
    fun openFilters(activity: Activity, url: Uri)
    fun openHomeScreen(activity: Activity, url: Uri)
    fun openProductReviews(activity: Activity, url: Uri, intent: Intent)
    fun openProductSizeSubscription(activity: Activity, url: Uri, intent: Intent)
    fun openProductReviewsVerified(activity: Activity, url: Uri, intent: Intent)
    fun openSocialAgreementRegistrationFragment(activity: Activity, url: Uri)
    fun openAppReview(activity: Activity, url: Uri)
    fun openRecommendApp(activity: Activity, url: Uri)
    fun openAvailablePromoList(activity: Activity, url: Uri)
    fun openProductDetailsScreen(activity: Activity, url: Uri)
    fun openStylization(activity: Activity, url: Uri)
    fun openLiveStreamScreen(activity: Activity, url: Uri)

    /**
     * Takes a raw string rather than a Uri. In the default implementation, a string that is not a
     * known deeplink opens as a static page with the given title, which may be null.
     */
    fun handleUnknownUrl(activity: Activity?, url: String, title: String? = null): Boolean
    /**
     * Reads the target URI from intent.data, and the same intent supplies extras to the handlers
     * that take it. In the default implementation, false means no handler ran or the user was
     * redirected to login.
     */
    fun handleDeeplink(activity: Activity?, intent: Intent): Boolean
}
