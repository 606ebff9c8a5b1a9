/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. The endpoints cover accounts,
 * catalog, cart, checkout, orders, returns, wishlist, notifications and content pages. Retrofit
 * generates the implementation from the annotations. Each method maps to a path relative to the
 * base URL, and each call fills in that method's path, query, body or multipart arguments. Nearly
 * every method returns an RxJava Single, or in one case a Completable, so nothing is sent until a
 * caller subscribes. Returns wrapped in Response hand non-2xx replies to the subscriber as values
 * instead of errors. The interface holds no state and enforces no call order of its own.
 */
package com.zenvalix.services.aza

import com.zenvalix.model.CancelOrderReasonRequest
import com.zenvalix.model.CouponRequest
import com.zenvalix.model.CouponResponse
import com.zenvalix.model.PromotionDetailsResponse
import com.zenvalix.model.PromotionResponse
import com.zenvalix.model.azaApi.CancelOrderResponse
import com.zenvalix.model.azaApi.EditionLinkRequest
import com.zenvalix.model.azaApi.HotDealResponse
import com.zenvalix.model.azaApi.MyPointsResponse
import com.zenvalix.model.azaApi.NewsletterPost
import com.zenvalix.model.azaApi.PayUStatusResponse
import com.zenvalix.model.azaApi.ResetPasswordRequest
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.SubscribeProductRequest
import com.zenvalix.model.azaApi.address.InvoiceAddress
import com.zenvalix.model.azaApi.address.InvoiceAddressResponse
import com.zenvalix.model.azaApi.address.MultiAddressResponse
import com.zenvalix.model.azaApi.address.RequestMultiAddress
import com.zenvalix.model.azaApi.address.ShipmentAdressResponse
import com.zenvalix.model.azaApi.cart.ActiveItemStateRequest
import com.zenvalix.model.azaApi.cart.CartResponse
import com.zenvalix.model.azaApi.cart.ChangeProductSizeRequest
import com.zenvalix.model.azaApi.cart.Coupon
import com.zenvalix.model.azaApi.cart.PayPoInfoResponse
import com.zenvalix.model.azaApi.cart.Points
import com.zenvalix.model.azaApi.cart.ProductSizeForCartListRequest
import com.zenvalix.model.azaApi.cart.ProductSizeForCartRequest
import com.zenvalix.model.azaApi.checkout.CheckoutOrderSummaryResponse
import com.zenvalix.model.azaApi.checkout.CheckoutResponse
import com.zenvalix.model.azaApi.checkout.OrderAddress
import com.zenvalix.model.azaApi.checkout.PlaceOrder
import com.zenvalix.model.azaApi.checkout.PlaceOrderResponse
import com.zenvalix.model.azaApi.config.BarResponse
import com.zenvalix.model.azaApi.config.ConfigResponse
import com.zenvalix.model.azaApi.config.ContactFormBody
import com.zenvalix.model.azaApi.config.ContactFormResponse
import com.zenvalix.model.azaApi.config.ContactRespone
import com.zenvalix.model.azaApi.config.CookieSettingsResponse
import com.zenvalix.model.azaApi.config.EkomiResponse
import com.zenvalix.model.azaApi.config.MainMenuResponse
import com.zenvalix.model.azaApi.config.PersonalDataProcessingInfoRsponse
import com.zenvalix.model.azaApi.homepage.HomePageResponse
import com.zenvalix.model.azaApi.instagram.InstagramResponse
import com.zenvalix.model.azaApi.menu.MenuResponse
import com.zenvalix.model.azaApi.notifications.NotificationToken
import com.zenvalix.model.azaApi.notifications.NotificationsResponse
import com.zenvalix.model.azaApi.opinion.AppOpinion
import com.zenvalix.model.azaApi.orders.AddReorderItemsRequest
import com.zenvalix.model.azaApi.orders.OrdersResponse
import com.zenvalix.model.azaApi.orders.PayURedirectUrlResponse
import com.zenvalix.model.azaApi.orders.ReorderResponse
import com.zenvalix.model.azaApi.payment.OrderSummary
import com.zenvalix.model.azaApi.product.AddReviewResponse
import com.zenvalix.model.azaApi.product.ProductReviewsResponse
import com.zenvalix.model.azaApi.product.ProductViewResponse
import com.zenvalix.model.azaApi.product.Review
import com.zenvalix.model.azaApi.product.SizeTableResponse
import com.zenvalix.model.azaApi.productList.ProductListResponse
import com.zenvalix.model.azaApi.recommendations.RecommendationsResponse
import com.zenvalix.model.azaApi.returns.ItemsToReturn
import com.zenvalix.model.azaApi.returns.PendingReturnResponse
import com.zenvalix.model.azaApi.returns.PhotoResponse
import com.zenvalix.model.azaApi.returns.PhotoReturns
import com.zenvalix.model.azaApi.returns.PlaceResponse
import com.zenvalix.model.azaApi.returns.PlaceReturn
import com.zenvalix.model.azaApi.returns.ReturnAuthorize
import com.zenvalix.model.azaApi.returns.ReturnDetailsResponse
import com.zenvalix.model.azaApi.returns.ReturnShipmentResponse
import com.zenvalix.model.azaApi.returns.ReturnsAndExchangesResponse
import com.zenvalix.model.azaApi.search.SearchDataResponse
import com.zenvalix.model.azaApi.search.SearchResponse
import com.zenvalix.model.azaApi.segmentation.RewardsSegmentationResponse
import com.zenvalix.model.azaApi.staticPages.StaticPagesResponse
import com.zenvalix.model.azaApi.stylization.StylizationSetResponse
import com.zenvalix.model.azaApi.user.AgreementsToUpdate
import com.zenvalix.model.azaApi.user.EmailToEdit
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.model.azaApi.user.LoginResponse
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.azaApi.user.PasswordToEdit
import com.zenvalix.model.azaApi.user.Register
import com.zenvalix.model.azaApi.user.RegisterResponse
import com.zenvalix.model.azaApi.user.ResetPassword
import com.zenvalix.model.azaApi.user.SocialAgreement
import com.zenvalix.model.azaApi.user.UserProfile
import com.zenvalix.model.azaApi.user.UserProfileResponse
import com.zenvalix.model.azaApi.wishlist.ProductForWishlistRequest
import com.zenvalix.model.azaApi.wishlist.ProductsToChangeInWishlist
import com.zenvalix.model.azaApi.wishlist.RewardsCouponResponse
import com.zenvalix.model.azaApi.wishlist.WishlistResponse
import com.zenvalix.model.orderDetails.OrderDetailsResponse
import com.zenvalix.navigation.deeplink.RedirectUrlResponse
import com.zenvalix.stream.model.BannerLiveResponse
import com.zenvalix.stream.model.LoginLiveResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit interface for AzaApi.
 */
