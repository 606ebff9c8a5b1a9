/*
 * Declares the tracker endpoints that Retrofit turns into an implementation. Each parameter
 * becomes a query parameter of the GET, and the paths are relative, so they resolve against the
 * base URL of the Retrofit instance that creates the interface. A Call<Void> sends nothing until
 * it is executed or enqueued.
 */
package com.zenvalix.services.warehouse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The warehouse tracker: listing positions, product views and add-to-cart hits, each sent as one
 * GET whose reply is not read.
 */
interface WarehouseRetrofitInterface {

    /**
     * Null user, EAN and client ids are left out of the query; position, page and price are always
     * sent.
     */
    @GET("listing_product_update")
    fun listingProductUpdate(
        @Query("link") link: String,
        @Query("position") position: Int,
        @Query("page") page: Int,
        @Query("user_uid") userUid: String?,
        @Query("ean") ean: String?,
        @Query("client_id") clientId: String?,
        @Query("price") price: Float
    ): Call<Void>

    /**
     * The price float is written with its text form, e.g. 19.99f as 19.99.
     */
    @GET("product_seen")
    fun productSeen(
        @Query("request_count") requestCount: Int,
        @Query("first_interaction_request_count") firstInteractionRequestCount: Int,
        @Query("user_uid") userUid: String?,
        @Query("product_id") productId: String?,
        @Query("client_id") clientId: String?,
        @Query("item_price") itemPrice: Float
    ): Call<Void>

    /**
     * Same parameters as productSeen, plus size, which is also left out when null.
     */
    @GET("product_add_to_cart")
    fun productAddToCart(
        @Query("request_count") requestCount: Int,
        @Query("first_interaction_request_count") firstInteractionRequestCount: Int,
        @Query("size") size: String?,
        @Query("user_uid") userUid: String?,
        @Query("product_id") productId: String?,
        @Query("client_id") clientId: String?,
        @Query("item_price") itemPrice: Float
    ): Call<Void>
}
