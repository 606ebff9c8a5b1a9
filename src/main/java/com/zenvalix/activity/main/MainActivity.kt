package com.zenvalix.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvalix.R
import com.zenvalix.new_design.ui.authorization.login.LogInFragment
import com.zenvalix.activity.CheckoutActivityV2
import com.zenvalix.activity.FirstLaunchActivity
import com.zenvalix.activity.MaintenanceBreakActivity
import com.zenvalix.activity.SplashScreenImage
import com.zenvalix.activity.base.BaseActivity
import com.zenvalix.activity.gallery.GalleryActivity
import com.zenvalix.events.model.AppEvents
import com.zenvalix.events.model.SessionEvents
import com.zenvalix.events.registerForBus
import com.zenvalix.fragment.staticPage.StaticPageFragment
import com.zenvalix.interfaces.routes.OrdersRouter
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.navigation.NavHelper
import com.zenvalix.navigation.deeplink.DeeplinkEndpoints
import com.zenvalix.navigation.deeplink.LinkHrefMobile
import com.zenvalix.navigation.deeplink.uri.GalleryActivityUri
import com.zenvalix.new_design.ui.listing.ProductListFragment
import com.zenvalix.new_design.ui.profile.ProfileFragment
import com.zenvalix.repository.CartRepository
import com.zenvalix.repository.WishlistRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.services.aza.AzaApiConnection
import com.zenvalix.stream.LiveMiniPlayerManager
import com.zenvalix.view.toolbar.ToolbarView
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The launcher and the shell of every screen: the splash while the state says so, then the
 * toolbar, the fragment host that nextFragment fills, and the bottom menu with the cart and
 * wishlist counts. The session (profile, gender, cart, wishlist) is synced at start, and deep links
 * open through the NavigationManager.
 */
class MainActivity : BaseActivity(), MainActivityRouterHelper, OrdersRouter {

    val userRepository: UserRepository by inject()
    val cartRepository: CartRepository by inject()
    val wishlistRepository: WishlistRepository by inject()
    val genderRepository by lazy(GenderRepositoryLookup(this, null, null))
    private val listingRepo by lazy(ListingRepoLookup(this, null, null))
    private val preferenceRepository by lazy(PreferenceRepositoryLookup(this, null, null))
    private val apiDataSource: AzaApiConnection by inject()

    val mainActivityViewModel by lazy { MainActivityViewModelProvider(this, null, null, null)() as MainActivityViewModel }
    private val bottomMenuViewModel by lazy { BottomMenuViewModelProvider(this, null, null, null)() as BottomMenuViewModel }
    private val toolbarViewModel by lazy(ToolbarViewModelLookup(this, null, null, null))

    override var orderCancelId: Long? = null

    private lateinit var toolbar: ToolbarView
    private lateinit var bottomMenu: BottomNavigationView
    private lateinit var scrollUpButton: View
    private lateinit var chatButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first launch shows the start screen instead; its continue starts this activity again.
        if (preferenceRepository.appLaunchCount == 0) {
            startActivity(Intent(this, FirstLaunchActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        bottomMenu = findViewById(R.id.bottom_menu)
        scrollUpButton = findViewById(R.id.scroll_up_button)
        chatButton = findViewById(R.id.chat_button)
        chatButton.setOnClickListener { showChatWebView() }

        findViewById<ComposeView>(R.id.splash).setContent {
            val isPlaying = remember { mutableStateOf(false) }
            LaunchedEffect(Unit) { ShowPlayingAfterDelay(isPlaying).run() }
            SplashScreenImage(isPlaying.value) {
                mainActivityViewModel.uiState.update { copy(animationEnd = true) }
            }
        }
        mainActivityViewModel.uiState.state.observe(this) { state ->
            // The splash stays until its animation has ended and the session is synced.
            if (state.showSplash && AnimationEndSelector(state) == true && state.isReady) {
                mainActivityViewModel.uiState.update { copy(showSplash = false) }
                bottomMenuViewModel.update(HideBottomMenuSplash)
                bottomMenuViewModel.update(BottomMenuShow)
            }
            findViewById<View>(R.id.splash).visibility = if (state.showSplash) View.VISIBLE else View.GONE
        }

        toolbarViewModel.state.observe(this) { toolbar.updateView(it) }
        toolbar.seOnClick(object : ToolbarView.ToolbarAction() {
            override fun onBackClicked() = onBackPressedDispatcher.onBackPressed()
            override fun onFilterClicked() = NavHelper.endpoint(DeeplinkEndpoints.FILTERS).sendEvent()
            override fun onNotificationsClicked() = showNotifications()
            override fun onSettingsClicked() = NavHelper.endpoint(DeeplinkEndpoints.SETTINGS).sendEvent()
            // The chat's page stays loaded (ChatWebViewFragment keeps it) while the shop is shown again.
            override fun onMiniChatClicked() = onBackPressedDispatcher.onBackPressed()
        })
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                if (fragment.id != R.id.fragment_container) return
                toolbarViewModel.update(ToolbarTitleUpdate(fragment, this@MainActivity))
                // The profile hides the bottom menu; every other screen shows it again once the splash has ended.
                if (fragment !is ProfileFragment && bottomMenuViewModel.state.value?.isSplashVisible == false)
                    bottomMenuViewModel.update(BottomMenuShow)
            }
        }, false)

