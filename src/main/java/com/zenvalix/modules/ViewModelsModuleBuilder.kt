/*
 * Registers a Koin factory for each screen-level view model on a module that the caller hands in.
 * The single object acts as a function from Module to Unit, so it can be invoked directly with a
 * module or passed wherever such a function is accepted. Registration only stores the lambdas. No
 * definition object is built until its type is resolved from Koin, and then the lambda receives
 * the resolving scope and any parameters supplied with that request.
 */
package com.zenvalix.modules

import com.zenvalix.activity.main.BottomMenuViewModel
import com.zenvalix.activity.main.MainActivityViewModel
import com.zenvalix.activity.main.ToolbarViewModel
import com.zenvalix.fragment.LiveViewModel
import com.zenvalix.fragment.menu.MainMenuFragmentViewModel
import com.zenvalix.fragment.product.NewProductViewModel
import com.zenvalix.fragment.returns.ReturnsUnauthorizedViewModel
import com.zenvalix.fragment.userProfile.MyPointsFragmentViewModel
import com.zenvalix.new_design.ui.AddressViewModel
import com.zenvalix.new_design.ui.availablePromoList.AvailablePromoViewModel
import com.zenvalix.new_design.ui.cart.CartViewModel
import com.zenvalix.new_design.ui.categories.CategoriesViewModel
import com.zenvalix.new_design.ui.checkout.CheckoutViewModel
import com.zenvalix.new_design.ui.component.search.SearchViewModel
import com.zenvalix.new_design.ui.filters.FiltersProductViewModel
import com.zenvalix.new_design.ui.home.HomePageViewModel
import com.zenvalix.new_design.ui.listing.ProductListViewModel
import com.zenvalix.new_design.ui.loyal.LoyalInfoViewModel
import com.zenvalix.new_design.ui.myOrders.OrdersViewModel
import com.zenvalix.new_design.ui.notificationDetails.NotificationDetailsViewModel
import com.zenvalix.new_design.ui.notifications.NotificationsViewModel
import com.zenvalix.new_design.ui.orderDetails.OrderDetailsViewModel
import com.zenvalix.new_design.ui.product.ProductCardViewModel
import com.zenvalix.new_design.ui.product.details.ProductDetailsViewModel
import com.zenvalix.new_design.ui.product.opinion.ProductOpinionViewModel
import com.zenvalix.new_design.ui.product.opinion.verified.ProductOpinionVerifiedViewModel
import com.zenvalix.new_design.ui.product.recommended.PurchaseRecommendedViewModel
import com.zenvalix.new_design.ui.product.size.subscription.SizeAvailabilityNotificationViewModel
import com.zenvalix.new_design.ui.profile.ProfileViewModel
import com.zenvalix.new_design.ui.profile.edit.ProfileEditDataViewModel
import com.zenvalix.new_design.ui.wishlist.WishlistFragmentViewModel

import org.koin.core.module.Module

/**
 * As an object there is one shared instance with no state of its own, so invoking it on several
 * modules registers the same set of factories on each.
 */
internal object ViewModelsModuleBuilder : (Module) -> Unit {
	/**
	 * Each type is registered under its concrete class. Each definition object builds its view
	 * model from the scope and the caller's parameters.
	 */
	override fun invoke(module: Module) {
		// A factory yields a new instance on every resolution rather than caching one, so two
		// requests for the same type never share a definition object.
		module.factory {
			// Inside the lambda, this is the Koin Scope used for the lookup and it is the
			// ParametersHolder passed by the requester; both go straight to the constructor, so
			// the definition can look up its own dependencies from that scope.
			ToolbarViewModelDefinition(this, it)
		}
		module.factory {
			BottomMenuViewModelDefinition(this, it)
		}
		module.factory {
			MainActivityViewModelDefinition(this, it)
		}
		// The order of these calls does not change lookups, because each factory is keyed by the
		// type its lambda returns and only runs when that type is requested.
		module.factory {
			WishlistFragmentViewModelDefinition(this, it)
		}
		module.factory {
			LoyalInfoViewModelDefinition(this, it)
		}
		module.factory {
			HomePageViewModelDefinition(this, it)
		}
		module.factory {
			CategoriesViewModelDefinition(this, it)
		}
		module.factory {
			MainMenuFragmentViewModelDefinition(this, it)
		}
		module.factory {
			ProfileEditDataViewModelDefinition(this, it)
		}
		module.factory {
			ProfileViewModelDefinition(this, it)
		}
		module.factory {
			MyPointsFragmentViewModelDefinition(this, it)
		}
		module.factory {
			NewProductViewModelDefinition(this, it)
		}
		module.factory {
			ProductCardViewModelDefinition(this, it)
		}
		module.factory {
			PurchaseRecommendedViewModelDefinition(this, it)
		}
		module.factory {
			CheckoutViewModelDefinition(this, it)
		}
		module.factory {
			AddressViewModelDefinition(this, it)
		}
		module.factory {
			LiveViewModelDefinition(this, it)
		}
		module.factory {
			CartViewModelDefinition(this, it)
		}
		module.factory {
			AvailablePromoViewModelDefinition(this, it)
		}
		module.factory {
			SizeAvailabilityNotificationViewModelDefinition(this, it)
		}
		module.factory {
			ProductDetailsViewModelDefinition(this, it)
		}
		module.factory {
			ProductOpinionViewModelDefinition(this, it)
		}
		module.factory {
			ProductOpinionVerifiedViewModelDefinition(this, it)
		}
		module.factory {
			ProductListViewModelDefinition(this, it)
		}
		module.factory {
			NotificationsViewModelDefinition(this, it)
		}
		module.factory {
			NotificationDetailsViewModelDefinition(this, it)
		}
		module.factory {
			FiltersProductViewModelDefinition(this, it)
		}
		module.factory {
			SearchViewModelDefinition(this, it)
		}
		module.factory {
			OrdersViewModelDefinition(this, it)
		}
		module.factory {
			OrderDetailsViewModelDefinition(this, it)
		}
		// Every block above follows this same shape, so another view model needs one more factory
		// call that passes the scope and parameters to its own definition class.
		module.factory {
			ReturnsUnauthorizedViewModelDefinition(this, it)
		}
	}
}
