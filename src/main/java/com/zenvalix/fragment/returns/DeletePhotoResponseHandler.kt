package com.zenvalix.fragment.returns

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.onError
import com.zenvalix.model.azaApi.onSuccess
import com.zenvalix.model.azaApi.returns.ReturnItem
import com.zenvalix.util.helpers.NetworkHelper

/**
 * Result of deleting [photoUrl] from [product]'s complaint photos. The photo leaves the list only
 * once the server confirms; the photo lock (selectedProductCode) is released either way.
 */
internal class DeletePhotoResponseHandler(
    private val fragment: ReturnSelectShipment,
    private val product: ReturnItem?,
    private val photoUrl: String
) : Function1<AzaResponse<ResponseModelBase>, Unit> {
    override fun invoke(response: AzaResponse<ResponseModelBase>) {
        fragment.callback?.hideLoading()
        response.onSuccess {
            product?.addImages?.removeAll { it.photo == photoUrl }
            fragment.complaintAdapter?.notifyDataSetChanged()
        }
        response.onError {
            NetworkHelper.onResponseError(fragment.view, error)
        }
        fragment.selectedProductCode = ""
    }
}
