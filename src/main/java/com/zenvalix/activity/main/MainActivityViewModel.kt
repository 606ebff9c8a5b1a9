/*
 * Keeps main-screen state across configuration changes: the UI state wrapper, a pending bottom
 * navigation selection and the last toolbar child fragment.
 */
package com.zenvalix.activity.main

import androidx.lifecycle.ViewModel
import com.zenvalix.fragment.base.ToolbarChildFragment
import com.zenvalix.utils.UiState
import timber.log.Timber

class MainActivityViewModel : ViewModel() {
    val uiState = UiState(MainActivityState())
    var selectBottomNavigationItem: Int? = null
    var previousFragment: ToolbarChildFragment? = null
        set(newValue) {
            field = newValue
            // Logs every assignment at error level, including null.
            Timber.e("New previous fragment: ${newValue?.javaClass?.name}")
        }
}
