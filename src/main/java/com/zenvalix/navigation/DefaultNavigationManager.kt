/*
 * Routes deeplink URIs to the app's screens. handleDeeplink uses the DeeplinkMapper to turn the
 * intent's URI into a DeeplinkEndpoints value, sends logged-out users to login when the mapper
 * marks that endpoint as needing authorization, and otherwise calls the matching open method. Each
 * open method first checks whether the current activity can show the screen itself, testing for
 * MainActivity or for the LoginRouter, MainRouter or StaticPageRouter interface. If it can, the
 * method applies the URI's clearStack flag and shows the screen; if not, it wraps the same URI in
 * a MainActivity intent and starts that for result. The top-level helpers build and start those
 * intents and format URIs for logs.
 */
package com.zenvalix.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.zenvalix.R
import com.zenvalix.activity.main.MainActivity
import com.zenvalix.interfaces.routes.LoginRouter
import com.zenvalix.interfaces.routes.MainRouter
import com.zenvalix.interfaces.routes.StaticPageRouter
import com.zenvalix.manager.analytics.AnalyticsConst
import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.manager.analytics.RedirectErrorTypeEnum
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.model.azaApi.orders.Order
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.DeeplinkMapper
import com.zenvalix.navigation.deeplink.generateStaticPageUri
import com.zenvalix.navigation.deeplink.generateUri
import com.zenvalix.navigation.deeplink.uri.AddProductReviewUri
import com.zenvalix.navigation.deeplink.uri.AvailablePromotionListUri
import com.zenvalix.navigation.deeplink.uri.CartLimitUri
import com.zenvalix.navigation.deeplink.uri.ExchangeInfoUri
import com.zenvalix.navigation.deeplink.uri.GalleryActivityUri
import com.zenvalix.navigation.deeplink.uri.OrderDetailsUri
import com.zenvalix.navigation.deeplink.uri.PendingReturnUri
import com.zenvalix.navigation.deeplink.uri.ProductDetailsViewUri
import com.zenvalix.navigation.deeplink.uri.ProductListViewUri
import com.zenvalix.navigation.deeplink.uri.ProductReviewsUri
import com.zenvalix.navigation.deeplink.uri.ProductReviewsVerifiedUri
import com.zenvalix.navigation.deeplink.uri.ProductSizeSubscriptionUri
import com.zenvalix.navigation.deeplink.uri.ProductViewUri
import com.zenvalix.navigation.deeplink.uri.PromotionDetailsUri
import com.zenvalix.navigation.deeplink.uri.PurchaseRecommendedProductViewUri
import com.zenvalix.navigation.deeplink.uri.ReplacementInfoUri
import com.zenvalix.navigation.deeplink.uri.ReturnsUri
import com.zenvalix.navigation.deeplink.uri.SocialAgreementRegistrationUri
import com.zenvalix.navigation.deeplink.uri.StylizationUri
import com.zenvalix.navigation.deeplink.uri.UnificationUri
import com.zenvalix.navigation.deeplink.uri.WebViewUri
import com.zenvalix.navigation.deeplink.uri.base.NotificationDetailsUri
import com.zenvalix.repository.userRepository.UserRepository
import java.util.Locale
import timber.log.Timber

internal fun Uri.prettyPrint(): String {
	val builder = StringBuilder()
	builder.appendLine(toString())
		.appendLine("scheme: $scheme")
		.appendLine("path: $path")
	for (key in queryParameterNames) {
		builder.appendLine("query[$key]: ${getQueryParameter(key)}")
	}
	builder.appendLine()
	return builder.toString()
}

/**
 * Every intent started through this helper goes out with startActivityForResult. The request code
 * is the value getRequestExtra reads from the intent itself, not a code passed in by the caller.
 * Because a result is always requested, the launched activity can report back to the one that
 * followed the link.
 */
internal fun Intent.start(activity: Activity) {
	activity.startActivityForResult(this, getRequestExtra())
}

/**
 * Creates an explicit intent for the receiver class, with ACTION_VIEW and the deeplink as its
 * data. The block runs after both are set, so it can add extras or overwrite either of them.
 */
internal fun <T> Class<T>.makeIntent(
	activity: Activity,
	deeplink: Uri,
	block: Intent.() -> Unit = {}
): Intent {
	return Intent(activity, this).apply {
		action = Intent.ACTION_VIEW
		data = deeplink
		block()
	}
}

/**
 * The same intent as [Class.makeIntent], with the class passed first and a block that takes the
 * intent as its argument.
 */
