/*
 * Obtains the ToolbarViewModel through Koin and keeps it in the activity's ViewModelStore, so
 * repeated lookups from the same activity get the stored instance.
 */
package com.zenvalix.activity.main


import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras


import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ToolbarViewModelLookup(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ToolbarViewModel> {
    override fun invoke(): ToolbarViewModel = resolveViewModel(
        ToolbarViewModel::class,
        activity.viewModelStore,
        null,
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier, activity.getKoinScope(), parameters
    )
}
