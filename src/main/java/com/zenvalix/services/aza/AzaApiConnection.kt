/*
 * Wraps the shop's REST API in RxJava Singles over one OkHttp client and one Retrofit proxy, both
 * built once in the constructor. The client has a 5 MB disk cache, a cookie jar seeded from
 * AzaCookieManager, body logging, fixed and login-dependent headers, basic credentials, and a
 * network interceptor that reads an App-Configuration header on GET responses. Each API method
 * forwards to the proxy and then adds shared post-processing: it unwraps Retrofit Response bodies,
 * copies refreshed tokens into PreferenceRepository, updates LoginManager after logins, posts
 * EventBus session and cache events, and subscribes on the IO scheduler. Cookies set by the server
 * stay in the shared CookieManager until updateCookiesInfo hands one per name back to
 * AzaCookieManager.
 */
package com.zenvalix.services.aza

import com.zenvalix.events.EventBus
import com.zenvalix.events.model.AppEvents
import com.zenvalix.events.model.CacheEvents
import com.zenvalix.events.model.SessionEvents
import com.zenvalix.manager.AzaCookieManager
import com.zenvalix.manager.IEnvironmentHelper
import com.zenvalix.manager.LanguageManager
import com.zenvalix.manager.analytics.SunriseManager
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
import com.zenvalix.model.azaApi.config.AppConfigurationHeaders
import com.zenvalix.model.azaApi.config.Bar
import com.zenvalix.model.azaApi.config.ConfigResponse
import com.zenvalix.model.azaApi.config.ContactData
import com.zenvalix.model.azaApi.config.ContactForm
import com.zenvalix.model.azaApi.config.ContactFormBody
import com.zenvalix.model.azaApi.config.ContactFormResponse
import com.zenvalix.model.azaApi.config.CookieSettingsResponse
import com.zenvalix.model.azaApi.config.EkomiResponse
import com.zenvalix.model.azaApi.config.MainMenuResponse
import com.zenvalix.model.azaApi.homepage.HomePageResponse
import com.zenvalix.model.azaApi.instagram.InstagramResponse
import com.zenvalix.model.azaApi.menu.MenuResponse
import com.zenvalix.model.azaApi.notifications.NotificationToken
import com.zenvalix.model.azaApi.notifications.NotificationsResponse
import com.zenvalix.model.azaApi.opinion.AppOpinion
import com.zenvalix.model.azaApi.orders.AddReorderItemsRequest
import com.zenvalix.model.azaApi.orders.OrdersData
import com.zenvalix.model.azaApi.orders.ReorderResponse
import com.zenvalix.model.azaApi.payment.OrderSummary
import com.zenvalix.model.azaApi.product.AddReviewResponse
import com.zenvalix.model.azaApi.product.ProductReviewsResponse
import com.zenvalix.model.azaApi.product.ProductViewResponse
import com.zenvalix.model.azaApi.product.Review
import com.zenvalix.model.azaApi.productList.ProductListData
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
import com.zenvalix.model.azaApi.search.SearchData
import com.zenvalix.model.azaApi.search.SearchDataResponse
import com.zenvalix.model.azaApi.segmentation.RewardsSegmentationResponse
import com.zenvalix.model.azaApi.staticPages.StaticPage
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
import com.zenvalix.repository.GenderRepository
import com.zenvalix.repository.LoginManager
import com.zenvalix.repository.PreferenceRepository
import com.zenvalix.services.BasicAuthInterceptor
import com.zenvalix.stream.model.BannerLiveResponse
import com.zenvalix.stream.model.LoginLiveResponse
import com.zenvalix.util.Constant
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.URI
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

/**
 * Implements both connection interfaces over a single Retrofit proxy. The injected language, login
 * and analytics collaborators are read for every request's headers. Preferences, LoginManager and
 * the EventBus are written from response handlers, so session state changes as a side effect of
 * ordinary API calls.
 */