@JvmName("makeIntentOf")
internal fun <T> makeIntent(
	cls: Class<T>,
	activity: Activity,
	deeplink: Uri,
	block: (Intent) -> Unit = {}
): Intent = cls.makeIntent(activity, deeplink) { block(this) }


/**
 * Apart from the injected mapper and user repository it keeps no fields. Each call decides only
 * from the activity, URI and intent it receives and from the user's login and rewards-program
 * status read at that moment. Every open method is public through NavigationManager except
 * openGallery, openAboutPayPo and openAboutEkomi.
 */
@Suppress("MaxLineLength")
class DefaultNavigationManager(
        private val _deeplinkMapper: DeeplinkMapper,
        private val userRepository: UserRepository
) : NavigationManager {
    /**
     * Exposes the constructor's mapper under the interface's property name. The handlers below
     * reach it as deepLinkMapper, including inside apply blocks where the activity is the
     * receiver.
     */
    override val deepLinkMapper: DeeplinkMapper
        get() = _deeplinkMapper

    /**
     * Called for the LOGIN endpoint, and also by handleDeeplink when a protected endpoint is hit
     * while logged out. In that second case url is the generated login URI and intent is the
     * original deeplink intent.
     */
    override fun openLoginScreen(
            activity: Activity,
            url: Uri,
            intent: Intent
    ) {
        // The test is on the LoginRouter interface, so any activity implementing it shows the
        // login fragment in place instead of relaunching MainActivity.
        if (activity is LoginRouter) {
            // clearStack is true only when the query value is the text true in any letter case. A
            // missing parameter, an empty value, or values such as 1 or yes all give false:
            // ?clearStack=TRUE gives true, ?clearStack=1 gives false. Every handler below parses
            // the flag the same way.
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                showLoginFragment()
            }
        } else {
            // Any other activity relaunches the URL in MainActivity. Before starting the new
            // intent, it hands over the incoming intent's extraData and requestExtra through
            // putExtraData and putRequestExtra.
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).putExtraData(intent.extraData)
                    .putRequestExtra(intent.requestExtra)
                    .start(activity)
        }
    }

    override fun openRegisterScreen(activity: Activity, url: Uri) {
        // Uses the same LoginRouter test as login, but its fallback intent carries only the URL
        // and none of the incoming intent's extras.
        if (activity is LoginRouter) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                showRegisterFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openCartScreen(
            activity: Activity,
            url: Uri,
            intent: Intent
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            // The flag goes to showCart as an argument rather than through clearStack() here,
            // together with the extraData the link's intent carried, so any clearing happens
            // inside the activity's method.
            activity.showCart(clearStack, intent.extraData)
        } else {
            // The fallback builds its intent from the URL alone; the incoming extraData is not
            // copied to it.
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openWishlistScreen(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            // As with showCart, the flag is passed to the activity method instead of triggering
            // clearStack() in this class.
            activity.showWishlist(clearStack)
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openAvailablePromoList(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                // AvailablePromotionListUri.extractFromUri turns the URI into the typed arguments
                // the promo list needs; the flag is the second argument.
                showAvailablePromoList(
                        AvailablePromotionListUri.extractFromUri(url), clearStack
                )
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openLiveStreamScreen(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            // The live stream screen also receives the flag as an argument.
            activity.showLiveStream(clearStack)
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openCookieSettings(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            // The cookie settings screen also takes the flag directly.
            activity.showCookieSettings(clearStack)
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openHomeScreen(
            activity: Activity,
            url: Uri
    ) {
        activity.apply {
            // The type test sits inside apply, so this is the activity and the calls below resolve
            // on MainActivity. The fallback builds its intent from the activity parameter, which
            // is the same object.
            if (this is MainActivity) {
                val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
                if (clearStack) clearStack()
                showHomePage()
            } else {
                makeIntent(
                        MainActivity::class.java,
                        activity,
                        url
                ).start(activity)
            }
        }
    }

    override fun openCategories(activity: Activity, url: Uri) {
        activity.apply {
            // Same structure as the home handler: the MainActivity test is made on this inside
            // apply.
            if (this is MainActivity) {
                val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
                if (clearStack) clearStack()
                showCategoriesPage()
            } else {
                makeIntent(
                        MainActivity::class.java,
                        activity,
                        url
                ).start(activity)
            }
        }
    }

    override fun openAboutApp(
            activity: Activity,
            url: Uri
    ) {
        // Like most handlers below, this one follows the plain pattern: clear if asked, then show
        // one fixed screen that takes no URI arguments.
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                showAboutApplication()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    /**
     * Serves both the RATE_APP and APP_REVIEW endpoints, which handleDeeplink maps to this one
     * method.
     */
    override fun openAppReview(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                showRateApplication()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openChangePassword(activity: Activity, url: Uri) {
        // Requires MainActivity itself, so another activity relaunches the URL in MainActivity
        // even if it implements MainRouter.
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                showEditPasswordFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openChangeShipmentAddress(
            activity: Activity,
            url: Uri
    ) {
        // Only the MainRouter interface is required here, so an activity other than MainActivity
        // that implements it shows the address editor itself.
        if (activity is MainRouter) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                showAddressEditionFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openAddressesList(
            activity: Activity,
            url: Uri
    ) {
        // The address list is likewise opened in place by any MainRouter.
        if (activity is MainRouter) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                showAddressesFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openReturn(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // ReturnsUri.extractFromUri reads the return's arguments from the URI before the
                // fragment is shown.
                showReturnFragment(ReturnsUri.extractFromUri(url))
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openPendingReturn(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // PendingReturnUri parses the pending return's arguments the same way.
                showPendingReturnFragment(PendingReturnUri.extractFromUri(url))
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openMyReturns(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // Logged-in users see their exchanges and returns; anyone else gets the
                // unauthorized returns screen. Login status is read from the user repository at
                // call time.
                if (userRepository.isUserLoggedIn()) showExchangesAndReturns()
                else showUnauthorizedReturnsFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openReturnAuthorize(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // Unlike the my-returns handler, this one shows the unauthorized returns screen
                // without checking whether the user is logged in.
                showUnauthorizedReturnsFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openCheckout(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // No login check is made here; whether checkout needs one is decided earlier in
                // handleDeeplink by deepLinkMapper.isAuthorizationRequired.
                goToCheckout()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openContact(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // Contact takes nothing from the URI beyond the clearStack flag.
                showContact()
            }
        } else {
            makeIntent(MainActivity::class.java, activity, url).start(activity)
        }
    }

    override fun openChatWebView(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // The chat opens inside the activity as a web view screen; no query value other
                // than clearStack is read here.
                showChatWebView()
            }
        } else {
            makeIntent(MainActivity::class.java, activity, url).start(activity)
        }
    }

    override fun openJoinLoyalProgram(
            activity: Activity,
            url: Uri
    ) {
        // Also routed through MainRouter, so the rewards membership check below runs for any
        // activity implementing it.
        if (activity is MainRouter) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()

                // Members go straight to their points. Non-members get the join screen with no
                // extra data, unlike openJoinLoyal, which forwards the intent's extraData.
                val rewardsProgramMember = userRepository.isRewardsProgramMember()
                if (rewardsProgramMember) showMyPoints()
                else showJoinLoyalProgramScreen(null)
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openJoinLoyal(
            activity: Activity,
            url: Uri,
            intent: Intent
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()

                // Same membership split as openJoinLoyalProgram, but non-members get the join
                // screen with the extraData taken from the link's intent.
                val rewardsProgramMember = userRepository.isRewardsProgramMember()
                if (rewardsProgramMember) showMyPoints()
                else showJoinLoyalProgramScreen(intent.extraData)
            }
        } else {
            // The fallback puts the incoming extraData under DEEPLINK_EXTRA_DATA_KEY, plus the
            // extraBoolean, onto the MainActivity intent before starting it.
            val mainActivityIntent = makeIntent(MainActivity::class.java, activity, url)
            mainActivityIntent.putExtra(DEEPLINK_EXTRA_DATA_KEY, intent.extraData)
            mainActivityIntent.putExtraBoolean(intent.extraBoolean)
            mainActivityIntent.start(activity)
        }
    }

    override fun openOnlyLoyal(
            activity: Activity,
            url: Uri,
            intent: Intent
    ) {
        if (activity is MainRouter) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                // Shows the only-loyal screen with the extraData taken from the link's intent; the
                // fallback below builds its intent from the URL alone.
                showOnlyLoyalFragment(intent.extraData)
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openRewardsInfo(
            activity: Activity,
            url: Uri,
            isUpdateLoyal: Boolean
    ) {
        if (activity is MainRouter) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // isUpdateLoyal is chosen by handleDeeplink: false for REWARDS_INFO, true for
                // UPDATE_LOYAL.
                showRewardsInfo(isUpdateLoyal)
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openPromotion(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                // Inside apply this resolves to the activity's no-argument openPromotion(), not to
                // this manager's two-argument method, so it does not recurse.
                openPromotion()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openPromotionDetails(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                // Likewise, the one-argument openPromotionDetails here is the activity's method,
                // fed with the typed arguments PromotionDetailsUri parses from the URI.
                openPromotionDetails(PromotionDetailsUri.extractFromUri(url))
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openMyPoints(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainRouter) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                // Unlike the join handlers, this one shows the points screen without checking
                // rewards membership.
                showMyPoints()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openMyAccount(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // The account screen reads nothing from the URI except the clearStack flag.
                showProfile()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openMyAccountEdit(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                showProfileEdit()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openMyAgreements(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // The agreements screen is a fixed screen with no URI arguments.
                showAgreementsFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openMyOrders(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // An id query parameter switches from the order list to a single order. With
                // ?id=42 the details screen opens for the order that OrderDetailsUri parses;
                // without id the order list is shown.
                url.getQueryParameter("id")?.let {
                    showOrderDetailsByOrderId(OrderDetailsUri.extractFromUri(url))
                } ?: showOrders()
            }
        } else {
            // Unlike the other fallbacks, this one finishes the current activity and then starts
            // the MainActivity intent from it.
            makeIntent(MainActivity::class.java, activity, url).let {
                activity.apply {
                    finish()
                    it.start(activity)
                }
            }
        }
    }

    override fun openOrderDetails(
            activity: Activity,
            url: Uri,
            intent: Intent
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // A full Order passed as the intent's extra data is shown directly, together with
                // the URI's arguments. Without one, the screen loads the order by the id parsed
                // from the URI.
                intent.getExtraData<Order>()?.let { order ->
                    showOrderDetails(order, OrderDetailsUri.extractFromUri(url))
                } ?: showOrderDetailsByOrderId(OrderDetailsUri.extractFromUri(url))
            }
        } else {
            // The fallback reads the incoming extra data as a Parcelable and puts it under
            // DEEPLINK_EXTRA_DATA_KEY on the new intent.
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ) { it.putExtra(DEEPLINK_EXTRA_DATA_KEY, intent.getExtraData<Parcelable>()) }.start(activity)
        }
    }

    override fun openPasswordReset(activity: Activity, url: Uri) {
        if (activity is LoginRouter) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // The mail's reset link carries its token: it opens the new password form.
                val token = url.getQueryParameter("token")
                // The token form is reached only when the router is also MainActivity. A
                // LoginRouter that is not MainActivity, or a link without a token, gets the plain
                // reset screen.
                if (token != null && this is MainActivity) showResetPasswordFragment(token)
                else showResetPasswordFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openProductList(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // ProductListViewUri.extractFromUri parses the listing arguments. A non-null
                // search text selects the search listing with categoryId; otherwise the category
                // listing is built from categoryId, title, params and link.
                val productListUri = ProductListViewUri.extractFromUri(url)
                val search = productListUri.search
                if (search != null) {
                    showProductListView(search, productListUri.categoryId)
                } else {
                    showProductListView(
                            productListUri.categoryId, productListUri.title,
                            productListUri.params,
                            productListUri.link
                    )
                }
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openProductView(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // Destructuring takes the first component of the parsed ProductViewUri and uses it
                // as the product id.
                val (productId) = ProductViewUri.extractFromUri(url)
                showProductView(productId)
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    /**
     * Reached from both the SHARE_FRIENDS and RECOMMEND_APP endpoints.
     */
    override fun openRecommendApp(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // Builds a plain-text ACTION_SEND intent. Its text is the localized share message,
                // a newline and the store page address, formatted with the device's default
                // locale.
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                            Intent.EXTRA_TEXT, String.format(
                            Locale.getDefault(),
                            "%s\n%s",
                            getString(R.string.share_app_text),
                            Uri.parse("http://play.google.com/store/apps/details?id=pl.zenvalix")
                    )
                    )
                    type = "text/plain"
                }
                // The chooser lets the user pick the sharing app. The screen view is recorded once
                // the chooser is launched, not after anything is shared.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
                SunriseManager.screenView(AnalyticsConst.Screen.settings_share_firends)
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openAppSettings(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // App settings and the settings handler below open two different screens,
                // showAppSettings and showSettings, reached from APP_SETTINGS and SETTINGS
                // respectively.
                showAppSettings()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openCartLimitFragment(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // CartLimitUri parses the limit arguments from the URI for the cart limit screen.
                showCartLimit(CartLimitUri.extractFromUri(url))
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openSettings(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                showSettings()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openNotifications(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // Opens the notification list; a single notification goes through
                // openNotificationDetails instead.
                showNotifications()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openNotificationDetails(
            activity: Activity,
            url: Uri
    ) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // NotificationDetailsUri parses the notification's arguments from the URI.
                showNotificationDetails(NotificationDetailsUri.extractFromUri(url))
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openStaticPageScreen(
            activity: Activity,
            url: Uri
    ) {
        // Any StaticPageRouter can show static pages itself. Title and target address both come
        // from the deeplink mapper, not from query names read here.
        if (activity is StaticPageRouter) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                val title = deepLinkMapper.extractTitle(url)
                // This local url shadows the parameter: from here on, url is the extracted target
                // address as a string, not the deeplink URI.
                val url = deepLinkMapper.extractUrl(url).toString()
                showStaticPageFragment(
                        title, url
                )
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openProductSizeSubscription(activity: Activity, url: Uri, intent: Intent) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // The size subscription screen receives the URI's arguments and the analytics item
                // read from the link's intent.
                showProductSizeSubscription(
                        ProductSizeSubscriptionUri.extractFromUri(url),
                        intent.getAnalyticsItem()
                )
            }
        } else {
            // The fallback casts the analytics item to Parcelable so it can go under
            // DEEPLINK_EXTRA_DATA_KEY; the two review handlers below do the same.
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ) { it.putExtra(DEEPLINK_EXTRA_DATA_KEY, intent.getAnalyticsItem() as Parcelable) }.start(activity)
        }
    }

    override fun openProductReviews(activity: Activity, url: Uri, intent: Intent) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()

                // Reviews get the parsed ProductReviewsUri together with the analytics item from
                // the intent.
                showProductReviews(
                        ProductReviewsUri.extractFromUri(url),
                        intent.getAnalyticsItem()
                )
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ) { it.putExtra(DEEPLINK_EXTRA_DATA_KEY, intent.getAnalyticsItem() as Parcelable) }.start(activity)
        }
    }

    override fun openProductReviewsVerified(activity: Activity, url: Uri, intent: Intent) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // The verified-reviews variant mirrors the reviews handler with its own URI type.
                showProductReviewsVerified(
                        ProductReviewsVerifiedUri.extractFromUri(url),
                        intent.getAnalyticsItem()
                )
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ) { it.putExtra(DEEPLINK_EXTRA_DATA_KEY, intent.getAnalyticsItem() as Parcelable) }.start(activity)
        }
    }

    override fun openFilters(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                // Opens the filters screen without passing any product list or filter values from
                // the URI.
                showFiltersProducts()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openNewsletter(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                showNewsletterSubscriptionFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openUnification(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // When the parsed UnificationUri has no url, nothing is shown, yet handleDeeplink
                // still counts the link as handled and returns true.
                UnificationUri.extractFromUri(url).url?.let {
                    showUnificationFragment(it)
                }
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openReplacement(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // extractFromUri can give null here; then no screen opens and the call still ends
                // normally.
                ReplacementInfoUri.extractFromUri(url)?.let {
                    showReplacementInfoFragment(it)
                }
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openSearch(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // Search and search by camera are separate endpoints. handleDeeplink lists
                // SEARCH_BY_CAMERA before SEARCH, but as distinct enum values their order does not
                // change which branch runs.
                showSearchFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openSearchByCamera(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                showSearchByCameraFragment()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openSizeTable(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()

                // The extracted product id is converted with toLong. If extractProductId gives
                // null, the size table opens with product id 0.
                showSizeTable(deepLinkMapper.extractProductId(url)?.toLong() ?: 0L)
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    /**
     * Private, so it is reachable only through handleDeeplink's GALLERY branch, not through the
     * NavigationManager interface; openAboutPayPo and openAboutEkomi below are private in the same
     * way.
     */
    private fun openGallery(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                // showGallery also receives the activity itself as its first argument.
                showGallery(this, GalleryActivityUri.extractFromUri(url))
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openLanguagePicker(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                // The language picker takes nothing from the URI but the clearStack flag.
                showLanguagePicker()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openStylization(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.apply {
                if (clearStack) clearStack()
                // StylizationUri parses the stylization arguments for the screen.
                showStylization(StylizationUri.extractFromUri(url))
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openAddProductReview(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                // The review form is opened through addReviewToOrderProduct with the arguments
                // AddProductReviewUri parses.
                addReviewToOrderProduct(AddProductReviewUri.extractFromUri(url))
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    private fun openAboutPayPo(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                showAboutPayPo()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    /**
     * Serves both the ABOUT_EKOMI and VERIFIED_OPINIONS endpoints.
     */
    private fun openAboutEkomi(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                showAboutEkomi()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun sendOpinion(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false

            activity.apply {
                if (clearStack) clearStack()
                // Despite its name, sendOpinion follows the open pattern: it only opens the
                // opinion screen.
                showSendOpinion()
            }
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    /**
     * This handler and the four below pass the parsed URI arguments and the clearStack flag
     * together to one activity method, instead of calling clearStack() themselves.
     */
    override fun openPurchaseRecommendedScreen(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            activity.showPurchaseRecommended(
                    PurchaseRecommendedProductViewUri.extractFromUri(url),
                    clearStack
            )
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openProductDetailsScreen(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            // Product details parse into ProductDetailsViewUri, whereas openProductView passes
            // only the product id.
            activity.showProductDetails(
                    ProductDetailsViewUri.extractFromUri(url),
                    clearStack
            )
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openSocialAgreementRegistrationFragment(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            // SocialAgreementRegistrationUri carries the registration arguments to the fragment.
            activity.showSocialAgreementRegistrationFragment(
                    SocialAgreementRegistrationUri.extractFromUri(url),
                    clearStack
            )
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openWebView(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            // The web view gets its arguments from WebViewUri rather than from a raw url parameter
            // read here.
            activity.showWebView(
                    WebViewUri.extractFromUri(url),
                    clearStack
            )
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    override fun openExchangeInfoView(activity: Activity, url: Uri) {
        if (activity is MainActivity) {
            val clearStack = url.getQueryParameter("clearStack")?.toBoolean() ?: false
            // ExchangeInfoUri arguments and the flag go to showExchangeInfoView together.
            activity.showExchangeInfoView(
                    ExchangeInfoUri.extractFromUri(url),
                    clearStack
            )
        } else {
            makeIntent(
                    MainActivity::class.java,
                    activity,
                    url
            ).start(activity)
        }
    }

    /**
     * Strings the mapper recognises as deeplinks are parsed and dispatched as they are. Any other
     * string is wrapped by generateStaticPageUri with the optional title. Either way, the result
     * is whatever handleDeeplink returns for a fresh deeplink intent built from that URI.
     */
    override fun handleUnknownUrl(activity: Activity?, url: String, title: String?): Boolean {
        return if (deepLinkMapper.containsDeeplinkEndpoint(url)) {
            Uri.parse(url).let { deepLink -> handleDeeplink(activity, deepLink.makeDeeplinkIntent()) }
        } else {
            handleDeeplink(activity, generateStaticPageUri(url, title).makeDeeplinkIntent())
        }
    }

    /**
     * Returns true only when a handler was called for the parsed endpoint. A null activity, an
     * intent without data, an IllegalArgumentException, an endpoint with no branch below, or a
     * redirect to login all return false. For a logged-in user following a cart link, parseUrl
     * gives CART_SCREEN, openCartScreen runs and the result is true.
     */
    override fun handleDeeplink(activity: Activity?, intent: Intent): Boolean {
        // Both null checks report an edge-case redirect error to analytics before giving up, since
        // without an activity or a URI nothing can be opened.
        if (activity == null) {
            AnalyticsManager.redirectError(
                    RedirectErrorTypeEnum.EDGE_CASE,
                    null,
                    null,
                    null,
                    "DefaultNavigationManager -> handleUnknownUrl -> activity is null"
            )
            return false
        }

        val url = intent.data

        if (url == null) {
            AnalyticsManager.redirectError(
                    RedirectErrorTypeEnum.EDGE_CASE,
                    null,
                    null,
                    null,
                    "DefaultNavigationManager -> handleUnknownUrl -> intent.data is null"
            )
            return false
        }

        // Every URL is logged before parsing, so rejected links can still be traced.
        Timber.e("Deep link url to parse: $url")

        // Only IllegalArgumentException, whether from parsing or from a handler, is caught and
        // turned into false; any other exception propagates to the caller.
        try {
            // An IllegalArgumentException thrown while mapping the URI to an endpoint is handled
            // by the catch below.
            val point = deepLinkMapper.parseUrl(url)
            // The authorization check runs before dispatch, so a logged-out user never reaches a
            // protected screen. Instead the login endpoint's URI is opened with the original
            // intent, whose extraData and requestExtra the login fallback forwards, and the link
            // counts as not handled.
            if (deepLinkMapper.isAuthorizationRequired(point) && !userRepository.isUserLoggedIn()) {
                return openLoginScreen(activity, DeeplinkEndpoints.LOGIN.generateUri(), intent)
                        .let {
                            Timber.e("Deeplink unauthorized access ($url)")
                            false
                        }
            }

            // A new endpoint needs a branch here; otherwise it falls to the else branch, is logged
            // as not recognised and returns false.
            when (point) {
                DeeplinkEndpoints.CART_SCREEN -> openCartScreen(activity, url, intent)
                DeeplinkEndpoints.WISHLIST_SCREEN -> openWishlistScreen(activity, url)
                DeeplinkEndpoints.AVAILABLE_PROMO_LIST -> openAvailablePromoList(activity, url)
                DeeplinkEndpoints.HOME_SCREEN -> openHomeScreen(activity, url)
                DeeplinkEndpoints.CATEGORIES -> openCategories(activity, url)
                DeeplinkEndpoints.LOGIN -> openLoginScreen(activity, url, intent)
                DeeplinkEndpoints.REGISTER -> openRegisterScreen(activity, url)
                DeeplinkEndpoints.STATIC_PAGE -> openStaticPageScreen(activity, url)
                DeeplinkEndpoints.ABOUT_APP -> openAboutApp(activity, url)
                DeeplinkEndpoints.RATE_APP, DeeplinkEndpoints.APP_REVIEW -> openAppReview(
                        activity,
                        url
                )
                DeeplinkEndpoints.ABOUT_PAYPO -> openAboutPayPo(activity, url)
                DeeplinkEndpoints.ABOUT_EKOMI, DeeplinkEndpoints.VERIFIED_OPINIONS -> openAboutEkomi(
                        activity,
                        url
                )
                DeeplinkEndpoints.MY_ACCOUNT -> openMyAccount(activity, url)
                DeeplinkEndpoints.EDIT_MY_ACCOUNT -> openMyAccountEdit(activity, url)
                DeeplinkEndpoints.MY_AGREEMENTS -> openMyAgreements(activity, url)
                DeeplinkEndpoints.CHANGE_PASSWORD -> openChangePassword(activity, url)
                DeeplinkEndpoints.ADDRESSES_LIST -> openAddressesList(activity, url)
                DeeplinkEndpoints.CHANGE_SHIPMENT_ADDRESS -> openChangeShipmentAddress(
                        activity,
                        url
                )
                DeeplinkEndpoints.CHECKOUT -> openCheckout(activity, url)
                DeeplinkEndpoints.CONTACT -> openContact(activity, url)
                // One handler serves both endpoints, with the boolean telling it whether this is
                // the update flow.
                DeeplinkEndpoints.REWARDS_INFO -> openRewardsInfo(activity, url, false)
                DeeplinkEndpoints.UPDATE_LOYAL -> openRewardsInfo(activity, url, true)
                DeeplinkEndpoints.JOIN_LOYAL_PROGRAM -> openJoinLoyalProgram(activity, url)
                DeeplinkEndpoints.JOIN_LOYAL -> openJoinLoyal(activity, url, intent)
                DeeplinkEndpoints.ONLY_LOYAL -> openOnlyLoyal(activity, url, intent)
                DeeplinkEndpoints.MY_POINTS -> openMyPoints(activity, url)
                DeeplinkEndpoints.MY_ORDERS -> openMyOrders(activity, url)
                // ORDERS and MY_ORDERS share the orders handler, where an id parameter picks
                // single-order details.
                DeeplinkEndpoints.ORDERS -> openMyOrders(activity, url)
                DeeplinkEndpoints.MY_RETURNS -> openMyReturns(activity, url)
                DeeplinkEndpoints.PASSWORD_RESET -> openPasswordReset(activity, url)
                DeeplinkEndpoints.PRODUCT_LIST -> openProductList(activity, url)
                DeeplinkEndpoints.PRODUCT_VIEW -> openProductView(activity, url)
                DeeplinkEndpoints.SHARE_FRIENDS, DeeplinkEndpoints.RECOMMEND_APP -> openRecommendApp(
                        activity,
                        url
                )
                DeeplinkEndpoints.APP_SETTINGS -> openAppSettings(activity, url)
                DeeplinkEndpoints.CART_LIMIT -> openCartLimitFragment(activity, url)
                DeeplinkEndpoints.SIZE_SUBSCRIPTION -> openProductSizeSubscription(activity, url, intent)
                DeeplinkEndpoints.PRODUCT_REVIEWS -> openProductReviews(activity, url, intent)
                DeeplinkEndpoints.PRODUCT_VERIFIED_REVIEWS -> openProductReviewsVerified(
                        activity,
                        url,
                        intent
                )
                DeeplinkEndpoints.UNIFICATION -> openUnification(activity, url)
                DeeplinkEndpoints.FILTERS -> openFilters(activity, url)
                DeeplinkEndpoints.NEWSLETTER -> openNewsletter(activity, url)
                DeeplinkEndpoints.SEARCH_BY_CAMERA -> openSearchByCamera(activity, url)
                DeeplinkEndpoints.SEARCH -> openSearch(activity, url)
                DeeplinkEndpoints.SIZE_TABLE -> openSizeTable(activity, url)
                DeeplinkEndpoints.ORDER_DETAILS -> openOrderDetails(activity, url, intent)
                DeeplinkEndpoints.LANGUAGE_PICKER -> openLanguagePicker(activity, url)
                DeeplinkEndpoints.SEND_OPINION -> sendOpinion(activity, url)
                DeeplinkEndpoints.STYLIZATION -> openStylization(activity, url)
                DeeplinkEndpoints.GALLERY -> openGallery(activity, url)
                DeeplinkEndpoints.ADD_PRODUCT_REVIEW -> openAddProductReview(activity, url)
                DeeplinkEndpoints.PROMOTION, DeeplinkEndpoints.MY_PROMOTION -> openPromotion(activity, url)
                DeeplinkEndpoints.PROMOTION_DETAILS -> openPromotionDetails(activity, url)
                DeeplinkEndpoints.SETTINGS -> openSettings(activity, url)
                DeeplinkEndpoints.NOTIFICATIONS -> openNotifications(activity, url)
                DeeplinkEndpoints.NOTIFICATION_DETAILS -> openNotificationDetails(activity, url)
                DeeplinkEndpoints.RETURN_PENDING -> openPendingReturn(activity, url)
                DeeplinkEndpoints.RETURNS -> openReturn(activity, url)
                DeeplinkEndpoints.RETURN_AUTHORIZE -> openReturnAuthorize(activity, url)
                DeeplinkEndpoints.LIVE -> openLiveStreamScreen(activity, url)
                DeeplinkEndpoints.PURCHASE_RECOMMENDED -> openPurchaseRecommendedScreen(activity, url)
                DeeplinkEndpoints.PRODUCT_DETAILS -> openProductDetailsScreen(activity, url)
                DeeplinkEndpoints.COOKIE -> openCookieSettings(activity, url)
                DeeplinkEndpoints.WEB_VIEW -> openWebView(activity, url)
                DeeplinkEndpoints.EXCHANGE_INFO -> openExchangeInfoView(activity, url)
                DeeplinkEndpoints.CHAT -> openChatWebView(activity, url)
                DeeplinkEndpoints.SOCIAL_AGREEMENT_REGISTRATION -> openSocialAgreementRegistrationFragment(activity, url)
                DeeplinkEndpoints.REPLACEMENT_INFO -> openReplacement(activity, url)
                else -> return false.also {
                    // Endpoints that the mapper parses but that have no branch here end the call
                    // with false.
                    Timber.e("Deeplink not recognised ($url)")
                }
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException, for example from a URL the mapper cannot parse, also
            // ends with false.
            Timber.e("Deeplink not recognised ($url)")
            return false
        }
        // Reached only after a handler returned normally; the pretty-printed URI is logged before
        // success is reported.
        Timber.e("Deeplink handled successfully: \n${url.prettyPrint()}")
        return true
    }

    private inline fun <reified T> handlerSafe(
            activity: Activity,
            url: Uri,
            isNotTfunction: () -> Intent,
            // Получатель лямбды — активити, приведённая к T, аргумент — распарсенный параметр clearStack
            isTFunction: T.(Boolean) -> Unit
    ) {
        if (activity is T) {
            activity.isTFunction(url.getQueryParameter("clearStack")?.toBoolean() ?: false)
        } else {
            isNotTfunction().start(activity)
        }
    }
}
