/*
 * Sends product-listing, product-view and add-to-cart tracking calls to the warehouse service in
 * the background. It also remembers which EANs have already been reported. Each sender queues a
 * synchronous Retrofit call on a three-thread pool, so callers never wait on the network and any
 * failure is dropped. The two maps are written on the caller's thread, and only their keys matter.
 * The has methods query those keys, and the clear methods reset them.
 */
package com.zenvalix.manager.analytics

import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.repository.userRepository.UserRepository
import com.zenvalix.services.warehouse.WarehouseRetrofitInterface
import com.google.gson.GsonBuilder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.zenvalix.manager.EnvironmentHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

const val LINK = "https://mobile.shop.example"

object AzaAnalytics : KoinComponent {
    val userRepository: UserRepository by inject()
    val preferenceRepository: PreferenceRepository by inject()
    /**
     * Keys are EANs passed to listingProductUpdate; the value is always false, so only key
     * presence is read, by hasProductEan.
     */
    var productsMap = HashMap<String, Boolean>(256)
    /**
     * Same pattern for productSeen: values are always false and presence is checked by
     * hasProductSeenEan.
     */
    var productSeenMap = HashMap<String, Boolean>(128)

    /**
     * Built once when the object is first touched, which resolves EnvironmentHelper through Koin,
     * so Koin must be started before any use of AzaAnalytics; the one-second timeouts bound how
     * long a pool thread is held per call.
     */
    var warehouseApi: WarehouseRetrofitInterface = run {
        val loggingInterceptor = HttpLoggingInterceptor { }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        Retrofit.Builder()
            .baseUrl(get<EnvironmentHelper>().warehouseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .connectTimeout(1, TimeUnit.SECONDS)
                    .readTimeout(1, TimeUnit.SECONDS)
                    .build()
            )
            .build()
            .create(WarehouseRetrofitInterface::class.java)
    }

    /**
     * At most three warehouse calls run at once; further tasks wait in the pool's queue.
     */
    var executorService: ExecutorService = Executors.newFixedThreadPool(3)

    fun listingProductUpdate(link: String?, position: Int, page: Int = 0, ean: String?, price: Float?) {
        // The EAN is recorded before the request is queued, so hasProductEan reports true even if
        // the request later fails.
        ean?.let {
            productsMap[it] = false
        }
        executorService.execute {
            try {
                // A null link sends LINK alone, and a link of "/p/1" is sent as LINK followed by
                // "/p/1"; a null price is sent as 0.
                warehouseApi.listingProductUpdate(
                    LINK + (link ?: ""),
                    position,
                    page,
                    userRepository.getUserUid(),
                    ean,
                    preferenceRepository.getUniqueId(),
                    price ?: 0f
                ).execute()
            } catch (e: Exception) {

            }
        }
    }

    fun productSeen(ean: String, price: Float?) {
        productSeenMap[ean] = false
        executorService.execute {
            try {
                // Both request counters are sent as zero; user and client ids are read on the
                // worker thread at send time.
                warehouseApi.productSeen(
                    requestCount = 0,
                    firstInteractionRequestCount = 0,
                    userUid = userRepository.getUserUid(),
                    productId = ean,
                    clientId = preferenceRepository.getUniqueId(),
                    itemPrice = price ?: 0f
                ).execute()
            } catch (e: Exception) {

            }
        }
    }

    fun addToCart(ean: String?, size: String?, price: Float?) {
        executorService.execute {
            try {
                // Nothing is recorded in a map here, so every call queues a new request; null EAN
                // and size are passed on as null.
                warehouseApi.productAddToCart(
                    requestCount = 0,
                    firstInteractionRequestCount = 0,
                    size = size,
                    userUid = userRepository.getUserUid(),
                    productId = ean,
                    clientId = preferenceRepository.getUniqueId(),
                    itemPrice = price ?: 0f
                ).execute()
            } catch (e: Exception) {

            }
        }
    }

    fun hasProductEan(ean: String): Boolean {
        return productsMap.containsKey(ean)
    }

    fun hasProductSeenEan(ean: String): Boolean {
        return productSeenMap.containsKey(ean)
    }

    fun clearMap() {
        productsMap.clear()
    }

    fun clearProductSeenMap() {
        productSeenMap.clear()
    }
}
