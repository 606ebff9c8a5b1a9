/*
 * Fetches DPD pickup points near a position with its own OkHttpClient. The request is built and
 * run inside Single.fromCallable on the io scheduler, so nothing is sent until subscription, and
 * the blocking execute call stays off the main thread.
 */
package com.zenvalix.services.dpd

import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.dpdApi.DpdResponse

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads the DPD pickup points around a position from the pickup-point address that
 * [EnvironmentHelper] gives.
 */
class DpdApiConnection(private val environmentHelper: EnvironmentHelper = EnvironmentHelper()) {

    private val client = OkHttpClient()

    fun getDPDPoints(location: LatLng): Single<DpdResponse> =
        Single.fromCallable {
            // addPathSegments appends dpd/points to any path already in pickupPointsUrl. A
            // malformed base URL makes toHttpUrl throw, which fails the Single.
            val url = environmentHelper.pickupPointsUrl.toHttpUrl().newBuilder()
                .addPathSegments("dpd/points")
                .addQueryParameter("lat", location.latitude.toString())
                .addQueryParameter("lng", location.longitude.toString())
                .build()
            // use closes the response after parsing. A missing body or an IO failure fails the
            // Single with the thrown exception.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                Gson().fromJson(response.body!!.string(), DpdResponse::class.java)
            }
        }.subscribeOn(Schedulers.io())
}
