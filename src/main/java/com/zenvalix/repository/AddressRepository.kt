/*
 * Wraps the address endpoints of AddressApi in Singles subscribed on the IO scheduler, and keeps
 * the latest address list observable as LiveData. Only fetchAddresses pushes its response into a
 * shared BehaviorProcessor, from which both LiveData fields are derived. Add, edit and remove
 * chain a refetch after their own call, so callers get the fresh list and observers update.
 * setActiveAddress and setAddressToCheckout push nothing, so observed data changes only after a
 * later fetchAddresses.
 */
package com.zenvalix.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.address.MultiAddressResponse
import com.zenvalix.model.azaApi.address.RequestMultiAddress
import com.zenvalix.model.azaApi.checkout.OrderAddress
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.services.aza.AddressApi
import com.zenvalix.utils.filterSuccess
import com.zenvalix.utils.mapNotNull

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

class AddressRepository(private val apiDataSource: AddressApi) {
    /**
     * Holds the latest fetch response and replays it to each new subscriber, so observers that
     * attach late still get the current list.
     */
    private val lastApiResponseStream: BehaviorProcessor<AzaResponse<MultiAddressResponse>> =
        BehaviorProcessor.create()

    /**
     * Drops responses that filterSuccess rejects and those whose response is null, so both
     * LiveData fields see only payloads.
     */
    private val addressResponse: Flowable<MultiAddressResponse> = lastApiResponseStream.filterSuccess().mapNotNull {
        it.response
    }
    val addresses: LiveData<MultiAddressResponse> = LiveDataReactiveStreams.fromPublisher(addressResponse)
    /**
     * Picks the first entry whose isActive is exactly true; a null flag counts as inactive, and a
     * list with no match emits nothing, keeping the previous value.
     */
    val activeAddress: LiveData<MultiAddress> = LiveDataReactiveStreams.fromPublisher(
        addressResponse.mapNotNull { response ->
            response.data?.list?.find { it.isActive == true }
        }
    )

    /**
     * The processor is updated in doOnSuccess, so nothing refreshes until this Single is
     * subscribed; errors are printed and still reach the caller.
     */
    fun fetchAddresses(): Single<AzaResponse<MultiAddressResponse>> {
        return apiDataSource.getAddresses()
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess(::onSuccessUpdate)
            .doOnError { it.printStackTrace() }
    }

    fun addAddress(address: RequestMultiAddress): Single<AzaResponse<MultiAddressResponse>> {
        return apiDataSource.addAddress(address)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .flatMap {
                // The add call's own response is discarded on success; the caller receives the
                // refetched list.
                fetchAddresses()
            }
            .doOnError { it.printStackTrace() }
    }


    fun editAddress(address: RequestMultiAddress): Single<AzaResponse<MultiAddressResponse>> {
        return apiDataSource.editAddress(address)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .flatMap {
                fetchAddresses()
            }
            .doOnError { it.printStackTrace() }
    }

    fun removeAddress(addressId: Long): Single<AzaResponse<MultiAddressResponse>> {
        return apiDataSource.deleteAddress(addressId)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .flatMap {
                fetchAddresses()
            }
            .doOnError { it.printStackTrace() }
    }

    fun setActiveAddress(addressId: Long): Single<AzaResponse<ResponseModelBase>> {
        return apiDataSource.setActiveAddress(addressId)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnError { it.printStackTrace() }
    }

    fun setAddressToCheckout(orderAddress: OrderAddress): Single<AzaResponse<ResponseModelBase>> {
        return apiDataSource.setAddressToCheckout(orderAddress)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnError { it.printStackTrace() }
    }

    /**
     * Runs on the IO thread; LiveDataReactiveStreams posts the value to observers on the main
     * thread.
     */
    private fun onSuccessUpdate(response: AzaResponse<MultiAddressResponse>) {
        lastApiResponseStream.offer(response)
    }
}
