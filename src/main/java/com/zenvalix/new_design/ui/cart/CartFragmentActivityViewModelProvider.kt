/*
 * Resolves the ToolbarViewModel through Koin for a cart fragment, as a producer that can be called
 * lazily. Each call takes the owner from ownerProducer and uses its ViewModelStore, so the
 * instance is shared by everything bound to that store. The fragment's Koin scope is used for
 * resolution. Creation extras come from extrasProducer first, then from the owner if it is a
 * ComponentActivity, and otherwise from the fragment.
 */
package com.zenvalix.new_design.ui.cart

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenvalix.activity.main.ToolbarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CartFragmentActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null
) : () -> ToolbarViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ToolbarViewModel {
        // The owner is fetched once, so the store and the activity extras fallback both come from
        // the same owner.
        val owner = ownerProducer()
        return resolveViewModel(
            ToolbarViewModel::class,
            owner.viewModelStore,
            extras = extrasProducer?.invoke()
                ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
