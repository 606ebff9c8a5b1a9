/*
 * Gathers nine narrower API interfaces and many product, search, order, notification, payment,
 * contact and cookie calls into one contract. Most calls return an RxJava Single, which emits one
 * value or one error to each subscriber. clearCart returns a Completable, which reports only
 * completion or failure. logCookies and updateCookiesInfo return nothing, so callers get no result
 * or completion signal to wait on. The interface imposes no call order, so any sequencing between
 * calls is left to callers and implementations.
 */
package com.zenvalix.services.aza

import com.zenvalix.model.CancelOrderReasonRequest
import com.zenvalix.model.CouponRequest
import com.zenvalix.model.CouponResponse
import com.zenvalix.model.PromotionDetailsResponse
import com.zenvalix.model.PromotionResponse
import com.zenvalix.model.Sort
import com.zenvalix.model.azaApi.CancelOrderResponse
import com.zenvalix.model.azaApi.EditionLinkRequest
import com.zenvalix.model.azaApi.HotDealResponse
import com.zenvalix.model.azaApi.MyPointsResponse
import com.zenvalix.model.azaApi.NewsletterPost
import com.zenvalix.model.azaApi.PayUStatusResponse
import com.zenvalix.model.azaApi.ResetPasswordRequest
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.SubscribeProductRequest
import com.zenvalix.model.azaApi.cart.PayPoInfoResponse
import com.zenvalix.model.azaApi.checkout.CheckoutOrderSummaryResponse
import com.zenvalix.model.azaApi.config.Bar
import com.zenvalix.model.azaApi.config.ContactData
import com.zenvalix.model.azaApi.config.ContactForm
import com.zenvalix.model.azaApi.config.ContactFormBody
import com.zenvalix.model.azaApi.config.ContactFormResponse
import com.zenvalix.model.azaApi.config.CookieSettingsResponse
import com.zenvalix.model.azaApi.config.EkomiResponse
import com.zenvalix.model.azaApi.config.MainMenuResponse
import com.zenvalix.model.azaApi.instagram.InstagramResponse
import com.zenvalix.model.azaApi.menu.MenuResponse
import com.zenvalix.model.azaApi.notifications.NotificationToken
import com.zenvalix.model.azaApi.notifications.NotificationsResponse
import com.zenvalix.model.azaApi.opinion.AppOpinion
import com.zenvalix.model.azaApi.orders.OrdersData
import com.zenvalix.model.azaApi.product.AddReviewResponse
import com.zenvalix.model.azaApi.product.ProductReviewsResponse
import com.zenvalix.model.azaApi.product.ProductViewResponse
import com.zenvalix.model.azaApi.product.Review
import com.zenvalix.model.azaApi.productList.ProductListData
import com.zenvalix.model.azaApi.recommendations.RecommendationsResponse
import com.zenvalix.model.azaApi.returns.ReturnsAndExchangesResponse
import com.zenvalix.model.azaApi.search.SearchData
import com.zenvalix.model.azaApi.segmentation.RewardsSegmentationResponse
import com.zenvalix.model.azaApi.staticPages.StaticPage
import com.zenvalix.model.azaApi.stylization.StylizationSetResponse
import com.zenvalix.model.azaApi.user.LoginResponse
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.azaApi.user.SocialAgreement
import com.zenvalix.model.azaApi.wishlist.RewardsCouponResponse
import com.zenvalix.model.orderDetails.OrderDetailsResponse
import com.zenvalix.navigation.deeplink.RedirectUrlResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody

/**
 * An implementation must also provide every method of the nine inherited interfaces, so one object
 * can be passed wherever any of those narrower types is expected.
 */
