package com.zenvalix.services.orlen

import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.model.azaApi.orlenApi.OrlenDataSet

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

import org.simpleframework.xml.core.Persister

/**
 * Loads the Orlen pickup points from the address the shipment type gives and parses the XML reply.
 * The path and query of that address are kept; the host is the pickup-point host of
 * [EnvironmentHelper].
 */
class OrlenConnection(private val environmentHelper: EnvironmentHelper) {

    private val client = OkHttpClient()

    fun getOrlenPoints(mapUrl: String): Single<OrlenDataSet> =
        Single.fromCallable {
            val host = environmentHelper.pickupPointsUrl.toHttpUrl()
            val url = mapUrl.toHttpUrl().newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                Persister().read(OrlenDataSet::class.java, response.body!!.string())
            }
        }.subscribeOn(Schedulers.io())
}
