/*
 * Declares address-book and checkout-address operations, each returning an RxJava Single that
 * emits one response or an error; add and edit share the RequestMultiAddress body, while delete
 * and set-active identify an entry only by its Long id.
 */
package com.zenvalix.services.aza

import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.address.MultiAddressResponse
import com.zenvalix.model.azaApi.address.RequestMultiAddress
import com.zenvalix.model.azaApi.checkout.OrderAddress

import io.reactivex.rxjava3.core.Single

interface AddressApi {

    fun setAddressToCheckout(orderAddress: OrderAddress): Single<ResponseModelBase>

    fun getAddresses(): Single<MultiAddressResponse>

    fun addAddress(address: RequestMultiAddress): Single<ResponseModelBase>

    fun editAddress(address: RequestMultiAddress): Single<ResponseModelBase>

    fun deleteAddress(addressId: Long): Single<ResponseModelBase>

    fun setActiveAddress(addressId: Long): Single<ResponseModelBase>
}