        bottomMenu.setOnItemSelectedListener { item ->
            bottomMenuViewModel.update(SelectBottomMenuItem(item))
            when (item.itemId) {
                R.id.menu_home -> showHomePage()
                R.id.menu_categories -> showCategoriesPage()
                R.id.menu_wishlist -> showWishlist()
                R.id.menu_cart -> showCart()
                R.id.menu_profile -> showProfile()
            }
            true
        }
        bottomMenuViewModel.state.observe(this) { state ->
            bottomMenu.visibility = if (state.hidden) View.GONE else View.VISIBLE
            bottomMenu.getOrCreateBadge(R.id.menu_cart).apply {
                number = state.cartItemsCount
                isVisible = state.cartItemsCount > 0
            }
            bottomMenu.getOrCreateBadge(R.id.menu_wishlist).apply {
                number = state.wishlistItemsCount
                isVisible = state.wishlistItemsCount > 0
            }
        }
        cartRepository.cart.observe(this) { cart ->
            bottomMenuViewModel.update(CartCountUpdate(CartTotalCount(cart) ?: 0))
        }
        wishlistRepository.wishlist.observe(this) { wishlist ->
            bottomMenuViewModel.update(WishlistCountUpdate(WishlistItemCount(wishlist)))
        }

        // A GET answered with the maintenance break (AzaApiConnection) shows its screen.
        registerForBus(AppEvents.MaintenanceBreak::class.java) { startActivity(Intent(this, MaintenanceBreakActivity::class.java)) }
        syncSession()
        // A sign-in or sign-out changes whose cart and wishlist these are; a finished sign-in leaves the login
        // screen and what it opened (a social sign-up's terms), or else the screen on top (registration).
        registerForBus(SessionEvents.UserSession.LoginFinish::class.java) {
            syncCartAndWishlist()
            if (supportFragmentManager.findFragmentByTag(LogInFragment::class.java.name) == null) onBackPressedDispatcher.onBackPressed()
            else supportFragmentManager.popBackStack(LogInFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        registerForBus(SessionEvents.UserSession.State.UserLogout::class.java) { syncCartAndWishlist() }
        // Home is the bottom of the stack; a link opens on top of it (a link that needs sign-in
        // opens the login screen instead).
        if (savedInstanceState == null) {
            showHomePage()
            openDeeplink(intent)
        }
        if (savedInstanceState == null)
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this) { DynamicLinkHandler(this)(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from a screen that changed the session (sign-in, checkout): cart and wishlist are fetched again.
        // A fragment's own results (a picked photo, a permission) come with the result registry's codes, 0x10000 and up.
        if (resultCode == RESULT_OK && requestCode < 0x10000) lifecycleScope.launch { ActivityResultSync(this@MainActivity).sync() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openDeeplink(intent)
    }

    /**
     * Profile first (it sets the gender), then the cart, then the wishlist. The activity is ready
     * once the chain ends, whether it succeeded or not.
     */
    private fun syncSession() {
        bindToLifeCycle(
            userRepository.fetchDataIfNeeded()
                .flatMap(GenderThenFetchCart(this))
                .flatMap(FetchWishlistAfterCart(this))
        ).subscribe({ MarkReadyOnStart(this)() }, {
            Timber.e(it)
            MarkReadyOnStart(this)()
        })
    }

    private fun syncCartAndWishlist() {
        cartRepository.updateCartAsyncData()
        wishlistRepository.updateWishlistDataAsync()
    }

    /**
     * A link with an app endpoint goes to the NavigationManager; any other link is asked of the
     * shop as a redirect url by its last path segment.
     */
    private fun openDeeplink(intent: Intent): Boolean {
        val url = intent.data ?: return false
        SunriseManager.logDeepLink(url.toString())
        if (navigationManager.deepLinkMapper.containsDeeplinkEndpoint(url.toString()))
            return navigationManager.handleDeeplink(this, intent)
        val slug = url.lastPathSegment ?: return false
        bindToLifeCycle(apiDataSource.getInformationFromUrl(slug)).subscribe(RedirectUrlCallback(slug, this))
        return true
    }

    fun mapRedirectUrl(linkHrefMobile: LinkHrefMobile) {
        when (linkHrefMobile.type) {
            1 -> linkHrefMobile.productId?.let { showProductView(it.toLong()) }
            2 -> showProductListView(linkHrefMobile.categoryId, linkHrefMobile.categoryName, linkHrefMobile.params, null)
            else -> showHomePage()
        }
    }

    override fun nextFragment(fragment: Fragment, clearStack: Boolean) {
        if (clearStack) clearStack()
        mainActivityViewModel.uiState.update(ShowFragmentUpdate)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    override fun clearStack() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun showProductListView(searchQuery: String?, categoryId: Int?) {
        listingRepo.clear()
        listingRepo.productCollection.searchQuery = searchQuery
        categoryId?.let { listingRepo.productCollection.setCategoryId(it) }
        nextFragment(ProductListFragment.newInstance(searchQuery.orEmpty()))
    }

    override fun showProductListView(categoryId: Int?, title: String?, params: List<String>?, link: String?) {
        listingRepo.clear()
        categoryId?.let { listingRepo.productCollection.setCategoryId(it) }
        params?.let { listingRepo.productCollection.setParams(it) }
        link?.let { listingRepo.productCollection.setLink(it) }
        nextFragment(ProductListFragment.newInstance(title.orEmpty()))
    }

    /**
     * The checkout opens for a signed-in user with a non-empty cart (CheckoutReadyCheck); otherwise,
     * or when a request fails, the cart is shown.
     */
    fun goToCheckout() {
        bindToLifeCycle(Single.zip(
            userRepository.forceFetch().map { it.forceMapSuccess() },
            cartRepository.fetchCart().map { it.forceMapSuccess() },
            CheckoutReadyCheck
        )).subscribe({ ready ->
            if (ready) startActivity(Intent(this, CheckoutActivityV2::class.java)) else showCart()
        }, { showCart() })
    }

    fun showGallery(activity: MainActivity, uri: GalleryActivityUri) {
        activity.startActivity(Intent(activity, GalleryActivity::class.java).putExtras(uri.toArgs()))
    }

    fun showSizeTable(productId: Long) = nextFragment(StaticPageFragment.productSizeTable(productId, false))

    fun shouldShowButtonChatAndScrollToUpButton(shouldShowButtonChatAndScrollToUpButton: Boolean) {
        val visibility = if (shouldShowButtonChatAndScrollToUpButton) View.VISIBLE else View.GONE
        chatButton.visibility = visibility
        if (!shouldShowButtonChatAndScrollToUpButton) scrollUpButton.visibility = View.GONE
    }

    /**
     * The scroll-up button shows while the list scrolls down and scrolls it to the top on a tap.
     */
    fun setupScrollButton(isScrollingDown: Boolean, scrollToTop: () -> Unit) {
        scrollUpButton.visibility = if (isScrollingDown) View.VISIBLE else View.GONE
        scrollUpButton.setOnClickListener {
            scrollToTop()
            scrollUpButton.visibility = View.GONE
        }
    }

    /** The live's mini-player, floating over the screens while the user is away from the live screen. */
    private val liveMiniPlayer by lazy { LiveMiniPlayerManager(this, findViewById(R.id.container)) }

    fun showMiniPlayer() = liveMiniPlayer.showPopup()

    fun hideMiniPlayer() = liveMiniPlayer.hidePopup()

    override fun followOrder(url: String) = showUnificationFragment(url)

    override fun goToReturnsAndExchanges(url: String) = showUnificationFragment(url)

    override fun downloadCorrection(invoiceCorrectionUrl: String) = openExternal(invoiceCorrectionUrl)

    override fun downloadFV(invoiceUrl: String) = openExternal(invoiceUrl)

    // The cancelled order's details are left for the list, which reloads on resume (OrdersFragment).
    override fun onOrderCancel(id: Long) {
        orderCancelId = id
        onBackPressedDispatcher.onBackPressed()
    }

    private fun openExternal(url: String) =
        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
}
