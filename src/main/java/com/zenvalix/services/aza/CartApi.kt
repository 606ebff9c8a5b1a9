/*
 * Declares the cart endpoints as RxJava Singles. Cart lines are addressed by size id rather than
 * product id. Most calls answer with the whole updated CartResponse, so a caller can redraw the
 * cart from each reply. The stylization and reorder calls return their own response types.
 */
package com.zenvalix.services.aza

import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.cart.ActiveItemStateRequest
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.cart.Coupon
import com.zenvalix.model.azaApi.orders.AddReorderItemsRequest
import com.zenvalix.model.azaApi.orders.ReorderResponse
import com.zenvalix.model.azaApi.stylization.StylizationSetResponse

import io.reactivex.rxjava3.core.Single

interface CartApi {

    /** isCartView asks for the full cart screen data. */
    fun loadCart(isCartView: Boolean): Single<CartResponse>

    fun addProductToCart(sizeId: Long): Single<CartResponse>

    fun changeSize(oldSizeId: Long, newSizeId: Long): Single<CartResponse>

    fun changeQuantityOfProductInCart(sizeId: Long, quantity: Int): Single<CartResponse>

    fun deleteFromCart(sizeId: Long): Single<CartResponse>

    fun deleteProductsListFromCart(sizeIds: List<Long>): Single<CartResponse>

    fun addCoupon(coupon: Coupon): Single<CartResponse>

    fun removeCoupon(): Single<CartResponse>

    fun addPoints(points: Int): Single<CartResponse>

    fun removePoints(): Single<CartResponse>

    fun getStylizationData(productId: Long): Single<StylizationSetResponse>

    fun sendCheckStatusToApi(data: ActiveItemStateRequest): Single<CartResponse>

    fun getDataToReorder(orderId: Long): Single<ReorderResponse>

    /**
     * Answers with ResponseModelBase rather than a cart, so a caller that needs the new cart
     * contents has to call loadCart.
     */
    fun addItemList(request: AddReorderItemsRequest): Single<ResponseModelBase>
}
