/*
 * Looks up the LanguageManager in the Koin scope tied to the given component callbacks on every
 * invoke, forwarding the stored qualifier and parameters function unchanged.
 */
package com.zenvalix.activity.main

import android.content.ComponentCallbacks

import com.zenvalix.manager.LanguageManager


import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LanguageManagerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<LanguageManager> {
    override fun invoke(): LanguageManager =
        callbacks.getKoinScope().get(LanguageManager::class, qualifier, function)
}
