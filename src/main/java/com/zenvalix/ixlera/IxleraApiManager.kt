/*
 * Talks to a remote recommendation service over HTTP and returns each reply as an Rx Single. The
 * constructor builds one logging OkHttp client that is shared by two Retrofit proxies: one for the
 * authorization host and one for the recommendations host. Every public request first runs
 * authorize(), which fetches or refreshes a bearer token and stores it in token. It then flatMaps
 * into the actual call, which reads token back. The three list calls copy the response's
 * correlation header into a shared field and onto each returned product.
 */
package com.zenvalix.ixlera

import android.content.Context
import com.zenvalix.R
import com.zenvalix.manager.EnvironmentHelper
import com.zenvalix.manager.analytics.SunriseManager
import com.zenvalix.ixlera.model.IxleraAuth
import com.zenvalix.ixlera.model.IxleraAuthResponse
import com.zenvalix.ixlera.model.IxleraProduct
import com.zenvalix.ixlera.model.IxleraResponse
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class IxleraApiManager {

    private val authIxlera: IxleraRetrofitInterface
    private val authBody = IxleraAuth()
    /**
     * Null until the first successful authorization; afterwards it holds the value already
     * prefixed with "Bearer ", which every request sends as-is and which refreshToken passes back.
     */
    internal var token: String? = null
    internal val ixleraApiRetrofitInterface: IxleraRetrofitInterface
    /**
     * Overwritten by each of the three list calls, so it holds the correlation id of whichever
     * response was mapped last, or null if that response lacked the header.
     */
    private var correlationIdForRecommendation: String? = null

    init {
        // Routes OkHttp's log lines to Timber at verbose level; BODY level logs headers and full
        // request and response bodies.
        val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.tag("IxleraApi").v(message)
            }
        }).apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        val client = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()

        // Lenient Gson accepts some malformed JSON that strict parsing would reject.
        val gson = GsonBuilder().setLenient().create()

        val preliminaryRetrofitBuilder = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)

        // Each build keeps the base URL set at that moment, so this build must come before the
        // next baseUrl call. authIxlera targets the first host and ixleraApiRetrofitInterface
        // the second.
        val authRetrofit = preliminaryRetrofitBuilder.baseUrl(EnvironmentHelper().ixleraAuthUrl).build()
        val recommendationsRetrofit = preliminaryRetrofitBuilder.baseUrl(EnvironmentHelper().ixleraRecommendationsUrl).build()
        authIxlera = authRetrofit.create(IxleraRetrofitInterface::class.java)

        ixleraApiRetrofitInterface = recommendationsRetrofit.create(IxleraRetrofitInterface::class.java)
    }

    private fun setToken(value: String?) {
        token = "Bearer $value"
    }

    /**
     * Must be called before the first request: authorize sends authBody, and only this method sets
     * its apiKey from resources.
     */
    fun init(context: Context) {
        authBody.apiKey = context.getString(R.string.ixlera_api_key)
    }

    // Refreshes the existing token, or authorizes with the API key when none is held yet.
    private fun authorize(): Single<IxleraAuthResponse> {
        // defer reads token at subscribe time, not when authorize() is called, so a Single built
        // before the first authorization still refreshes once a token exists.
        return Single.defer { if (token != null) refreshToken() else authIxlera.authorize(authBody) }
                .doOnSuccess { t ->
                    setToken(t.token)
                }
                .subscribeOn(Schedulers.io())
    }

    private fun refreshToken(): Single<IxleraAuthResponse> {
        // Sends the stored Bearer-prefixed token. A failed refresh becomes an empty response
        // instead of an error, and authorize's doOnSuccess then stores whatever token that empty
        // response holds.
        return authIxlera.refreshToken(token!!).onErrorReturn { IxleraAuthResponse() }
    }

    fun getSimilarProducts(productCode: String): Single<IxleraResponse> {
        return authorize()
                .flatMap {
                    authIxlera.getSimilarProducts(token!!, productCode)
                }
                .subscribeOn(Schedulers.io())
                .doOnError { }
                .onErrorReturn { IxleraResponse() }
    }

    fun getSimilarProductsForSize(productCode: String, size: String): Single<IxleraResponse> {
        return authorize()
                .flatMap {
                    ixleraApiRetrofitInterface.getSimilarProductBySize(token!!, productCode,
                            filter = "category==CATEGORY(context.category,1) AND sizes HAS \"${size}\" AND availability==\"true\"")
                }
                .subscribeOn(Schedulers.io())
                .doOnError { }
                .onErrorReturn { IxleraResponse() }
    }

    fun getRecommendations(clientUUID: String): Single<List<IxleraProduct>> {
        return authorize()
                .flatMap {
                    // Unlike the similar-product calls there is no onErrorReturn here, so
                    // authorization and request failures reach the subscriber.
                    ixleraApiRetrofitInterface.getRecommendations(token!!, SunriseManager.getRecommendationsCampaignId(), clientUUID)
                }
                .subscribeOn(Schedulers.io())
                .map {
                    // The lookup yields null when the header is absent; the id is both kept in the
                    // shared field and stamped on every product of this response.
                    correlationIdForRecommendation = it.headers()["X-Correlation-Id"]

                    it.body()?.products?.forEach { product -> product.correlationId = correlationIdForRecommendation }

                    // A null body, as Retrofit gives for non-success responses, or a missing
                    // product list yields an empty list.
                    return@map (it.body()?.products ?: emptyList())
                }
    }

    fun getPurchaseRecommendations(clientUUID: String, itemId: String, isClothesType: Boolean): Single<List<IxleraProduct>> {
        return authorize()
                .flatMap {
                    // isClothesType selects the clothes or general purchase campaign; errors
                    // propagate as in getRecommendations.
                    ixleraApiRetrofitInterface.getPurchaseRecommendations(token!!, SunriseManager.getPurchaseRecommendationsCampaignId(isClothesType), clientUUID, itemId)
                }
                .subscribeOn(Schedulers.io())
                .map {
                    correlationIdForRecommendation = it.headers()["X-Correlation-Id"]

                    it.body()?.products?.forEach { product -> product.correlationId = correlationIdForRecommendation }

                    return@map (it.body()?.products ?: emptyList())
                }
    }

    fun getBestSellers(clientUUID: String): Single<List<IxleraProduct>> {
        return authorize()
                .flatMap {
                    // Same mapping as getRecommendations, using the bestsellers campaign id.
                    ixleraApiRetrofitInterface.getBestSellers(token!!, SunriseManager.getBestsellersCampaignId(), clientUUID)
                }
                .subscribeOn(Schedulers.io())
                .map {
                    correlationIdForRecommendation = it.headers()["X-Correlation-Id"]

                    it.body()?.products?.forEach { product -> product.correlationId = correlationIdForRecommendation }

                    return@map (it.body()?.products ?: emptyList())
                }
    }
}
