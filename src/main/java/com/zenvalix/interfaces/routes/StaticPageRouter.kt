/*
 * Default helper that opens a static page by passing StaticPageFragment.custom(title, url) to
 * nextFragment.
 */
package com.zenvalix.interfaces.routes

import com.zenvalix.fragment.staticPage.StaticPageFragment
import com.zenvalix.navigation.NavigationHandler

interface StaticPageRouter: NavigationHandler {

    fun showStaticPageFragment(title: String, url: String) = nextFragment(
        StaticPageFragment.custom(title, url)
    )
}
