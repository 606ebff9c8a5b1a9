/*
 * Holds the email and order number as LiveData that observers can watch and update.
 */
package com.zenvalix.fragment.returns

import androidx.lifecycle.MutableLiveData
import com.zenvalix.screens.base.BaseViewModel

class ReturnsUnauthorizedViewModel : BaseViewModel() {
    val email = MutableLiveData<String>()
    val orderNumber = MutableLiveData<String>()
}