@Suppress("UNCHECKED_CAST")
class AzaApiConnection(private val environmentHelper: IEnvironmentHelper,
                       private val preferenceRepository: PreferenceRepository,
                       private val azaCookieManager: AzaCookieManager,
                       private val languageManager: LanguageManager,
                       private val loginManager: LoginManager,
                       private val genderRepository: GenderRepository,
                       private val cacheDir: File) : AzaApiConnectionInterface, AzaApiManagersInterface {

    companion object {

        /**
         * Page size used when callers pass no limit to search or getInstagram, and the fixed page
         * size for every getProducts request.
         */
        const val DEFAULT_LIMIT: Int = 50
        /**
         * Page size for the two paged recommendation endpoints.
         */
        const val RECOMMENDATION_LIMIT = 10
        /**
         * Item count for the single unpaged recommendation request in
         * getRecommendationProductsNewWithoutPage.
         */
        const val RECOMMENDATION_IXLERA_LIMIT = 50
    }

    /**
     * Plain Gson used only to parse the App-Configuration header in appConfigurationInterceptor.
     * The lenient instance built in init shadows this name there and is given only to Retrofit.
     */
    private var gson = Gson()

    /**
     * Shared cookie store: both the OkHttp cookie jar and the JVM default CookieHandler point at
     * it, and updateCookiesInfo and logCookies read its store directly.
     */
    val cookieManager = CookieManager()

    /**
     * Retrofit-generated proxy, assigned once in init; every API method below goes through it.
     */
    private val azaApiRetrofitInterface: AzaApiRetrofitInterface

    /**
     * Key under which getProducts nests the caller's filter map inside the extra data map.
     */
    val cFILTER = "filter"
    /**
     * Key for the selected sort type in that same data map, added only when a sort type is set.
     */
    val SORT_OPTION = "sort_option"
    /**
     * Separator between key and value in each getProducts param string.
     */
    val cFILTERSPLIT = "="

    init {



        val appConfigurationInterceptor = appConfigurationInterceptor()
        val headersInterceptor = headerInterceptor()
        // Built from the environment's API credentials and added as the last application
        // interceptor, after the header interceptor.
        val basicInterceptor = BasicAuthInterceptor(environmentHelper.apiUserName, environmentHelper.apiPassword)

        // Logs at BODY level, so headers and full request and response bodies go to Timber under
        // the AZAAPI tag. As the first application interceptor it sees each request before the
        // header and credential interceptors add to it.
        val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.tag("AZAAPI").d(message) }
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // ACCEPT_ALL lets the store keep every cookie the server sets, regardless of the domain it
        // names.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        // Restores cookies previously held by AzaCookieManager, each registered against the API
        // base URI so the jar sends them from the first request. A null result restores nothing.
        val cookies = azaCookieManager.getCookie()
        cookies?.forEach {
            cookieManager.cookieStore.add(URI.create(environmentHelper.apiUrl), it)
        }
        // Makes this manager the process-wide default, so HttpURLConnection-based code in the same
        // process shares these cookies.
        CookieHandler.setDefault(cookieManager)
        // Bridges the java.net store to OkHttp, so OkHttp and the default handler read and write
        // the same cookies.
        val cookieJar = JavaNetCookieJar(cookieManager)
        // Application interceptors run in the order added (logging, headers, basic credentials)
        // and then hit the 1024 * 1024 * 5 byte cache. The configuration interceptor is a network
        // interceptor, so it runs after the cache and is skipped when a response is served from
        // cache. Connect and write time out after 10 s and reads after 15 s.
        val client = OkHttpClient.Builder()
                .cache(Cache(cacheDir, 1024 * 1024 * 5))
                .cookieJar(cookieJar)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(headersInterceptor)
                .addNetworkInterceptor(appConfigurationInterceptor)
                .addInterceptor(basicInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        // Lenient parsing tolerates slightly malformed JSON from the API. This local instance
        // shadows the gson field and is used only by Retrofit's converter.
        val gson = GsonBuilder()
                .setLenient()
                .setPrettyPrinting()
                .create()
        // baseUrl comes from the same apiUrl used to seed cookies, and Retrofit rejects a base URL
        // that does not end with a slash. The plain RxJava3 adapter makes calls synchronous, so
        // each request runs on whatever thread subscribes.
        val retrofit = Retrofit.Builder()
                .baseUrl(environmentHelper.apiUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build()
        azaApiRetrofitInterface = retrofit.create(AzaApiRetrofitInterface::class.java)
    }

    /**
     * Collapses the store to one cookie per name, keeping the last one the store lists. For
     * example, two cookies named X from different domains leave only the later one. That list goes
     * to AzaCookieManager.
     */
    override fun updateCookiesInfo() {
        val cookies = cookieManager.cookieStore.cookies.groupBy {
            it.name
        }.map {
            it.value.last()
        }
        azaCookieManager.updateCakePhpValue(cookies)
    }

    /**
     * Debug dump of the store at error level under the COOKIE tag: the count first, then each
     * cookie's name and value.
     */
    override fun logCookies() {
        Timber.tag("COOKIE").e("Size: ${cookieManager.cookieStore.cookies.size}")
        cookieManager.cookieStore.cookies.forEach {
            Timber.tag("COOKIE").e("${it.name} => ${it.value}")
        }
    }

    /**
     * Builds the network interceptor that inspects responses for an App-Configuration JSON header
     * and turns it into app state.
     */
    private fun appConfigurationInterceptor(): Interceptor {
        return Interceptor {
            val request = it.request()
            // The request is forwarded unchanged. Only the response headers are read, and the
            // response is returned as is.
            val response = it.proceed(it.request())
            // Only GET responses touch the flags; POST and other methods leave them as they were.
            if(request.method == "GET") {
                val configString = response.headers["App-Configuration"]
                if (configString != null) {
                    // A header that is not valid JSON makes Gson throw inside the interceptor,
                    // which fails that call.
                    val config = gson.fromJson(configString, AppConfigurationHeaders::class.java)
                    // The maintenance event is posted on every GET response that carries the flag,
                    // so subscribers can receive it repeatedly.
                    if (config.maintenanceBreak) {
                        EventBus.post(AppEvents.MaintenanceBreak)
                    }
                    // Ixlera recommendations stay on unless the server disables them. For example,
                    // ixleraDisable true stores false.
                    preferenceRepository.isShouldUseIxleraRecommendation = !config.ixleraDisable
                } else {
                    // A GET response without the header re-enables them, so the flag follows the
                    // most recent network GET.
                    preferenceRepository.isShouldUseIxleraRecommendation = true
                }
            }
            response
        }
    }

    /**
     * Builds the application interceptor that adds JSON content headers, the app version code, the
     * language, the SunriseManager id and, when available, the auth token to each request.
     */
    private fun headerInterceptor(): Interceptor {
        return Interceptor {
            val request = it.request()
            // addHeader appends a value rather than replacing one. The language and analytics id
            // are read on every request, so a change applies from the next call.
            val builder = request.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("AndroidVersionCode", "665")
                    .addHeader("Accept-Language", languageManager.languageHeaderValue)
                    .addHeader("snrs-uuid", SunriseManager.getID())

            // The bearer token is attached only while LoginManager reports it can log in; guests
            // send no X-Auth-Token.
            if (loginManager.canLogIn) {
                builder.addHeader("X-Auth-Token", "Bearer ${loginManager.currentToken}")
            }
            it.proceed(builder.build())
        }
    }

    /**
     * HOME
     */

    override fun loadHomepage(kind: Int, hash: String?): Single<HomePageResponse> {
        // The kind index is shifted by one before sending (kind 0 goes out as 1), together with
        // the homepage type constant and the optional hash.
        return azaApiRetrofitInterface.loadHomepage(kind + 1, Constant.TYPE_HOMEPAGE, hash)
                .applyCache()
                .defaultThreads()
    }

    /**
     * LOGIN
     */

    override fun loginUser(login: Login): Single<LoginResponse> {
        // Post-processing with the Login credentials stores the token and the email and password
        // on success, and posts session and cache events.
        return azaApiRetrofitInterface.loginUser(login)
                .userLoggedInActions(login)
                .defaultThreads()
    }

    override fun loginUserViaSocialMedia(loginSocial: LoginSocial): Single<LoginResponse> {
        return azaApiRetrofitInterface.loginUserWithSocialMedia(loginSocial)
                .userLoggedInActions(loginSocial)
                .defaultThreads()
    }

    override fun socialAcceptConditions(agreement: SocialAgreement, loginSocial: LoginSocial): Single<LoginResponse> {
        // The agreement reply goes through the social-login handler, so a successful LoginResponse
        // logs in with the loginSocial data passed alongside.
        return azaApiRetrofitInterface.socialAcceptConditions(agreement)
                .userLoggedInActions(loginSocial)
                .defaultThreads()
    }

    /**
     * Copies a refreshed token from a successful response into preferences and marks the user
     * logged in. Failed responses, or a null token, leave preferences alone. The response is
     * always passed on unchanged.
     */
    private fun <T : ResponseModelBase> Single<T>.saveToken(): Single<T> {
        return map {
            if (it.isStatusSuccess) {
                it.token?.let { token ->
                    preferenceRepository.saveUserToken(token.token)
                    preferenceRepository.saveExpires(token.expires)
                    preferenceRepository.saveUserLogIn()
                }
            }
            it
        }
    }


    /**
     * Post-processing for email and password sign-in. A successful LoginResponse updates
     * LoginManager and stores its token data, and any successful response then marks the user
     * logged in and saves the email and password. A failed response posts the Guest state. Every
     * response, success or not, posts CacheEvents.User.State before being returned.
     */
    private fun <T : ResponseModelBase> Single<T>.userLoggedInActions(login: Login): Single<T> {
        return map {
            if (it.isStatusSuccess) {
                if (it is LoginResponse) {
                    loginManager.loginWithFullData(it, login)
                    it.data?.let { token ->
                        preferenceRepository.saveUserToken(token.token)
                        preferenceRepository.saveExpires(token.expires)
                        preferenceRepository.saveUserLogIn()
                    }
                }
                preferenceRepository.saveUserLogIn()
                preferenceRepository.saveUserLoginData(login.email, login.password)
            }
            if (!it.isStatusSuccess) {
                EventBus.post(SessionEvents.UserSession.State.Guest)
            }
            EventBus.post(CacheEvents.User.State)
            it
        }
    }

    /**
     * Post-processing for social sign-in. Only a successful LoginResponse whose token data also
     * reports success stores the token, expiry, login flag and the provider's auth token. Unlike
     * the email variant, it posts no events and changes nothing on failure.
     */
    private fun <T : ResponseModelBase> Single<T>.userLoggedInActions(loginSocial: LoginSocial): Single<T> {
        return map {
            if (it.isStatusSuccess && it is LoginResponse) {
                loginManager.loginWithFullSocialData(it, loginSocial)
                it.data?.let { token ->
                    if (token.isStatusSuccess) {
                        preferenceRepository.saveUserToken(token.token)
                        preferenceRepository.saveExpires(token.expires)
                        preferenceRepository.saveUserLogIn()
                        preferenceRepository.saveSocialUserLoginData(loginSocial.authToken, loginSocial.provider)
                    }
                }
            }
            it
        }
    }

    /**
     * REGISTER
     */

    override fun registerUser(register: Register): Single<RegisterResponse> {
        // flatMap runs whenever the registration call emits, whatever its status field says. An
        // error from the chained login fails the whole Single even if registration itself
        // succeeded.
        return azaApiRetrofitInterface.registerUser(register)
                .flatMap { data ->
                    // Log the new user in, but hand back the registration response
                    loginUser(Login(register.email, register.password)).map { data }
                }
                .defaultThreads()
    }

    override fun addOrUpdateInvoiceAddress(address: InvoiceAddress): Single<InvoiceAddressResponse> {
        // Only moves the call to the IO scheduler; no token or event handling is applied.
        return azaApiRetrofitInterface.addOrUpdateInvoiceAddress(address).subscribeOn(Schedulers.io())
    }

    override fun addOrUpdateShipmentAddress(address: RequestMultiAddress): Single<ShipmentAdressResponse> {
        return azaApiRetrofitInterface.addOrUpdateShipmentAddress(address).subscribeOn(Schedulers.io())
    }

    override fun editPassword(passwordToEdit: PasswordToEdit): Single<ResponseModelBase> {
        // subscribeOn affects the whole upstream wherever it sits, so defaultThreads after
        // saveToken still runs both the call and the token save on an IO thread.
        return azaApiRetrofitInterface.changePassword(passwordToEdit)
                .saveToken()
                .defaultThreads()
    }

    override fun editEmail(emailToEdit: EmailToEdit): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.changeEmail(emailToEdit)
                .saveToken()
                .defaultThreads()
                .doOnSuccess {
                    // Runs after the token save; LoginManager's email changes only when the server
                    // reports success.
                    if (it.isStatusSuccess) {
                        loginManager.updateEmail(emailToEdit.email)
                    }
                }
    }

    override fun updateUserProfile(userProfile: UserProfile): Single<UserProfileResponse> {
        // userUpdateActions posts UserUpdate once the Single terminates or is disposed, on success
        // and error alike.
        return azaApiRetrofitInterface.updateProfile(userProfile)
                .userUpdateActions()
                .saveToken()
                .defaultThreads()
    }

    /**
     * Same chain as updateUserProfile, so changed agreements also trigger the UserUpdate event.
     */
    override fun updateUserAgreements(agreementsToUpdate: AgreementsToUpdate): Single<UserProfileResponse> {
        return azaApiRetrofitInterface.updateUserAgreements(agreementsToUpdate)
                .userUpdateActions()
                .saveToken()
                .defaultThreads()
    }

    override fun getContactData(): Single<ContactData> {
        // Unwraps the Retrofit Response body, then exposes only its data field.
        return azaApiRetrofitInterface.getContactData()
                .applyCache()
                .defaultThreads()
                .map { it.data }
    }

    override fun contactData(form: ContactFormBody): Single<ContactFormResponse> {
        return azaApiRetrofitInterface.postContactFormData(form)
                .defaultThreads()
    }

    override fun getContactFormData(): Single<ContactForm> {
        return azaApiRetrofitInterface.getContactFormData()
                .applyCache()
                .defaultThreads()
                .map { it.data }
    }

    override fun loadUserProfile(): Single<UserProfileResponse> {
        // Here the token is saved before userUpdateActions, so the UserUpdate event fires after
        // the token has been stored. The trailing map passes the value through unchanged.
        return azaApiRetrofitInterface.loadUserProfile()
                .saveToken()
                .userUpdateActions()
                .defaultThreads()
                .map { it }
    }

    override fun loadMenu(): Single<MenuResponse> {
        return azaApiRetrofitInterface.loadMenu()
                .defaultThreads()
    }

    override fun loadCart(isCartView: Boolean): Single<CartResponse> {
        // Sends true for the cart view and null otherwise, never false.
        return azaApiRetrofitInterface.loadCart(if (isCartView) true else null)
                .saveToken()
                .defaultThreads()
    }

    override fun loadWishlist(): Single<WishlistResponse> {
        return azaApiRetrofitInterface.loadWishlist().saveToken().defaultThreads()
    }

    override fun getPayPoInfo(): Single<PayPoInfoResponse> {
        return azaApiRetrofitInterface.getPayPoInfo().defaultThreads()
    }

    override fun getEkomiInfo(): Single<EkomiResponse> {
        return azaApiRetrofitInterface.getEkomiInfo().defaultThreads()
    }

    override fun setAddressToCheckout(orderAddress: OrderAddress): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.setAddressToCheckout(orderAddress)
                .saveToken()
                .defaultThreads()
    }

    override fun getOrder(orderId: Long): Single<ReturnDetailsResponse> {
        return azaApiRetrofitInterface.getOrder(orderId)
                .saveToken()
                .defaultThreads()
    }

    override fun setReturnItems(items: ItemsToReturn): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.setReturnItems(items)
                .saveToken()
                .defaultThreads()
    }

    override fun placeReturn(orderId: Long, items: PlaceReturn): Single<PlaceResponse> {
        return azaApiRetrofitInterface.placeReturn(orderId, items)
                .saveToken()
                .defaultThreads()
    }

    override fun rewardsProgramCoupon(): Single<RewardsCouponResponse> {
        return azaApiRetrofitInterface.rewardsProgramCoupon()
                .saveToken()
                .defaultThreads()
    }

    override fun getInformationFromUrl(slug: String): Single<RedirectUrlResponse> {
        return azaApiRetrofitInterface.getInformationFromUrl(slug).defaultThreads()
    }

    /**
     * Uploads the image as a single multipart part with no token handling.
     */
    override fun searchProductsByImage(image: MultipartBody.Part): Single<SearchDataResponse> {
        return azaApiRetrofitInterface.searchProductsByImage(image)
                .defaultThreads()
    }

    override fun setToken(): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.setToken()
                .defaultThreads()
    }

    override fun getNotificationHistory(): Single<NotificationsResponse> {
        return azaApiRetrofitInterface.getNotificationHistory()
                .defaultThreads()
    }

    override fun setNotificationAsReadById(id: String): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.setNotificationAsReadById(id)
                .defaultThreads()
    }

    override fun setUserTokenDevice(request: NotificationToken): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.setUserTokenDevice(request).defaultThreads().saveToken()
    }

    override fun getReturnShipmentType(orderId: Long): Single<ReturnShipmentResponse> {
        return azaApiRetrofitInterface.getShipmentType(orderId)
                .saveToken()
                .defaultThreads()
    }

    override fun saveImage(orderId: Long, file: MultipartBody.Part): Single<PhotoResponse> {
        return azaApiRetrofitInterface.saveImage(orderId, file)
                .saveToken()
                .defaultThreads()
    }

    override fun cancelReturn(returnId: Long): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.cancelReturn(returnId)
                .saveToken()
                .defaultThreads()
    }

    override fun deleteImage(orderId: Long, photo: PhotoReturns): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.deleteImage(orderId, photo)
                .saveToken()
                .defaultThreads()
    }

    override fun getReturn(returnId: Int): Single<PendingReturnResponse> {
        return azaApiRetrofitInterface.getReturn(returnId)
                .saveToken()
                .defaultThreads()
    }

    override fun returnAuthorize(authorize: ReturnAuthorize): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.returnAuthorize(authorize)
                .defaultThreads()
    }

    override fun placeOrder(placeOrder: PlaceOrder): Single<PlaceOrderResponse> {
        // A successful order reply can carry a new token, which is stored before the caller
        // receives the result.
        return azaApiRetrofitInterface.placeOrder(placeOrder)
                .saveToken()
                .defaultThreads()
    }

    override fun getProductById(productId: Long?): Single<ProductViewResponse> {
        // productId!! throws NullPointerException when this is called with null. That happens
        // before any Single exists, so the caller gets a thrown exception rather than an error
        // signal.
        return azaApiRetrofitInterface.getProductById(productId!!)
                .applyCache()
                .defaultThreads()
    }

    override fun getProductSizeTable(productId: Long?): Single<String> {
        // Same null rule as getProductById; the body's data string is returned.
        return azaApiRetrofitInterface.getProductSizeTable(productId!!)
                .applyCache()
                .defaultThreads()
                .map { it.data }
    }

    override fun resetPassword(resetPassword: ResetPassword): Single<Boolean> {
        // Reduces the reply to its success flag, so a rejected reset yields false rather than an
        // error. Transport failures still fail the Single.
        return azaApiRetrofitInterface.resetPassword(resetPassword)
                .defaultThreads()
                .map { it.isStatusSuccess }
    }

    override fun addCoupon(coupon: Coupon): Single<CartResponse> {
        // No defaultThreads here, and the adapter is synchronous, so the request runs on the
        // subscribing thread and callers must pick a scheduler. The same holds for the other
        // coupon, points, cart and stylization calls below that lack it.
        return azaApiRetrofitInterface.addCoupon(coupon).saveToken()
    }

    override fun removeCoupon(): Single<CartResponse> {
        return azaApiRetrofitInterface.removeCoupon().saveToken()
    }

    override fun addPoints(points: Int): Single<CartResponse> {
        return azaApiRetrofitInterface.addPoints(Points(points)).saveToken()
    }

    override fun removePoints(): Single<CartResponse> {
        return azaApiRetrofitInterface.removePoints().saveToken()
    }

    override fun getStylizationData(productId: Long): Single<StylizationSetResponse> {
        // authHandler unwraps the Response body exactly as applyCache does, so a missing body
        // fails with NullPointerException.
        return azaApiRetrofitInterface.getStylization(productId).authHandler().saveToken()
    }

    override fun sendCheckStatusToApi(data: ActiveItemStateRequest): Single<CartResponse> {
        return azaApiRetrofitInterface.sendCheckStatusToApi(data)
                .authHandler()
                .saveToken()
                .defaultThreads()
    }

    override fun getDataToReorder(orderId: Long): Single<ReorderResponse> {
        return azaApiRetrofitInterface.getDataToReorder(orderId).authHandler().saveToken().defaultThreads()
    }

    override fun addItemList(request: AddReorderItemsRequest): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.addItemList(request).saveToken().defaultThreads()
    }

    override fun addProductToCart(sizeId: Long): Single<CartResponse> {
        // Adds one unit of the given size; the id is sent as a string.
        return azaApiRetrofitInterface.addProductToCart(ProductSizeForCartRequest(sizeId.toString(), 1)).authHandler().saveToken()
    }

    override fun changeSize(oldSizeId: Long, newSizeId: Long ): Single<CartResponse> {
        return azaApiRetrofitInterface.changeSize(ChangeProductSizeRequest(oldSizeId = oldSizeId, newSizeId = newSizeId)).authHandler().saveToken()
    }

    override fun addProductToWishlist(productId: Long): Single<WishlistResponse> {
        return azaApiRetrofitInterface.addProductToWishlist(ProductForWishlistRequest(productId)).authHandler().saveToken().defaultThreads()
    }

    override fun addProductsToWishlist(productsToChangeInWishlist: ProductsToChangeInWishlist): Single<WishlistResponse> {
        return azaApiRetrofitInterface.addProductsToWishlist(productsToChangeInWishlist).authHandler().saveToken().defaultThreads()
    }

    override fun deleteProductsFromWishlist(productsToChangeInWishlist: ProductsToChangeInWishlist): Single<WishlistResponse> {
        return azaApiRetrofitInterface.deleteProductsFromWishlist(productsToChangeInWishlist).authHandler().saveToken().defaultThreads()
    }

    override fun changeQuantityOfProductInCart(sizeId: Long, quantity: Int): Single<CartResponse> {
        // Sends the new quantity directly. For example, sizeId 42 with quantity 3 sends "42" and
        // 3.
        return azaApiRetrofitInterface.changeItemQuantity(ProductSizeForCartRequest(sizeId.toString(), quantity)).saveToken()
    }

    override fun deleteFromCart(sizeId: Long): Single<CartResponse> {
        // Only the size id is passed; the quantity takes the request class's default value.
        return azaApiRetrofitInterface.deleteProductFromCart(ProductSizeForCartRequest(sizeId.toString())).saveToken()
    }

    override fun deleteProductsListFromCart(sizeIds: List<Long>): Single<CartResponse> {
        // All ids go in one request body rather than one call per item.
        return azaApiRetrofitInterface.deleteProductsListFromCart(ProductSizeForCartListRequest(sizeIds)).saveToken()
    }

    override fun deleteFromWishList(productId: Long): Single<WishlistResponse> {
        return azaApiRetrofitInterface.deleteProductFromWishlist(productId).saveToken().defaultThreads()
    }

    override fun addReview(productId: Long, review: Review): Single<AddReviewResponse> {
        return azaApiRetrofitInterface.sendReview(productId, review).saveToken().defaultThreads()
    }

    override fun addAppOpinion(opinion: AppOpinion): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.sendAppOpinion(opinion).defaultThreads()
    }

    override fun search(phrase: String, limit: Int?): Single<SearchData> {
        // A null limit falls back to DEFAULT_LIMIT (50), and results are scoped to the department
        // of the last chosen gender.
        return azaApiRetrofitInterface.search(phrase, limit ?: DEFAULT_LIMIT, genderRepository.getLastGender().departmentId)
                .defaultThreads()
                .map { it.data }
    }

    override fun getStaticPage(pageId: Long): Single<StaticPage> {
        return azaApiRetrofitInterface.getStaticPage(pageId)
                .applyCache()
                .defaultThreads()
                .map { it.data }
    }

    override fun getPayURedirectUrl(orderId: Long): Single<String> {
        // Returns only the redirect URL field of the reply.
        return azaApiRetrofitInterface.getPayURedirectUrl(orderId)
                .defaultThreads()
                .map { it.redirectUrl }
    }

    override fun subscribeToNewsletter(data: NewsletterPost): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.subscribeToNewsletter(data).defaultThreads()
    }

    override fun sendMarketingEditionLink(email: EditionLinkRequest): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.sendMarketingEditionLink(email).defaultThreads()
    }

    override fun loadConfig(): Single<ConfigResponse> {
        return azaApiRetrofitInterface.config().applyCache().defaultThreads()
    }

    override fun loadCookieSetting(): Single<CookieSettingsResponse> {
        return azaApiRetrofitInterface.cookie().defaultThreads()
    }

    override fun getMyReturnsAndExchanges(): Single<ReturnsAndExchangesResponse> {
        return azaApiRetrofitInterface.getMyReturnsAndExchanges().defaultThreads()
    }

    override fun getStylization(productId: Long): Single<StylizationSetResponse> {
        return azaApiRetrofitInterface.getStylization(productId)
                .applyCache()
                .defaultThreads()
                .map { it }
    }

    override fun loadBar(): Single<Bar> {
        return azaApiRetrofitInterface.getBar()
                .applyCache()
                .defaultThreads()
                .map { it.data }
    }

    override fun removeUserAccount(agreementsToUpdate: AgreementsToUpdate): Single<Boolean> {
        // Returns just the success flag; any token in the reply is still saved first.
        return azaApiRetrofitInterface.removeUserAccount(agreementsToUpdate)
                .saveToken()
                .defaultThreads()
                .map { it.isStatusSuccess }
    }

    override fun getInstagram(page: Int, limit: Int?): Single<InstagramResponse> {
        // A null limit becomes DEFAULT_LIMIT (50).
        return azaApiRetrofitInterface.getInstagram(page, limit ?: DEFAULT_LIMIT).applyCache().defaultThreads()
    }

    override fun getOrders(): Single<OrdersData> {
        return azaApiRetrofitInterface.getOrders()
                .saveToken()
                .defaultThreads()
                .map { it.data }
    }

    override fun getAddresses(): Single<MultiAddressResponse> {
        return azaApiRetrofitInterface.getAddresses().defaultThreads()
    }

    override fun addAddress(address: RequestMultiAddress): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.addAddress(address).defaultThreads()
    }

    override fun editAddress(address: RequestMultiAddress): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.editAddress(address).defaultThreads()
    }

    override fun deleteAddress(addressId: Long): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.deleteAddress(addressId).defaultThreads()
    }

    override fun setActiveAddress(id: Long): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.setActiveAddress(id).defaultThreads()
    }

    override fun getCheckout(): Single<CheckoutResponse> {
        return azaApiRetrofitInterface.getCheckout().defaultThreads()
    }

    override fun getProductReviews(id: Long, page: Int): Single<ProductReviewsResponse> {
        return azaApiRetrofitInterface.getProductReviews(id, page).defaultThreads()
    }

    override fun addThumb(id: Long): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.addThumb(id).defaultThreads()
    }

    override fun resetPassword(token: String, body: ResetPasswordRequest): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.resetPassword(token, body).saveToken().defaultThreads()
    }

    override fun subscribeProduct(subscribeProductSizeId: SubscribeProductRequest): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.subscribeProduct(subscribeProductSizeId).defaultThreads()
    }

    override fun checkPayUStatus(orderId: String): Single<PayUStatusResponse> {
        return azaApiRetrofitInterface.getPayUStatus(orderId).defaultThreads()
    }

    override fun cancelPayUOrder(orderId: String): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.cancelPayU(orderId).defaultThreads()
    }

    override fun getHotDeals(): Single<HotDealResponse> {
        return azaApiRetrofitInterface.getHotDeals().defaultThreads()
    }

    override fun getPaymentResult(orderId: String?, success: Boolean?): Single<CheckoutOrderSummaryResponse> {
        // success true sends "success"; false or null sends "error". The order id string is parsed
        // to Long, with null becoming 0, so "1234" sends 1234. A non-numeric id throws
        // NumberFormatException at call time.
        return azaApiRetrofitInterface.orderSummary(OrderSummary(if (success == true) "success" else "error", orderId?.toLong() ?: 0L)).defaultThreads()
    }

    /**
     * Every error, network or HTTP, is replaced by completion, so callers see the Completable
     * finish whether or not the cart was cleared.
     */
    override fun clearCart(): Completable = azaApiRetrofitInterface.clearCart().subscribeOn(Schedulers.io()).onErrorResumeNext { Completable.complete() }

    override fun getRecommendationProducts(productId: Long, categoryId: Int?, pageNumber: Int?): Single<RecommendationsResponse> {
        // Requests pages of RECOMMENDATION_LIMIT (10); a null page number or category is passed
        // through as is.
        return azaApiRetrofitInterface.getRecommendedProducts(productId, pageNumber, RECOMMENDATION_LIMIT, categoryId).applyCache().defaultThreads()
    }

    override fun getRecommendationProductsNew(productId: Long, pageNumber: Int?): Single<RecommendationsResponse> {
        return azaApiRetrofitInterface.getRecommendedProductsNew(productId, pageNumber, RECOMMENDATION_LIMIT).applyCache().defaultThreads()
    }

    override fun getRecommendationProductsNewWithoutPage(productId: Long): Single<RecommendationsResponse> {
        // Fetches RECOMMENDATION_IXLERA_LIMIT (50) items in one unpaged request.
        return azaApiRetrofitInterface.getRecommendedProductsNewWithoutPage(productId, RECOMMENDATION_IXLERA_LIMIT).applyCache().defaultThreads()
    }

    /**
     * Builds a product list request from query-style param strings, a filter map and a sort. The
     * reply is normalised into a non-null list whose colors are prepared.
     */
    override fun getProducts(categoryId: Int?, sort: Sort, pageNumber: Int?, params: List<String>, filter: MutableMap<String, Any>, searchQuery: String?): Single<ProductListData> {
        val map = HashMap<String, String>()
        // Each param is split at the separator and the leading key plus separator is stripped. So
        // "size=M" maps size to M, "price=10=20" maps price to 10=20, and a param without a
        // separator such as "sale" maps sale to sale. A later param with the same key overwrites
        // an earlier one.
        params?.forEach { param ->
            var s = param.split(cFILTERSPLIT)
            map.put(s[0], param.replace(s[0] + cFILTERSPLIT, ""))
        }

        // The filter map and sort type travel together in this second map, separate from the
        // params map.
        val data = HashMap<String, Any>()
        data.put(cFILTER, filter)
        sort?.selectedSortE?.type?.let { data.put(SORT_OPTION, it)}

        // A search query switches the id to the last gender's department; otherwise the category
        // id, possibly null, is sent.
        val id = if(searchQuery!=null) {genderRepository.getLastGender().departmentId} else categoryId
        // Every page asks for DEFAULT_LIMIT (50) products, and the sort type is sent both as its
        // own argument and inside data.
        return azaApiRetrofitInterface.getProducts(searchQuery, pageNumber, DEFAULT_LIMIT, id , map , sort?.selectedSortE?.type, data)
            .applyCache()
            .defaultThreads()
            .map {
                // A reply without productListData becomes an empty list with zero counts instead
                // of an error.
                if(it.productListData != null) {
                    it.productListData.let { productListData ->
                        productListData.products.forEach { product ->
                            product.labels?.forEach { label -> label.prepareColors() }
                            // Label and color preparation runs inside map on the IO thread, before
                            // the list is emitted.
                            product.colors?.forEach { color -> color.prepareColors() }
                        }
                        productListData
                    }
                }else{
                    ProductListData(0,0, listOf())
                }
            }
    }


    /**
     * doFinally runs on success, error and disposal, so the local session is torn down even when
     * the server call fails.
     */
    override fun logout(): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.logout()
                .defaultThreads()
                .doFinally {
                    EventBus.post(SessionEvents.UserSession.State.UserLogout)
                    EventBus.post(CacheEvents.User.State)
                    // LoginManager.logout is started on an IO thread without waiting. The events
                    // above are posted before it finishes.
                    Completable.fromAction {
                        loginManager.logout()
                    }
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                }
    }

    override fun addReviewThumb(reviewId: Long): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.addReviewThumb(reviewId)
                .defaultThreads()
    }

    override fun menu(): Single<MainMenuResponse> {
        return azaApiRetrofitInterface.menu().defaultThreads()
    }

    override fun getMyPoints(): Single<MyPointsResponse> {
        return azaApiRetrofitInterface.getMyPoints()
                .defaultThreads()
    }

    override fun rewardsProgramSegmentation(): Single<RewardsSegmentationResponse> {
        return azaApiRetrofitInterface.rewardsProgramSegmentation()
                .applyCache()
                .defaultThreads()
    }

    override fun promotionAndCoupon(): Single<PromotionResponse> {
        return azaApiRetrofitInterface.promotionAndCoupons()
                .defaultThreads()
    }

    override fun promotionDetails(promoId: Int): Single<PromotionDetailsResponse> {
        return azaApiRetrofitInterface.promotionDetails(promoId)
                .defaultThreads()
    }

    override fun getCoupon(promotionId: CouponRequest): Single<CouponResponse> {
        return azaApiRetrofitInterface.getCoupon(promotionId)
                .defaultThreads()
    }

    override fun cancelOrder(id: Long, token: String): Single<CancelOrderResponse> {
        return azaApiRetrofitInterface.cancelOrder(id, token).defaultThreads()
    }

    override fun getOrderDetails(id: Long): Single<OrderDetailsResponse> {
        return azaApiRetrofitInterface.getOrderDetails(id).defaultThreads()
    }

    override fun sendCancellationReasons(id: Long, request: CancelOrderReasonRequest): Single<ResponseModelBase> {
        return azaApiRetrofitInterface.sendCancellationReasons(id, request).defaultThreads()
    }

    override fun getLoginLive(): Single<LoginLiveResponse> {
        return azaApiRetrofitInterface.getLoginLive().saveToken().defaultThreads()
    }

    override fun getBannerLive(): Single<BannerLiveResponse> {
        return azaApiRetrofitInterface.getBannerLive().defaultThreads()
    }

    /**
     * Unwraps the Retrofit Response to its body. body() is null for non-2xx statuses, so such
     * replies fail the Single with NullPointerException.
     */
    private fun <T : Any> Single<Response<T>>.applyCache(): Single<T> {
        return map { it.body()!! }
    }

    /**
     * Same unwrapping as applyCache, used by the stylization, cart-state, reorder, add-to-cart,
     * size-change and wishlist calls.
     */
    private fun <T : Any> Single<Response<T>>.authHandler(): Single<T> {
        return map { it.body()!! }
    }

    /**
     * Subscribes the chain on the IO scheduler, and results are delivered on that thread too, so
     * UI callers must switch threads themselves.
     */
    private fun <T : Any> Single<T>.defaultThreads(): Single<T> {
        return subscribeOn(Schedulers.io())
    }

    /**
     * Attaches the UserUpdate broadcast to profile calls; doFinally fires it after the terminal
     * event is delivered, or on disposal.
     */
    private fun Single<UserProfileResponse>.userUpdateActions(): Single<UserProfileResponse> {
        return doFinally { EventBus.post(SessionEvents.UserSession.UserUpdate) }
    }
}
