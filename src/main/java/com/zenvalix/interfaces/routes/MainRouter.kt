/*
 * Combines LoginRouter and StaticPageRouter so that one implementer inherits all their default
 * helpers. It adds defaults that pass new fragments to nextFragment, some built by newInstance
 * factories.
 */
package com.zenvalix.interfaces.routes

import com.zenvalix.fragment.LoyalInfoFragment
import com.zenvalix.fragment.OnlyLoyalFragment
import com.zenvalix.navigation.NavigationHandler
import com.zenvalix.new_design.ui.AddressFormFragment
import com.zenvalix.new_design.ui.AddressesFragment
import com.zenvalix.new_design.ui.loyal.join.JoinLoyalFragment

interface MainRouter: NavigationHandler, LoginRouter, StaticPageRouter {

    fun showAddressesFragment() = nextFragment(AddressesFragment())

    fun showAddressEditionFragment() = nextFragment(AddressFormFragment())

    fun showRewardsInfo(
        isUpdateLoyal: Boolean
    ) = nextFragment(LoyalInfoFragment.newInstance(isUpdateLoyal))

    /**
     * cardCode defaults to null, so callers may leave it out.
     */
    fun showJoinLoyalProgramScreen(
            cardCode: String? = null
    ) = nextFragment(JoinLoyalFragment.newInstance(cardCode))

    fun showOnlyLoyalFragment(
        code: String?
    ) = nextFragment(OnlyLoyalFragment.newInstance(code))

    /**
     * This has no default body, so every implementer must provide it.
     */
    fun showMyPoints()
}
