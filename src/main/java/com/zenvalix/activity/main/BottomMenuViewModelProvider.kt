/*
 * Resolves the BottomMenuViewModel through Koin each time it is invoked, so it can serve as a lazy
 * factory function. The instance is stored in or reused from the activity's ViewModelStore, using
 * the activity's Koin scope and the given qualifier and parameters.
 */
package com.zenvalix.activity.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class BottomMenuViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return activity.let {
            resolveViewModel(
                BottomMenuViewModel::class,
                it.viewModelStore,
                extras = extrasProducer?.invoke() ?: it.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = activity.getKoinScope(),
                parameters = parameters,
            )
        }
    }
}