interface AzaApiRetrofitInterface {

    /**
     * The slug is sent as a query parameter and is URL-encoded. Characters such as & or = inside
     * it therefore stay part of the one slug value and do not split into extra parameters.
     */
    @GET("pages/redirect-url.json")
    fun getInformationFromUrl(
        @Query("slug") slug: String,
    ): Single<RedirectUrlResponse>

    /**
     * The no-cache request header makes any HTTP cache in the OkHttp stack revalidate with the
     * server instead of answering from a stored copy. The same header on later account, cart,
     * order and payment calls has the same effect.
     */
    @POST("users/register.json")
    @Headers("Cache-Control: no-cache")
    fun registerUser(
        @Body register: Register,
    ): Single<RegisterResponse>

    /**
     * Retrofit's plain DELETE annotation forbids a request body. The generic HTTP annotation with
     * hasBody = true lets this DELETE carry the AgreementsToUpdate payload.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "users/profile.json")
    fun removeUserAccount(@Body agreementsToUpdate: AgreementsToUpdate): Single<ResponseModelBase>

    @POST("users/login.json")
    @Headers("Cache-Control: no-cache")
    fun loginUser(
        @Body login: Login,
    ): Single<LoginResponse>

    /**
     * Hits the same path as loginUser but serializes a LoginSocial body. The Accept and
     * Content-Type headers listed here are attached to every call of this method.
     */
    @POST("users/login.json")
    @Headers(
        "Cache-Control: no-cache",
        "Accept: application/json",
        "Content-Type: application/json"
    )
    fun loginUserWithSocialMedia(
        @Body loginSocial: LoginSocial,
    ): Single<LoginResponse>

