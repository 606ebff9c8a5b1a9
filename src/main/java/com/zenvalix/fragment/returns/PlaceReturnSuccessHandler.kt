package com.zenvalix.fragment.returns

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.returns.PlaceResponse

/**
 * A placed return moves the flow on to the summary step with the return's id and token.
 */
internal class PlaceReturnSuccessHandler(
    private val fragment: ReturnSelectShipment
) : Function1<AzaResponse.Success<PlaceResponse>, Unit> {
    override fun invoke(success: AzaResponse.Success<PlaceResponse>) {
        fragment.callback?.hideLoading()
        val placed = success.response.data
        fragment.callback?.setSummaryStep(placed.id.toString(), placed.token)
    }
}
