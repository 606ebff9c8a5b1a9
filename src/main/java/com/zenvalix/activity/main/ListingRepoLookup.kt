/*
 * Fetches ListingRepo from the component's Koin scope when invoke runs rather than at
 * construction, so the scope is only touched once invoke is called.
 */
package com.zenvalix.activity.main

import android.content.ComponentCallbacks

import com.zenvalix.repository.ListingRepo


import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ListingRepoLookup(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<ListingRepo> {
    override fun invoke(): ListingRepo = callbacks.getKoinScope().get(ListingRepo::class, qualifier, function)
}