    /**
     * Because the body is wrapped in Response, a 404 or 500 arrives as a normal emission with
     * isSuccessful false and a null body, not as onError. Callers must check both. The Long id is
     * written with toString, so 42 requests pages/42.json.
     */
    @GET("pages/{id}.json")
    fun getStaticPage(
        @Path("id") id: Long,
    ): Single<Response<StaticPagesResponse>>


    /**
     * With a bare response type, a non-2xx reply here ends the Single with an HttpException in
     * onError rather than emitting a value.
     */
    @GET("categories/menu.json")
    fun loadMenu(): Single<MenuResponse>

    @GET("users/logout.json")
    fun logout(): Single<ResponseModelBase>

    /**
     * Both path integers are inserted with toString, so kind = 1 and pageType = 3 request
     * pages/homepage/1/3.json. A null hash omits the query parameter entirely rather than sending
     * it empty.
     */
    @GET("pages/homepage/{kind}/{pageType}.json")
    @Headers("Cache-Control: no-cache")
    @JvmSuppressWildcards
    fun loadHomepage(
        @Path("kind") kind: Int,
        @Path("pageType") pageType: Int,
        @Query("hash") hash: String? = null,
    ): Single<Response<HomePageResponse>>

    @GET("config.json")
    @Headers("Cache-Control: no-cache")
    fun config(): Single<Response<ConfigResponse>>

    @GET("config/bar.json")
    fun getBar(): Single<Response<BarResponse>>

