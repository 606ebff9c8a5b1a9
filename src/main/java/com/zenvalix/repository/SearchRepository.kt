package com.zenvalix.repository

import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.search.SearchDataResponse
import com.zenvalix.services.aza.AzaApiConnection

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.MultipartBody

/**
 * Search by a photo; the result is mapped into an [AzaResponse] and nothing is cached.
 */
class SearchRepository(private val apiDataSource: AzaApiConnection) {

    fun searchProductsByImage(photo: MultipartBody.Part): Single<AzaResponse<SearchDataResponse>> =
        apiDataSource.searchProductsByImage(photo)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
}
