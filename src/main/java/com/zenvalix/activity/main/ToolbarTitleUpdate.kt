/*
 * Turns the type of the fragment now on screen into a toolbar state. Each fragment class has a
 * branch that either hides the toolbar or sets which buttons show and which title appears, by
 * chaining ToolbarState calls on the incoming state. The when uses is checks, so the first
 * matching branch wins; if a fragment subclassed a class listed earlier, it would take that
 * earlier branch. The activity is used only for getString, and the only thing read from the
 * fragment is its runtime class. Five branches hide the toolbar, and ProductCardFragment also
 * hides the chat button before that.
 */
package com.zenvalix.activity.main

import androidx.fragment.app.Fragment

import com.zenvalix.R
import com.zenvalix.fragment.AboutEkomiFragment
import com.zenvalix.fragment.AppSettingsFragment
import com.zenvalix.fragment.CartLimitFragment
import com.zenvalix.fragment.ChatWebViewFragment
import com.zenvalix.fragment.CookiesSettingsFragment
import com.zenvalix.fragment.OnlyLoyalFragment
import com.zenvalix.fragment.PromotionDetailsFragment
import com.zenvalix.fragment.RateAppFragment
import com.zenvalix.fragment.SendAppOpinionFragment
import com.zenvalix.fragment.cart.AboutPayPoFragment
import com.zenvalix.fragment.instagram.StylizationFragment
import com.zenvalix.fragment.menu.SettingsFragment
import com.zenvalix.fragment.orders.AddProductReviewFragment
import com.zenvalix.fragment.orders.MyReturnsAndExchangesFragment
import com.zenvalix.fragment.returns.ReturnsFragment
import com.zenvalix.fragment.returns.ReturnsUnauthorizedFragment
import com.zenvalix.fragment.userProfile.AgreementsFragment
import com.zenvalix.fragment.userProfile.EditPasswordFragment
import com.zenvalix.fragment.userProfile.MyPointsFragment
import com.zenvalix.new_design.ui.authorization.register.RegisterFragment
import com.zenvalix.new_design.ui.authorization.resetpassword.ResetPasswordFragment
import com.zenvalix.new_design.ui.availablePromoList.AvailablePromoListFragment
import com.zenvalix.new_design.ui.cart.CartFragment
import com.zenvalix.new_design.ui.categories.CategoriesFragment
import com.zenvalix.new_design.ui.checkout.CheckoutFragment
import com.zenvalix.new_design.ui.component.search.SearchByCameraFragment
import com.zenvalix.new_design.ui.component.search.SearchFragment
import com.zenvalix.new_design.ui.filters.FiltersProductFragment
import com.zenvalix.new_design.ui.home.HomePageFragment
import com.zenvalix.new_design.ui.listing.ProductListFragment
import com.zenvalix.new_design.ui.loyal.join.JoinLoyalFragment
import com.zenvalix.new_design.ui.myOrders.OrdersFragment
import com.zenvalix.new_design.ui.product.ProductCardFragment
import com.zenvalix.new_design.ui.product.opinion.ProductOpinionFragment
import com.zenvalix.new_design.ui.product.opinion.verified.ProductOpinionVerifiedFragment
import com.zenvalix.new_design.ui.product.recommended.PurchaseRecommendedFragment
import com.zenvalix.new_design.ui.product.size.subscription.SizeAvailabilityNotificationFragment
import com.zenvalix.new_design.ui.profile.edit.ProfileEditDataFragment
import com.zenvalix.new_design.ui.wishlist.WishListFragment
import com.zenvalix.new_design.ui.authorization.login.LogInFragment

import java.util.Locale

/**
 * Binds one fragment and its activity at construction, so each instance handles only that fragment
 * and can be passed wherever a state-to-state function is expected. For example, built with a
 * ProductListFragment, invoke returns the incoming state with the back and filter buttons shown
 * and the products title set. Titles are not unique to one screen: SendAppOpinionFragment and
 * RateAppFragment both get rate_app, and ProductOpinionVerifiedFragment and AboutEkomiFragment
 * both get verified_opinion.
 */