    /**
     * Page and limit are non-null, so both are always sent; page = 2 and limit = 12 give
     * instagram.json?page=2&limit=12.
     */
    @GET("instagram.json")
    fun getInstagram(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Single<Response<InstagramResponse>>

    @GET("reviews/ekomi.json")
    fun getEkomiInfo(): Single<EkomiResponse>

    @GET("products/view/{id}.json")
    fun getProductById(
        @Path("id") id: Long,
    ): Single<Response<ProductViewResponse>>

    @GET("products/size-table/{product_id}.json")
    fun getProductSizeTable(
        @Path("product_id") productId: Long
    ): Single<Response<SizeTableResponse>>

    /**
     * Single-item removal is a GET with the id in the path, while bulk removal below is a POST
     * with a body. Only the bulk variant wraps its WishlistResponse in Response.
     */
    @GET("wishlist/remove/{product_id}.json")
    @Headers("Cache-Control: no-cache")
    fun deleteProductFromWishlist(
        @Path("product_id") product_id: Long,
    ): Single<WishlistResponse>

    @POST("wishlist/remove-products.json")
    fun deleteProductsFromWishlist(
        @Body productsToRemove: ProductsToChangeInWishlist,
    ): Single<Response<WishlistResponse>>

    /**
     * Adding one product and adding several go to different paths with different body types. Both
     * return the wishlist wrapped in Response, so callers read the status themselves.
     */
    @POST("wishlist/add.json")
    @Headers("Cache-Control: no-cache")
    fun addProductToWishlist(
        @Body productForWishlistRequest: ProductForWishlistRequest,
    ): Single<Response<WishlistResponse>>

    @POST("wishlist/add-products.json")
    @Headers("Cache-Control: no-cache")
    fun addProductsToWishlist(
        @Body productsToChangeInWishlist: ProductsToChangeInWishlist,
    ): Single<Response<WishlistResponse>>

    @GET("products/sets/{id}.json")
    fun getStylization(
        @Path("id") id: Long,
    ): Single<Response<StylizationSetResponse>>

    /**
     * Combines query parameters and a JSON body in one POST. Null Query arguments are left out of
     * the URL, and the default empty QueryMap adds nothing. Sort has no default, so Kotlin callers
     * must pass it, even as null. JvmSuppressWildcards keeps the Map types free of the wildcards
     * Kotlin would emit, which Retrofit rejects when parsing the method. Example: searchQuery =
     * "red", page = 2, everything else null or empty gives products/listing.json?q=red&page=2 with
     * the filter map as body.
     */
    @POST("products/listing.json")
    @JvmSuppressWildcards
    fun getProducts(
        @Query("q") searchQuery: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("categories") categoryId: Int? = null,
        @QueryMap params: Map<String, String> = HashMap(),
        @Query("sort") sort: String?,
        @Body filter: Map<String, Any>,
    ): Single<Response<ProductListResponse>>

    /**
     * The product id goes in the path and the three nullable queries are dropped when null.
     * Passing productId = 7 with all nulls requests products/customer-recommended-products/7.json
     * with no query string.
     */
    @GET("products/customer-recommended-products/{product_id}.json")
    fun getRecommendedProducts(
        @Path("product_id") productId: Long,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("category_id") categoryId: Int?,
    ): Single<Response<RecommendationsResponse>>

    /**
     * A nullable Boolean query: true or false is sent as isCartView=true or isCartView=false,
     * while null sends no parameter at all.
     */
    @GET("carts.json")
    @Headers("Cache-Control: no-cache")
    fun loadCart(
        @Query("isCartView") isCartView: Boolean?,
    ): Single<CartResponse>

    @POST("carts/set-active-items.json")
    fun sendCheckStatusToApi(
        @Body data: ActiveItemStateRequest
    ): Single<Response<CartResponse>>

    @POST("carts/add-item.json")
    @Headers("Cache-Control: no-cache")
    fun addProductToCart(
        @Body productSizeForCartRequest: ProductSizeForCartRequest,
    ): Single<Response<CartResponse>>

    @POST("carts/change-size.json")
    @Headers("Cache-Control: no-cache")
    fun changeSize(
        @Body changeProductSizeRequest: ChangeProductSizeRequest,
    ): Single<Response<CartResponse>>

    /**
     * Quantity change and removal reuse ProductSizeForCartRequest but return a bare CartResponse.
     * A non-2xx status therefore surfaces as an error, unlike addProductToCart and changeSize,
     * which emit a Response to inspect.
     */
    @POST("carts/change-quantity.json")
    @Headers("Cache-Control: no-cache")
    fun changeItemQuantity(
        @Body productSizeForCartRequest: ProductSizeForCartRequest,
    ): Single<CartResponse>

    @POST("carts/remove-item.json")
    @Headers("Cache-Control: no-cache")
    fun deleteProductFromCart(
        @Body productSizeForCartRequest: ProductSizeForCartRequest,
    ): Single<CartResponse>

    @POST("carts/remove-item-list.json")
    @Headers("Cache-Control: no-cache")
    fun deleteProductsListFromCart(
        @Body productSizeForCartRequest: ProductSizeForCartListRequest,
    ): Single<CartResponse>

    /**
     * Annotation order on a Retrofit method has no effect, so placing Headers before POST behaves
     * the same as the other methods.
     */
    @Headers("Cache-Control: no-cache")
    @POST("carts/add-coupon.json")
    fun addCoupon(
        @Body coupon: Coupon,
    ): Single<CartResponse>

    /**
     * Coupon removal needs no body, so the standard DELETE annotation is enough here, unlike
     * removeUserAccount.
     */
    @DELETE("carts/remove-coupon.json")
    @Headers("Cache-Control: no-cache")
    fun removeCoupon(): Single<CartResponse>

    /**
     * The same path is used below with GET to fetch form data; this POST sends a filled-in
     * ContactFormBody.
     */
    @POST("pages/contact-form.json")
    fun postContactFormData(
        @Body contactForm: ContactFormBody,
    ): Single<ContactFormResponse>

    /**
     * The only method returning a Retrofit Call. Nothing is sent until the caller runs execute,
     * which blocks the calling thread, or enqueue, which reports through a callback. A Call
     * instance can be run only once unless cloned.
     */
    @GET("config/personal-data-processing-info.json")
    fun getPersonalDataProcessingInfo(): Call<PersonalDataProcessingInfoRsponse>

    @GET("pages/contact.json")
    fun getContactData(): Single<Response<ContactRespone>>

    @GET("pages/contact-form.json")
    fun getContactFormData(): Single<Response<ContactFormResponse>>

    /**
     * Completable discards any response body and only signals completion or failure; a non-2xx
     * status ends it with an error.
     */
    @GET("carts/clear")
    fun clearCart(): Completable

    @GET("transparent-checkout.json")
    fun getCheckout(): Single<CheckoutResponse>

    @GET("config/app-menu.json")
    fun menu(): Single<MainMenuResponse>

    /**
     * Kotlin interface defaults are applied on the caller's side. Calling getOrders() with no
     * arguments still sends orders.json?page=1&limit=1000, and passing null for either argument
     * drops that parameter.
     */
    @GET("orders.json")
    @Headers("Cache-Control: no-cache")
    fun getOrders(
        @Query("page") page: Int? = 1,
        @Query("limit") limit: Int? = 1000,
    ): Single<OrdersResponse>

    @GET("orders/{id}.json")
    fun getOrderDetails(
        @Path("id") id: Long,
    ): Single<OrderDetailsResponse>

    @POST("orders/summary.json")
    fun orderSummary(
        @Body order: OrderSummary,
    ): Single<CheckoutOrderSummaryResponse>

    @POST("transparent-checkout/place-order.json")
    fun placeOrder(
        @Body placeOrder: PlaceOrder,
    ): Single<PlaceOrderResponse>

    @POST("checkout/set-address.json")
    fun setAddressToCheckout(
        @Body orderAddress: OrderAddress,
    ): Single<ResponseModelBase>

    @POST("social/accept-rules-and-conditions.json")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun socialAcceptConditions(@Body agreement: SocialAgreement): Single<LoginResponse>

    @GET("pages/live-tv.json")
    fun getLoginLive(): Single<LoginLiveResponse>

    /**
     * Overloaded by parameter list. This version posts a ResetPassword body to
     * users/recover-password.json, while the two-argument version posts to a token-specific path.
     */
    @POST("users/recover-password.json")
    @Headers("Cache-Control: no-cache")
    fun resetPassword(
        @Body resetPassword: ResetPassword,
    ): Single<ResponseModelBase>

    /**
     * The token fills one path segment and is URL-encoded, so a "/" inside it is sent as %2F
     * instead of adding a segment.
     */
    @POST("users/{token}/reset-password.json")
    fun resetPassword(
        @Path("token") token: String,
        @Body body: ResetPasswordRequest
    ): Single<ResponseModelBase>

    /**
     * Profile, wishlist and points reads all bypass stored cache entries via the no-cache header,
     * so each subscription asks the server.
     */
    @GET("users/profile.json")
    @Headers("Cache-Control: no-cache")
    fun loadUserProfile(): Single<UserProfileResponse>

    @GET("wishlist.json")
    @Headers("Cache-Control: no-cache")
    fun loadWishlist(): Single<WishlistResponse>

    @GET("users/my-points.json")
    @Headers("Cache-Control: no-cache")
    fun getMyPoints(): Single<MyPointsResponse>

    @PUT("users/profile.json")
    fun updateProfile(@Body userProfile: UserProfile): Single<UserProfileResponse>

    @PUT("users/agreements.json")
    fun updateUserAgreements(@Body agreementsToUpdate: AgreementsToUpdate): Single<UserProfileResponse>

    @POST("users/change-email.json")
    @Headers("Cache-Control: no-cache")
    fun changeEmail(
        @Body emailToEdit: EmailToEdit,
    ): Single<ResponseModelBase>

    @POST("users/change-password.json")
    @Headers("Cache-Control: no-cache")
    fun changePassword(
        @Body passwordToEdit: PasswordToEdit,
    ): Single<ResponseModelBase>

    /**
     * Shipment addresses use a PUT on users/addresses/customers.json. The multi-address calls
     * below POST to add and PUT to edit on users/multi-addresses.json, and all three send a
     * RequestMultiAddress.
     */
    @PUT("users/addresses/customers.json")
    fun addOrUpdateShipmentAddress(
        @Body shipmentAddress: RequestMultiAddress,
    ): Single<ShipmentAdressResponse>

    @GET("users/multi-addresses.json")
    fun getAddresses(): Single<MultiAddressResponse>

    @PUT("users/addresses/invoices.json")
    fun addOrUpdateInvoiceAddress(
        @Body invoiceAddress: InvoiceAddress,
    ): Single<InvoiceAddressResponse>

    @POST("users/multi-addresses.json")
    fun addAddress(
        @Body address: RequestMultiAddress,
    ): Single<ResponseModelBase>

    @PUT("users/multi-addresses.json")
    fun editAddress(
        @Body address: RequestMultiAddress,
    ): Single<ResponseModelBase>

    /**
     * The address id alone forms the last path segment, so id 15 targets
     * users/multi-addresses/set-active/15; deleteAddress builds users/multi-addresses/15 the same
     * way.
     */
    @POST("users/multi-addresses/set-active/{id}")
    fun setActiveAddress(@Path("id") addressId: Long): Single<ResponseModelBase>

    @DELETE("users/multi-addresses/{id}")
    fun deleteAddress(@Path("id") addressId: Long): Single<ResponseModelBase>

    /**
     * Page is a required Int and is always sent; getProductReviews(42, 1) requests
     * reviews/index/42.json?page=1.
     */
    @GET("reviews/index/{id}.json")
    fun getProductReviews(
        @Path("id") id: Long,
        @Query("page") page: Int,
    ): Single<ProductReviewsResponse>

    /**
     * The product id selects the path and the Review object is serialized as the JSON body.
     */
    @POST("products/{product_id}/reviews.json")
    fun sendReview(
        @Path("product_id") productId: Long,
        @Body review: Review,
    ): Single<AddReviewResponse>

    /**
     * Both recommendation variants share one path. The second has no page parameter, so
     * getRecommendedProductsNewWithoutPage(7, 4) sends
     * products/recommended-products/7.json?limit=4, and a null limit sends no query.
     */
    @GET("products/recommended-products/{productId}.json")
    fun getRecommendedProductsNew(
        @Path("productId") productId: Long, @Query("page") page: Int?, @Query("limit") limit: Int?
    ): Single<Response<RecommendationsResponse>>

    @GET("products/recommended-products/{productId}.json")
    fun getRecommendedProductsNewWithoutPage(
        @Path("productId") productId: Long, @Query("limit") limit: Int?
    ): Single<Response<RecommendationsResponse>>

    @GET("paypo/info.json")
    fun getPayPoInfo(): Single<PayPoInfoResponse>

    /**
     * Fetches a past order's items. addItemList then posts an item list into the cart, and nothing
     * here converts a ReorderResponse into an AddReorderItemsRequest, so callers do that mapping.
     */
    @GET("orders/reorder/{orderId}.json")
    fun getDataToReorder(
        @Path("orderId") orderId: Long,
    ): Single<Response<ReorderResponse>>

    @POST("carts/add-item-list.json")
    fun addItemList(@Body request: AddReorderItemsRequest): Single<ResponseModelBase>

    @GET("reviews/add-thumb/{reviewID}.json")
    fun addThumb(@Path("reviewID") id: Long): Single<ResponseModelBase>

    /**
     * Builds the same GET to reviews/add-thumb/{reviewID}.json as addThumb.
     */
    @GET("reviews/add-thumb/{reviewID}.json")
    fun addReviewThumb(@Path("reviewID") id: Long): Single<ResponseModelBase>

    /**
     * Id and token are separate path segments, each URL-encoded; order 9 with token abc requests
     * orders/cancel/9/abc.json.
     */
    @GET("orders/cancel/{id}/{token}.json")
    fun cancelOrder(
        @Path("id") id: Long,
        @Path("token") token: String,
    ): Single<CancelOrderResponse>

    @POST("orders/resignation-reason/{id}.json")
    fun sendCancellationReasons(
        @Path("id") id: Long,
        @Body request: CancelOrderReasonRequest,
    ): Single<ResponseModelBase>

    /**
     * The PayU calls take the order id as Long here and as String in cancelPayU and getPayUStatus.
     * Path values are written with toString, so 123L and "123" yield the same segment.
     */
    @GET("payu/redirect-url/{order_id}.json")
    @Headers("Cache-Control: no-cache")
    fun getPayURedirectUrl(
        @Path("order_id") order_id: Long,
    ): Single<PayURedirectUrlResponse>

    @GET("payu/cancel/{order_id}.json")
    @Headers("Cache-Control: no-cache")
    fun cancelPayU(
        @Path("order_id") orderId: String,
    ): Single<ResponseModelBase>

    @GET("payu/status/{order_id}.json")
    @Headers("Cache-Control: no-cache")
    fun getPayUStatus(
        @Path("order_id") orderId: String,
    ): Single<PayUStatusResponse>

    @GET("pages/cookie-settings.json")
    fun cookie(): Single<CookieSettingsResponse>

    /**
     * The return calls key their paths on numeric ids. getReturn takes an Int while the other
     * return calls take a Long.
     */
    @GET("order-returns/{orderID}/choose-products")
    fun getOrder(
        @Path("orderID") id: Long,
    ): Single<ReturnDetailsResponse>

    @GET("order-returns")
    fun getMyReturnsAndExchanges(): Single<ReturnsAndExchangesResponse>

    @GET("order-returns/{id}")
    fun getReturn(
        @Path("id") returnId: Int,
    ): Single<PendingReturnResponse>

    @GET("order-returns/{id}/choose-shipment-type")
    fun getShipmentType(
        @Path("id") id: Long,
    ): Single<ReturnShipmentResponse>

    @GET("users/my-promotions")
    fun promotionAndCoupons(): Single<PromotionResponse>

    /**
     * The Kotlin parameter is named orderId but fills the {id} placeholder; only the annotation
     * name has to match the path.
     */
    @GET("users/my-promotion-details/{id}")
    fun promotionDetails(
        @Path("id") orderId: Int,
    ): Single<PromotionDetailsResponse>

    @POST("order-returns/authorize")
    fun returnAuthorize(@Body authorize: ReturnAuthorize): Single<ResponseModelBase>

    @POST("order-returns/set-items")
    fun setReturnItems(@Body items: ItemsToReturn): Single<ResponseModelBase>

    /**
     * Multipart sends the request as multipart/form-data. A MultipartBody.Part argument carries
     * its own name and filename headers, and Retrofit rejects a name on a Part of that type.
     */
    @POST("order-returns/{id}/upload-image.json")
    @Multipart
    fun saveImage(
        @Path("id") orderId: Long,
        @Part filePart: MultipartBody.Part,
    ): Single<PhotoResponse>

    /**
     * Deletion is a POST whose PhotoReturns body identifies the image, under the same return-id
     * path as the upload.
     */
    @POST("order-returns/{id}/delete-image.json")
    fun deleteImage(
        @Path("id") orderId: Long,
        @Body photo: PhotoReturns,
    ): Single<ResponseModelBase>

    /**
     * Placing sends a PlaceReturn body for the return id; cancelReturn below needs only the id in
     * the path.
     */
    @POST("order-returns/{id}/place")
    fun placeReturn(
        @Path("id") orderId: Long,
        @Body items: PlaceReturn,
    ): Single<PlaceResponse>

    @GET("order-returns/cancel/{id}")
    fun cancelReturn(@Path("id") orderId: Long): Single<ResponseModelBase>

    @GET("config/live-tv-banner.json")
    fun getBannerLive(): Single<BannerLiveResponse>

    @POST("publisher/api/subscribe.json")
    fun subscribeProduct(@Body subscribeProductSizeId: SubscribeProductRequest): Single<ResponseModelBase>

    @POST("subscribers/add.json")
    fun subscribeToNewsletter(
        @Body newsletter: NewsletterPost,
    ): Single<ResponseModelBase>

    @POST("subscribers/send-link.json")
    fun sendMarketingEditionLink(
        @Body email: EditionLinkRequest,
    ): Single<ResponseModelBase>

    @POST("opinions.json")
    fun sendAppOpinion(
        @Body opinion: AppOpinion,
    ): Single<ResponseModelBase>

    /**
     * Despite the parameter name, the whole CouponRequest object is serialized as the body.
     */
    @POST("users/assign-coupon-to-user.json")
    fun getCoupon(
        @Body promotionId: CouponRequest,
    ): Single<CouponResponse>

    @GET("users/rewards-program-segmentation-details.json")
    fun rewardsProgramSegmentation(): Single<Response<RewardsSegmentationResponse>>


    @GET("carts/rewards-program-coupon.json")
    fun rewardsProgramCoupon(): Single<RewardsCouponResponse>

    /**
     * Points are added with a POST body and removed with a body-less DELETE, like the coupon pair.
     * Both return the updated CartResponse.
     */
    @POST("carts/add-points.json")
    fun addPoints(@Body points: Points): Single<CartResponse>

    @DELETE("carts/remove-points.json")
    fun removePoints(): Single<CartResponse>

    @GET("notifications/get-history.json")
    fun getNotificationHistory(): Single<NotificationsResponse>

    @POST("notifications/set-user-token-device.json")
    fun setUserTokenDevice(@Body body: NotificationToken): Single<ResponseModelBase>

    @GET("products/hot-deals.json")
    fun getHotDeals(): Single<HotDealResponse>

    /**
     * The notification id is a String path segment and is URL-encoded before insertion.
     */
    @POST("notifications/read/{id}.json")
    fun setNotificationAsReadById(@Path("id") id: String): Single<ResponseModelBase>

    /**
     * Posts to the same path as setUserTokenDevice but has no Body parameter, so the POST goes out
     * with an empty request body.
     */
    @POST("notifications/set-user-token-device.json")
    fun setToken(): Single<ResponseModelBase>

    /**
     * Follows the same multipart rule as saveImage, with the image part as the only content.
     */
    @POST("products/search-by-image.json")
    @Multipart
    fun searchProductsByImage(
        @Part filePart: MultipartBody.Part,
    ): Single<SearchDataResponse>

    /**
     * All three queries are non-null and always sent; search("coat", 10, 3) requests
     * search.json?search=coat&limit=10&category_id=3.
     */
    @GET("search.json")
    fun search(
        @Query("search") phrase: String,
        @Query("limit") limit: Int,
        @Query("category_id") categoryId: Int,
    ): Single<SearchResponse>
}
