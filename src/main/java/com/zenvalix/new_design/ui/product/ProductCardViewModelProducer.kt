/*
 * Resolves a ProductCardViewModel through Koin in the ViewModelStore of the owner that
 * ownerProducer supplies, using the fragment's Koin scope.
 */
package com.zenvalix.new_design.ui.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ProductCardViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ProductCardViewModel {

    /**
     * ownerProducer is called on every invocation. Without an extras producer, the fragment's
     * default extras are used even when the owner is an activity, unlike the toolbar producer's
     * fallback chain.
     */
    override fun invoke(): ProductCardViewModel =
        resolveViewModel(
            vmClass = ProductCardViewModel::class,
            viewModelStore = ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
}
