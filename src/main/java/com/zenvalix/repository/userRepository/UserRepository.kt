/*
 * Caches the signed-in user's profile as the latest profile response in one BehaviorProcessor,
 * which both successes and errors pass through. It exposes that cache as Rx flows, LiveData and
 * synchronous getters. Profile calls to UserApi are wrapped into AzaResponse and pushed into the
 * processor. Address and email changes refetch the profile afterwards. mapLoginState keeps the
 * LoginManager flag in step with each mapped response. Logout and account removal replace the
 * cached response with an unauthorized error.
 */
package com.zenvalix.repository.userRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.zenvalix.manager.analytics.AnalyticsManager
import com.zenvalix.model.analitics.AnalyticsItem
import com.zenvalix.model.azaApi.AzaResponse
import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.address.InvoiceAddress
import com.zenvalix.model.azaApi.address.MultiAddress
import com.zenvalix.model.azaApi.address.RequestMultiAddress
import com.zenvalix.model.azaApi.mapAzaResponse
import com.zenvalix.model.azaApi.user.AgreementsToUpdate
import com.zenvalix.model.azaApi.user.EmailToEdit
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.model.azaApi.user.LoginResponse
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.azaApi.user.Register
import com.zenvalix.model.azaApi.user.RegisterResponse
import com.zenvalix.model.azaApi.user.User
import com.zenvalix.model.azaApi.user.UserProfile
import com.zenvalix.model.azaApi.user.UserProfileResponse
import com.zenvalix.repository.LoginManager
import com.zenvalix.services.ErrorType
import com.zenvalix.services.aza.UserApi
import com.zenvalix.services.readErrors
import com.zenvalix.stream.model.LoginLive
import com.zenvalix.stream.model.LoginLiveResponse
import com.zenvalix.util.helpers.UserPreferenceHelper
import com.zenvalix.utils.callAndIgnoreResponse
import com.zenvalix.utils.filterError
import com.zenvalix.utils.filterSuccess
import com.zenvalix.utils.mapNotNull

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.schedulers.Schedulers

