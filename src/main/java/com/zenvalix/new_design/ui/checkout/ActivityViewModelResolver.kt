@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zenvalix.new_design.ui.checkout

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ActivityViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : kotlin.Function0<CheckoutViewModel> {
    /**
     * The store comes from the owner, so the view model is shared by everyone using that owner,
     * not kept per fragment.
     */
    override fun invoke(): CheckoutViewModel {
        val owner = ownerProducer()
        return resolveViewModel(
            CheckoutViewModel::class,
            owner.viewModelStore,
            extras = extrasProducer?.invoke() ?: ((if (owner is ComponentActivity) owner else null)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras),
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
