package com.zenvalix.fragment.returns

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.returns.PlaceResponse
import com.zenvalix.util.helpers.NetworkHelper

/**
 * A rejected return stays on the shipment step and shows the error.
 */
internal class PlaceReturnErrorHandler(
    private val fragment: ReturnSelectShipment
) : Function1<AzaResponse.Error<PlaceResponse>, Unit> {
    override fun invoke(error: AzaResponse.Error<PlaceResponse>) {
        fragment.callback?.hideLoading()
        NetworkHelper.onResponseError(fragment.view, error.error)
    }
}