class UserRepository constructor(
    private val loginManager: LoginManager,
    private val apiDataSource: UserApi,
    private val preferencesHelper: UserPreferenceHelper,
    private val userLogoutHelper: IUserLogoutHelper
) {
    /**
     * The JvmName on the getter keeps it from clashing with getUserUid() below. When setUserId was
     * never called, the uid comes from the cached profile.
     */
    var userUid: String? = null
        @JvmName("userUidValue") get() {
            return field ?: getLastData()?.userProfile?.uid
        }

    var loginLive: LoginLive? = null
    var session: String? = null

    /**
     * The processor replays its latest response to new subscribers, and its value field is read
     * synchronously by every getter here. Replacing that value is the only way the cached user
     * changes.
     */
    private val lastApiResponseStream = BehaviorProcessor.create<AzaResponse<UserProfileResponse>>()

    /**
     * Only successful responses whose data is non-null reach this flow, so error responses leave
     * user-derived streams silent.
     */
    private val dataStream: Flowable<User> =
        lastApiResponseStream.filterSuccess().mapNotNull { it.response.data }

    private val analyticsStream: Flowable<AnalyticsItem> =
        lastApiResponseStream.mapNotNull { it.response?.analyticsItem }

    val userLoggedInFlag: LiveData<Boolean> = loginManager.isLoggedInFlagLiveData

    /**
     * An error response emits nothing here, so observers keep the last successful user until a new
     * success arrives.
     */
    val user: LiveData<User> = LiveDataReactiveStreams.fromPublisher(dataStream)

    /**
     * userForRequestsMap is read only inside the switchMap lambda, which runs after construction,
     * so its later declaration is not read before it is set. When logged out, this emits null.
     */
    val userOrNull: LiveData<User?> =
        userLoggedInFlag.switchMap { loggedIn ->
            if (loggedIn) userForRequestsMap
            else liveData { emit(null) }
        }

    val isRewardsProgramMemberLive: LiveData<Boolean> =
        userLoggedInFlag.switchMap { loggedIn ->
            if (loggedIn) user.map { it.isRewardsProgramMember }
            else liveData { emit(false) }
        }

    /**
     * Being a getter, each read builds a fresh LiveData chain. Both distinctUntilChanged calls
     * stop repeated equal values, for example two logged-in emissions in a row.
     */
    val inviteUserToRewardsProgram: LiveData<Boolean>
        get() = userLoggedInFlag.distinctUntilChanged().switchMap { loggedIn ->
            if (loggedIn) user.map { !it.isRewardsProgramMember }
            else liveData { emit(false) }
        }.distinctUntilChanged()

    /**
     * Returns false when nothing is cached or the cached response carries no data.
     */
    fun isRewardsProgramMember(): Boolean =
        getLastData()?.isRewardsProgramMember ?: false

    private fun getLastData(): User? {
        return lastApiResponseStream.value?.response?.data
    }

    /**
     * Unlike user, this maps every response, including errors, so it can emit null after logout.
     */
    val userForRequestsMap: LiveData<User?> =
        LiveDataReactiveStreams.fromPublisher(lastApiResponseStream).map { it.response?.data }

    val shipmentAddress: LiveData<MultiAddress?> =
        LiveDataReactiveStreams.fromPublisher(dataStream.map { it.defaultShipmentAddress })

    // An error already held by the processor is skipped so that only new errors are delivered
    val errorStream: Flowable<AzaResponse.Error<UserProfileResponse>>
        get() {
            // Example: if the processor holds error E1, skip(1) drops that replayed E1, and a
            // later E2 still passes. If the cached value is a success, it is not skipped, but
            // filterError drops it anyway.
            val lastResponse = lastApiResponseStream.value
            val stream: Flowable<AzaResponse<UserProfileResponse>> =
                if (lastResponse != null && lastResponse.isError) lastApiResponseStream.skip(1)
                else lastApiResponseStream
            return stream.filterError()
        }

    val analyticsItem: AnalyticsItem? get() {
        return getLastData()?.analyticsItem
    }

    /**
     * Returns an empty string rather than null when there is no token.
     */
    fun getCurrentToken() = loginManager.currentToken.orEmpty()

    fun isUserLoggedIn() = loginManager.isLoggedInFlag

    /**
     * Every change to the login flag refreshes the analytics user properties, so the two never
     * drift apart.
     */
    private fun setUserLoggedIn(value: Boolean) {
        loginManager.setLoggedIn(value)
        AnalyticsManager.updateUserProperties()
    }

    fun getUserUid(): String? = userUid

    val userId: Long? get() {
        return getLastData()?.userProfile?.id
    }

    fun setUserId(userId: String) {
        userUid = userId
    }

    fun getUserEmail(): String? {
        return getLastData()?.userProfile?.email
    }

    fun getCheckAddressFilled(): Boolean {
        return getLastData()?.shipmentAddresses?.isNotEmpty() ?: false
    }

    /**
     * A user who does not want an invoice counts as filled. Otherwise at least one invoice address
     * is required.
     */
    fun getWantInvoiceFilled(): Boolean {
        return if (preferencesHelper.wantInvoice())
            getLastData()?.invoiceAddresses?.isNotEmpty() ?: false
        else true
    }

    fun getNotificationSwitch(): Boolean {
        return lastApiResponseStream.value?.response?.analyticsItem?.notificationSwitch
            ?: false
    }

    /**
     * The cached analytics item is mutated in place, and the same object is offered again so
     * subscribers see the new flag. With nothing cached, nothing is emitted, but the analytics
     * properties are still refreshed.
     */
    fun setNotificationSwitch(value: Boolean) {
        lastApiResponseStream.value.let { lastValue ->
            lastValue?.response?.analyticsItem?.notificationSwitch = value
            if (lastValue != null)
                lastApiResponseStream.offer(lastValue)
        }
        AnalyticsManager.updateUserProperties()
    }

    /**
     * A cached success is returned without a network call. An empty cache or a cached error
     * triggers fetchProfile.
     */
    fun fetchDataIfNeeded(): Single<AzaResponse<UserProfileResponse>> {
        return if (lastApiResponseStream.value is AzaResponse.Success)
            Single.just(lastApiResponseStream.value as AzaResponse.Success<UserProfileResponse>)
        else
            fetchProfile()
    }

    fun forceFetch(): Single<AzaResponse<UserProfileResponse>> {
        return fetchProfile()
    }

    /**
     * Every profile load, success or error, replaces the cached response before mapLoginState
     * updates the login flag.
     */
    private fun fetchProfile(): Single<AzaResponse<UserProfileResponse>> {
        return apiDataSource.loadUserProfile()
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess { updateLastApiCall(it) }
            .mapLoginState()
    }

    /**
     * This response is not stored in the processor, and the loginLive field is not set here.
     */
    fun loadLoginLive(): Single<AzaResponse<LoginLiveResponse>> {
        return apiDataSource.getLoginLive()
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess { }
            .mapLoginState()
    }

    fun updateProfile(userProfile: UserProfile): Single<AzaResponse<UserProfileResponse>> {
        return apiDataSource.updateUserProfile(userProfile)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess { updateLastApiCall(it) }
            .mapLoginState()
    }

    fun updateUserAgreements(
        agreementsToUpdate: AgreementsToUpdate
    ): Single<AzaResponse<UserProfileResponse>> {
        return apiDataSource.updateUserAgreements(agreementsToUpdate)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .doOnSuccess { updateLastApiCall(it) }
            .mapLoginState()
    }

    /**
     * The refetch runs whatever the mapped address response was, since flatMap receives errors as
     * values too. Callers therefore get the profile response, not the address result.
     */
    fun setInvoiceAddress(addressToUpdate: InvoiceAddress): Single<AzaResponse<UserProfileResponse>> {
        return apiDataSource.addOrUpdateInvoiceAddress(addressToUpdate)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .flatMap { fetchProfile() }
    }

    fun setShipmentAddress(address: RequestMultiAddress): Single<AzaResponse<UserProfileResponse>> {
        return apiDataSource.addOrUpdateShipmentAddress(address)
            .subscribeOn(Schedulers.io())
            .mapAzaResponse()
            .flatMap { fetchProfile() }
    }

    fun editEmail(emailToEdit: EmailToEdit): Single<AzaResponse<UserProfileResponse>> {
        return apiDataSource.editEmail(emailToEdit)
            .mapAzaResponse()
            .flatMap { fetchProfile() }
    }

    /**
     * forceFetch is handed to callAndIgnoreResponse, but the returned Single still carries the
     * login response. The login flag is set before that step runs.
     */
    fun loginUser(login: Login): Single<AzaResponse<LoginResponse>> {
        return apiDataSource.loginUser(login)
            .mapAzaResponse()
            .mapLoginState()
            .callAndIgnoreResponse { forceFetch() }
    }

    /**
     * Unlike loginUser, no profile refetch is chained here.
     */
    fun loginUserViaSocialMedia(loginSocial: LoginSocial): Single<AzaResponse<LoginResponse>> {
        return apiDataSource.loginUserViaSocialMedia(loginSocial)
            .mapAzaResponse()
            .mapLoginState()
    }

    /**
     * defer postpones the canUpdateToken check to subscription time. The !! relies on credentials
     * being present whenever canUpdateToken is true.
     */
    fun tryAutoLogin(): Completable {
        return Completable.defer {
            if (loginManager.canUpdateToken)
                loginUser(loginManager.credentials!!).ignoreElement()
            else Completable.error(IllegalStateException())
        }.subscribeOn(Schedulers.io())
    }

    /**
     * onErrorReturn turns a failed server logout into an empty response, so local logout still
     * runs. The cache becomes an unauthorized error, the flag is cleared, the helper runs with the
     * screen name, and loginLive is dropped.
     */
    fun logoutUser(screenName: String): Completable {
        return apiDataSource.logout()
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ResponseModelBase() }
            .mapAzaResponse()
            .doOnSuccess { updateLastApiCall(AzaResponse.Error(ResponseModelBase.fromErrorType(ErrorType.UNAUTHORIZED))) }
            .flatMapCompletable {
                setUserLoggedIn(false)
                userLogoutHelper(screenName)
                loginLive = null
                Completable.complete()
            }
    }

    /**
     * The login flag becomes the negation of the result: true means the account was removed and
     * the user is logged out. The unauthorized error is pushed whatever the Boolean is.
     */
    fun removeUserAccount(agreementsToUpdate: AgreementsToUpdate): Single<Boolean> {
        return apiDataSource.removeUserAccount(agreementsToUpdate)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                setUserLoggedIn(!it)

                updateLastApiCall(
                    AzaResponse.Error(ResponseModelBase.fromErrorType(ErrorType.UNAUTHORIZED))
                )
            }
    }

    /**
     * No mapLoginState here, so registering does not itself change the login flag.
     */
    fun registerUser(register: Register): Single<AzaResponse<RegisterResponse>> {
        return apiDataSource.registerUser(register)
            .mapAzaResponse()
            .callAndIgnoreResponse { forceFetch() }
    }

    private fun updateLastApiCall(call: AzaResponse<UserProfileResponse>) {
        lastApiResponseStream.offer(call)
    }

    /**
     * Thrown failures clear the flag only when readErrors reports UNAUTHORIZED; other failures
     * leave it unchanged. Mapped results set it to true for success and false for an error result.
     */
    private fun <T : ResponseModelBase> Single<AzaResponse<T>>.mapLoginState(): Single<AzaResponse<T>> {
        return this
            .doOnError { error ->
                if (error.readErrors().errorType == ErrorType.UNAUTHORIZED)
                    setUserLoggedIn(false)
            }
            .map {
                setUserLoggedIn(it is AzaResponse.Success)
                it
            }
    }
}
