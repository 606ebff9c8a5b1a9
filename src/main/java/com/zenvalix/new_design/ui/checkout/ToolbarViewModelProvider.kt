@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.zenvalix.new_design.ui.checkout

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenvalix.activity.main.ToolbarViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves ToolbarViewModel from Koin into the store of whatever owner ownerProducer returns, so
 * that owner decides how long it lives and who shares it.
 */
class ToolbarViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is produced on each call, not at construction.
        val owner = ownerProducer()
        val viewModelStore: ViewModelStore = owner.viewModelStore
        // Falls back to the owner's extras when it is an activity, otherwise to the fragment's
        val extras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when the store belongs to the
        // activity.
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            ToolbarViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