interface AzaApiConnectionInterface : HomePageApi, UserApi,
    WishlistApi, CartApi, LoginApi, ReturnApi, AddressApi,
    CheckoutApi, LiveApi {
    /**
     * categoryId and pageNumber may be null, and searchQuery defaults to null, so callers may omit
     * it. Because filter is a MutableMap, the signature lets an implementation change the caller's
     * map.
     */
    fun getProducts(
        categoryId: Int?,
        sort: Sort,
        pageNumber: Int?,
        params: List<String>,
        filter: MutableMap<String, Any>,
        searchQuery: String? = null
    ): Single<ProductListData>

    fun getHotDeals(): Single<HotDealResponse>

    fun getProductById(productId: Long?): Single<ProductViewResponse>

    fun getStylization(productId: Long): Single<StylizationSetResponse>

    /**
     * The three recommendation calls differ only in parameters: this one takes a category and a
     * page, the next takes only a page, and the third takes neither.
     */
    fun getRecommendationProducts(productId: Long, categoryId: Int?, pageNumber: Int?): Single<RecommendationsResponse>

    fun getRecommendationProductsNew(productId: Long, pageNumber: Int?): Single<RecommendationsResponse>

    fun getRecommendationProductsNewWithoutPage(productId: Long): Single<RecommendationsResponse>

    /**
     * The result is a raw String, not a parsed model, so callers must interpret its content
     * themselves.
     */
    fun getProductSizeTable(productId: Long?): Single<String>

    fun subscribeToNewsletter(data: NewsletterPost): Single<ResponseModelBase>

    fun getMyPoints(): Single<MyPointsResponse>

    fun addThumb(id: Long): Single<ResponseModelBase>

    fun getMyReturnsAndExchanges(): Single<ReturnsAndExchangesResponse>

    /**
     * Cancelling needs both the numeric order id and a separate token string.
     */
    fun cancelOrder(id: Long, token: String): Single<CancelOrderResponse>

    /**
     * limit defaults to null, so a caller that omits it passes null and leaves the limit to the
     * implementation.
     */
    fun search(phrase: String, limit: Int? = null): Single<SearchData>

    fun addAppOpinion(opinion: AppOpinion): Single<ResponseModelBase>

    fun getNotificationHistory(): Single<NotificationsResponse>

    fun setNotificationAsReadById(id: String): Single<ResponseModelBase>

    fun setUserTokenDevice(request: NotificationToken): Single<ResponseModelBase>

    fun getOrderDetails(id: Long): Single<OrderDetailsResponse>

    fun subscribeProduct(subscribeProductSizeId: SubscribeProductRequest): Single<ResponseModelBase>

    fun menu(): Single<MainMenuResponse>

    fun promotionAndCoupon(): Single<PromotionResponse>

    fun promotionDetails(promoId: Int): Single<PromotionDetailsResponse>

    /**
     * Both the order id and the success flag may be null, so implementations must accept either
     * being absent.
     */
    fun getPaymentResult(orderId: String?, success: Boolean?): Single<CheckoutOrderSummaryResponse>

    fun getCoupon(promotionId: CouponRequest): Single<CouponResponse>

    /**
     * The token is passed apart from the request body rather than inside it.
     */
    fun resetPassword(token: String, body: ResetPasswordRequest): Single<ResponseModelBase>

    fun addReview(productId: Long, review: Review): Single<AddReviewResponse>

    fun rewardsProgramCoupon(): Single<RewardsCouponResponse>

    fun getContactData(): Single<ContactData>

    fun getContactFormData(): Single<ContactForm>

    fun contactData(form: ContactFormBody): Single<ContactFormResponse>

    /**
     * page is required, while limit defaults to null like in search.
     */
    fun getInstagram(page: Int, limit: Int? = null): Single<InstagramResponse>

    fun loadCookieSetting(): Single<CookieSettingsResponse>

    fun logCookies()

    fun updateCookiesInfo()

    fun loadBar(): Single<Bar>

    fun loadMenu(): Single<MenuResponse>

    fun getStaticPage(pageId: Long): Single<StaticPage>

    fun rewardsProgramSegmentation(): Single<RewardsSegmentationResponse>

    /**
     * Takes both the agreement and the social login data and answers with a LoginResponse, the
     * same result type a login would produce.
     */
    fun socialAcceptConditions(agreement: SocialAgreement, loginSocial: LoginSocial): Single<LoginResponse>

    fun getProductReviews(id: Long, page: Int): Single<ProductReviewsResponse>

    fun addReviewThumb(reviewId: Long): Single<ResponseModelBase>

    fun getPayPoInfo(): Single<PayPoInfoResponse>

    fun sendMarketingEditionLink(email: EditionLinkRequest): Single<ResponseModelBase>

    fun getEkomiInfo(): Single<EkomiResponse>

    fun getInformationFromUrl(slug: String): Single<RedirectUrlResponse>

    /**
     * The order id is a Long here, while cancelPayUOrder and checkPayUStatus take a String, so
     * callers holding one form must convert it.
     */
    fun getPayURedirectUrl(orderId: Long): Single<String>

    fun cancelPayUOrder(orderId: String): Single<ResponseModelBase>

    /**
     * A Completable carries no value, so subscribers learn only whether clearing succeeded or
     * failed.
     */
    fun clearCart(): Completable

    fun checkPayUStatus(orderId: String): Single<PayUStatusResponse>

    /**
     * The star projection means callers receive a value of unknown type and must cast it or ignore
     * it.
     */
    fun searchProductsByImage(image: MultipartBody.Part): Single<*>

    fun getOrders(): Single<OrdersData>

    /**
     * There are no parameters, so the token this call uses is not supplied by the caller.
     */
    fun setToken(): Single<ResponseModelBase>

    fun sendCancellationReasons(id: Long, request: CancelOrderReasonRequest):Single<ResponseModelBase>
}
