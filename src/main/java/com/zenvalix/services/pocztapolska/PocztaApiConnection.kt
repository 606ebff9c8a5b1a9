package com.zenvalix.services.pocztapolska

import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.azaApi.PocztaPolskaPointsResponse
import com.zenvalix.model.azaApi.UpsPointsList

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads Poczta Polska and UPS pickup points. Every request goes to the pickup-point address that
 * [EnvironmentHelper] gives.
 */
class PocztaApiConnection(private val environmentHelper: EnvironmentHelper) {

    private val client = OkHttpClient()

    /**
     * Points around a position; with [isCod] only those that take cash on delivery.
     */
    fun getPocztaPolskaPoints(latitude: Double, longitude: Double, isCod: Boolean): Single<PocztaPolskaPointsResponse> =
        Single.fromCallable {
            val url = environmentHelper.pickupPointsUrl.toHttpUrl().newBuilder()
                .addPathSegments("poczta/points")
                .addQueryParameter("lat", latitude.toString())
                .addQueryParameter("lng", longitude.toString())
                .apply { if (isCod) addQueryParameter("isCOD", "1") }
                .build()
            get(url, PocztaPolskaPointsResponse::class.java)
        }.subscribeOn(Schedulers.io())

    /**
     * [mapUrl] is the search address of the shipment; its path and query are kept, its host is
     * replaced by the pickup-point host.
     */
    fun getUpsPoints(mapUrl: String): Single<UpsPointsList> =
        Single.fromCallable {
            val host = environmentHelper.pickupPointsUrl.toHttpUrl()
            val url = mapUrl.toHttpUrl().newBuilder()
                .scheme(host.scheme).host(host.host).port(host.port)
                .build()
            get(url, UpsPointsList::class.java)
        }.subscribeOn(Schedulers.io())

    private fun <T> get(url: HttpUrl, type: Class<T>): T =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            Gson().fromJson(response.body!!.string(), type)
        }
}
