/*
 * Adds, to the return-item provider, the callbacks the complaint adapter calls for add-photo taps,
 * unification-text taps and photo deletion.
 */
package com.zenvalix.adapter.returns

import com.zenvalix.adapter.base.BaseAdapterProvider
import com.zenvalix.model.azaApi.returns.ReturnItem

abstract class ComplaintProductAdapterProvider : BaseAdapterProvider<ReturnItem>() {
  abstract fun startPhotoSelector(productCode: String)
  abstract fun unificationUriClicked()
  abstract fun deletePhoto(productCode: String, photoUrl: String)
}
