/*
 * Resolves a ToolbarViewModel through Koin inside the ViewModelStore of whatever owner
 * ownerProducer returns. An activity owner lets every caller using that store get the same
 * instance. The fragment supplies the Koin scope and the last-resort creation extras.
 */
package com.zenvalix.new_design.ui.product

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenvalix.activity.main.ToolbarViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ActivityViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ToolbarViewModel {

    override fun invoke(): ToolbarViewModel {
        // The owner is fetched once so that its store and its default extras come from the same
        // object.
        val viewModelStoreOwner = ownerProducer()
        // Extras fall back in order: the explicit producer, then the owner's defaults if it is a
        // ComponentActivity, then the fragment's defaults. For example, with no producer and an
        // activity owner, the activity's defaults are used.
        return resolveViewModel(
            vmClass = ToolbarViewModel::class,
            viewModelStore = viewModelStoreOwner.viewModelStore,
            extras = extrasProducer?.invoke()
                ?: viewModelStoreOwner.let { if (it is ComponentActivity) it.defaultViewModelCreationExtras else null }
                ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