internal class ToolbarTitleUpdate(
    private val currentFragment: Fragment,
    private val activity: MainActivity
) : Function1<ToolbarViewModel.ToolbarState, ToolbarViewModel.ToolbarState> {
    /**
     * Titles come from activity.getString at each call, so they follow the activity's current
     * resources. "Zenvalix Club" and "   Czat" are literal strings and are never translated. The
     * app settings title is uppercased with the device default locale, not the activity's.
     * CategoriesFragment also resets the filter count to 0. A fragment that matches no branch gets
     * the incoming state unchanged, so the previous title and buttons stay on screen.
     */
    override fun invoke(
        toolbarState: ToolbarViewModel.ToolbarState
    ): ToolbarViewModel.ToolbarState = when (currentFragment) {
        is ProductCardFragment -> toolbarState.hideChatButton().hideToolbar()
        is CategoriesFragment -> toolbarState.hideAllButtons()
            .setTitle(activity.getString(R.string.category))
            .setFilterCount(0)
        is ProductListFragment -> toolbarState.showBackAndFilterButton()
            .setTitle(activity.getString(R.string.products))
        is MyPointsFragment -> toolbarState.showOnlyBack().setTitle("Zenvalix Club")
        is AppSettingsFragment -> toolbarState.setTitle(activity.getString(R.string.app_settings).uppercase(Locale.getDefault())).showOnlyBack()
        is ChatWebViewFragment -> toolbarState.setTitle("   Czat").showChatButton()
        is StylizationFragment -> toolbarState.setTitle(activity.getString(R.string.stylization_products)).showOnlyBack()
        is CartFragment -> toolbarState.setTitle(activity.getString(R.string.cart)).hideAllButtons()
        is WishListFragment -> toolbarState.hideAllButtons().setTitle(activity.getString(R.string.favorite))
        is SizeAvailabilityNotificationFragment -> toolbarState
            .setTitle(activity.getString(R.string.product_sub)).showOnlyBack()
        is ProfileEditDataFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.my_profile))
        is PurchaseRecommendedFragment -> toolbarState
            .setTitle(activity.getString(R.string.added_to_cart)).showOnlyBack()
        is ProductOpinionVerifiedFragment -> toolbarState
            .setTitle(activity.getString(R.string.verified_opinion)).showOnlyBack()
        is ProductOpinionFragment -> toolbarState
            .setTitle(activity.getString(R.string.clients_opinions)).showOnlyBack()
        is JoinLoyalFragment -> toolbarState.showOnlyBack()
            .setTitle(activity.getString(R.string.loyal_program_name))
        is HomePageFragment -> toolbarState.hideToolbar()
        is FiltersProductFragment -> toolbarState.showOnlyBack()
            .setTitle(activity.getString(R.string.filters_and_sort))
        is SearchFragment -> toolbarState.showOnlyBack()
            .setTitle(activity.getString(R.string.search_title))
        is SearchByCameraFragment -> toolbarState.showOnlyBack()
            .setTitle(activity.getString(R.string.search_by_camera_title))
        is CheckoutFragment -> toolbarState.showOnlyBack()
            .setTitle(activity.getString(R.string.summary))
        is AvailablePromoListFragment -> toolbarState.setTitle(activity.getString(R.string.available_promo_toolbar_title)).showOnlyBack()
        is ResetPasswordFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.reset_password))
        is RegisterFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.register))
        is LogInFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.login))
        is EditPasswordFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.change_password))
        is AgreementsFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.marketing_agreements_and_subscription))
        is ReturnsFragment -> toolbarState.hideToolbar()
        is ReturnsUnauthorizedFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.returns_exchange_title))
        is MyReturnsAndExchangesFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.your_returns_and_exchanges))
        is SettingsFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.settings))
        is AboutPayPoFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.about_payPo))
        is OrdersFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.your_orders))
        is AddProductReviewFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.add_opinion))
        is SendAppOpinionFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.rate_app))
        is RateAppFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.rate_app))
        is PromotionDetailsFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.promotion_and_coupons))
        is OnlyLoyalFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.only_loyal_program))
        is CookiesSettingsFragment -> toolbarState.hideToolbar()
        is CartLimitFragment -> toolbarState.hideToolbar()
        is AboutEkomiFragment -> toolbarState.showOnlyBack().setTitle(activity.getString(R.string.verified_opinion))
        else -> toolbarState
    }
}
