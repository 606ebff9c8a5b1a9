/*
 * Declares Retrofit endpoints, each returning an RxJava Single, for token login and refresh and
 * for product recommendations. authorize posts an IxleraAuth body and refreshToken sends an
 * Authorization header; both yield IxleraAuthResponse, whose token string is the kind of value the
 * other calls take in their Authorization parameter. Every call sends the same fixed JSON and
 * Api-Version headers. The recommendation calls yield IxleraResponse, either bare or wrapped in
 * Response.
 */
package com.zenvalix.ixlera

import com.zenvalix.ixlera.model.IxleraAuth
import com.zenvalix.ixlera.model.IxleraAuthResponse
import com.zenvalix.ixlera.model.IxleraResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IxleraRetrofitInterface {

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "Api-Version: 4.4"
    )
    /**
     * The token is non-nullable here, so the Authorization header is always sent; the
     * recommendation calls take String?, and Retrofit leaves the header out when it is passed
     * null.
     */
    @GET("v4/auth/refresh/profile")
    fun refreshToken(@Header("Authorization") token: String): Single<IxleraAuthResponse>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "Api-Version: 4.4"
    )
    @POST("v4/auth/login/profile")
    fun authorize(@Body auth: IxleraAuth?): Single<IxleraAuthResponse>

    @Headers(
        "Accept: application/json; text/plain",
        "Content-Type: application/json",
        "Api-Version: 4.4"
    )
    /**
     * With a bare Single, a non-2xx reply reaches the subscriber as an error, not a value; a null
     * id drops the itemId query.
     */
    @GET("recommendations/v2/recommend/campaigns/nVQ7GI6hfKGw")
    fun getSimilarProducts(
        @Header("Authorization") token: String?,
        @Query("itemId") id: String?
    ): Single<IxleraResponse>

    @Headers(
        "Accept: application/json; text/plain",
        "Content-Type: application/json",
        "Api-Version: 4.4"
    )
    /**
     * Kotlin fills in omitted arguments before Retrofit sees the call, so a call with only token
     * and productId asks for 4 to 8 available items; the filter text is URL-encoded into one query
     * value.
     */
    @GET("recommendations/v2/recommend/items/{productId}/similar/visual")
    fun getSimilarProductBySize(
        @Header("Authorization") token: String?,
        @Path("productId") productId: String?,
        @Query("availability") availability: Boolean = true,
        @Query("minNumProducts") minNumProducts: Int = 4,
        @Query("maxNumProducts") maxNumProducts: Int = 8,
        @Query("campaignId") campaignId: String? = "defaultCampaign",
        @Query("itemCatalogId") itemCatalogId: String? = "default",
        @Query("filters") filter: String? =
            "category==CATEGORY(context.category,1) AND sizes HAS \"size\" AND availability==\"true\""
    ): Single<IxleraResponse>

    @Headers(
        "Accept: application/json; text/plain",
        "Content-Type: application/json",
        "Api-Version: 4.4"
    )
    /**
     * Wrapping the body in Response lets the caller read the status code and error body itself
     * instead of getting an error on non-2xx replies.
     */
    @GET("recommendations/v2/recommend/campaigns/{campaignId}")
    fun getRecommendations(
        @Header("Authorization") token: String?, @Path("campaignId") campaignId: String?,
        @Query("clientUUID") clientUUID: String?
    ): Single<Response<IxleraResponse>>

    @Headers(
        "Accept: application/json; text/plain",
        "Content-Type: application/json",
        "Api-Version: 4.4"
    )
    /**
     * This has the same request shape as getRecommendations; only the campaignId the caller passes
     * sets which list comes back.
     */
    @GET("recommendations/v2/recommend/campaigns/{campaignId}")
    fun getBestSellers(
        @Header("Authorization") token: String?, @Path("campaignId") campaignId: String?,
        @Query("clientUUID") clientUUID: String?
    ): Single<Response<IxleraResponse>>

    @Headers(
        "Accept: application/json; text/plain",
        "Content-Type: application/json",
        "Api-Version: 4.4"
    )
    @GET("recommendations/v2/recommend/campaigns/{campaignId}")
    fun getPurchaseRecommendations(
        @Header("Authorization") token: String?,
        @Path("campaignId") campaignId: String?,
        @Query("clientUUID") clientUUID: String?,
        @Query("itemId") itemId: String?
    ): Single<Response<IxleraResponse>>

}
