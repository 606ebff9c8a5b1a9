/*
 * Sends the entered points to the cart view model and passes the response to
 * PointsSubscribeHandler.
 */
package com.zenvalix.new_design.ui.cart

import com.zenvalix.model.azaApi.subscribeAzaResponse

internal class AddPointsHandler(
    private val cartFragment: CartFragment
) : (String) -> Unit {
    override fun invoke(points: String) {
        // points.toInt() throws NumberFormatException for blank or non-numeric input.
        cartFragment.bindToLifeCycle(
            cartFragment.viewModel.addPoints(points.toInt()),
            cartFragment.viewLifecycleOwner
        ).subscribeAzaResponse(PointsSubscribeHandler(cartFragment))
    }
}
