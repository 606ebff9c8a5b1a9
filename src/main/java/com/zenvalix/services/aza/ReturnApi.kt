/*
 * Declares the return flow calls as Singles. Most calls are keyed by the order id; cancelReturn
 * and getReturn take the return's id. Photos are uploaded as multipart parts and removed with a
 * PhotoReturns value.
 */
package com.zenvalix.services.aza

import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.returns.ItemsToReturn
import com.zenvalix.model.azaApi.returns.PendingReturnResponse
import com.zenvalix.model.azaApi.returns.PhotoResponse
import com.zenvalix.model.azaApi.returns.PhotoReturns
import com.zenvalix.model.azaApi.returns.PlaceResponse
import com.zenvalix.model.azaApi.returns.PlaceReturn
import com.zenvalix.model.azaApi.returns.ReturnAuthorize
import com.zenvalix.model.azaApi.returns.ReturnDetailsResponse
import com.zenvalix.model.azaApi.returns.ReturnShipmentResponse
import okhttp3.MultipartBody

import io.reactivex.rxjava3.core.Single

interface ReturnApi {

    fun getOrder(orderId: Long): Single<ReturnDetailsResponse>

    fun setReturnItems(items: ItemsToReturn): Single<ResponseModelBase>

    fun placeReturn(orderId: Long, items: PlaceReturn): Single<PlaceResponse>

    fun getReturnShipmentType(orderId: Long): Single<ReturnShipmentResponse>

    fun saveImage(orderId: Long, file: MultipartBody.Part): Single<PhotoResponse>

    fun deleteImage(orderId: Long, photo: PhotoReturns): Single<ResponseModelBase>

    fun cancelReturn(returnId: Long): Single<ResponseModelBase>

    /**
     * Takes the return id as Int, while cancelReturn takes it as Long, so a value passed from one
     * to the other must be converted.
     */
    fun getReturn(returnId: Int): Single<PendingReturnResponse>

    fun returnAuthorize(authorize: ReturnAuthorize): Single<ResponseModelBase>
}
