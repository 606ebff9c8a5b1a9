/*
 * Default navigation helpers for the authorization screens. Each one builds a new fragment
 * instance and passes it to NavigationHandler's nextFragment.
 */
package com.zenvalix.interfaces.routes

import com.zenvalix.navigation.NavigationHandler
import com.zenvalix.new_design.ui.authorization.login.LogInFragment
import com.zenvalix.new_design.ui.authorization.register.RegisterFragment
import com.zenvalix.new_design.ui.authorization.resetpassword.ResetPasswordFragment

interface LoginRouter : NavigationHandler {

    fun showLoginFragment() = nextFragment(LogInFragment())

    fun showRegisterFragment() = nextFragment(RegisterFragment())

    fun showResetPasswordFragment() = nextFragment(ResetPasswordFragment())
}
