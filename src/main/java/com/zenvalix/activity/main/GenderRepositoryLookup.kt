/*
 * Resolves a GenderRepository from the Koin scope of the given component each time it is invoked,
 * passing the optional qualifier and parameter producer straight to Koin.
 */
package com.zenvalix.activity.main

import android.content.ComponentCallbacks

import com.zenvalix.repository.GenderRepository


import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GenderRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<GenderRepository> {
    override fun invoke(): GenderRepository =
        callbacks.getKoinScope().get(GenderRepository::class, qualifier, function)
}
