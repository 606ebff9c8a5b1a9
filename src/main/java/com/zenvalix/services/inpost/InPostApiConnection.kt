/*
 * Each call builds the address from the pickup-point base URL of EnvironmentHelper, runs a
 * blocking OkHttp call inside Single.fromCallable and parses the JSON body with Gson. subscribeOn
 * moves that work to the io scheduler, and nothing is sent until the Single is subscribed.
 */
package com.zenvalix.services.inpost

import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.inpostApi.InpostResponse

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads the InPost points around a position from the pickup-point address that [EnvironmentHelper] gives.
 */
class InPostApiConnection(private val environmentHelper: EnvironmentHelper) {

    /**
     * One client serves every call of this instance.
     */
    private val client = OkHttpClient()

    fun getPoints(latitude: Double, longitude: Double): Single<InpostResponse> =
        Single.fromCallable {
            // The position is one query value, latitude then longitude joined by a comma; both
            // path segments go after the base path.
            val url = environmentHelper.pickupPointsUrl.toHttpUrl().newBuilder()
                .addPathSegments("inpost/points")
                .addQueryParameter("relative_point", "$latitude,$longitude")
                .build()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                Gson().fromJson(response.body!!.string(), InpostResponse::class.java)
            }
        }.subscribeOn(Schedulers.io())
}
