/*
 * Produces a PreferenceRepository on demand from the Koin scope of the held ComponentCallbacks; a
 * null qualifier or null parameters function is passed to Koin as is.
 */
package com.zenvalix.activity.main

import android.content.ComponentCallbacks

import com.zenvalix.repository.PreferenceRepository


import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PreferenceRepositoryLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<PreferenceRepository> { override fun invoke(): PreferenceRepository = callbacks.getKoinScope().get(PreferenceRepository::class, qualifier, function) }
