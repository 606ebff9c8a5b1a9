/*
 * Declares the account and profile calls as RxJava Singles: profile and agreements, invoice and
 * shipment addresses, email and password changes, account removal and live login data. The login,
 * social login, registration and logout calls have the same signatures as in LoginApi, and
 * getLoginLive matches LiveApi, so one class can implement these interfaces together.
 */
package com.zenvalix.services.aza

import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.address.InvoiceAddress
import com.zenvalix.model.azaApi.address.InvoiceAddressResponse
import com.zenvalix.model.azaApi.address.RequestMultiAddress
import com.zenvalix.model.azaApi.address.ShipmentAdressResponse
import com.zenvalix.model.azaApi.user.AgreementsToUpdate
import com.zenvalix.model.azaApi.user.EmailToEdit
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.model.azaApi.user.LoginResponse
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.azaApi.user.PasswordToEdit
import com.zenvalix.model.azaApi.user.Register
import com.zenvalix.model.azaApi.user.RegisterResponse
import com.zenvalix.model.azaApi.user.UserProfile
import com.zenvalix.model.azaApi.user.UserProfileResponse
import com.zenvalix.stream.model.LoginLiveResponse

import io.reactivex.rxjava3.core.Single

interface UserApi {

    fun loadUserProfile(): Single<UserProfileResponse>

    /**
     * Profile and agreement updates both answer with the full UserProfileResponse.
     */
    fun updateUserProfile(userProfile: UserProfile): Single<UserProfileResponse>

    fun updateUserAgreements(agreementsToUpdate: AgreementsToUpdate): Single<UserProfileResponse>

    fun addOrUpdateInvoiceAddress(address: InvoiceAddress): Single<InvoiceAddressResponse>

    fun addOrUpdateShipmentAddress(address: RequestMultiAddress): Single<ShipmentAdressResponse>

    fun editEmail(emailToEdit: EmailToEdit): Single<ResponseModelBase>

    fun editPassword(passwordToEdit: PasswordToEdit): Single<ResponseModelBase>

    fun loginUser(login: Login): Single<LoginResponse>

    fun loginUserViaSocialMedia(loginSocial: LoginSocial): Single<LoginResponse>

    fun registerUser(register: Register): Single<RegisterResponse>

    fun logout(): Single<ResponseModelBase>

    /**
     * Takes the same AgreementsToUpdate body as updateUserAgreements, but answers with a bare
     * Boolean.
     */
    fun removeUserAccount(agreementsToUpdate: AgreementsToUpdate): Single<Boolean>

    fun getLoginLive(): Single<LoginLiveResponse>
}
