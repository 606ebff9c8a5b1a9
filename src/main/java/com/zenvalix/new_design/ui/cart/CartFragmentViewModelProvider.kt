/*
 * Resolves CartViewModel through Koin in the fragment's Koin scope, as a producer that can be
 * called lazily. The ViewModelStore comes from ownerProducer.
 */
package com.zenvalix.new_design.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CartFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null
) : () -> CartViewModel {
    /**
     * Creation extras come from extrasProducer if it is given, and otherwise from the fragment's
     * defaults.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CartViewModel = resolveViewModel(
        CartViewModel::class,
        ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
