/*
 * Declares the account entry calls as RxJava Singles. Both login calls share LoginResponse, while
 * resetPassword answers with a bare Boolean rather than a response model.
 */
package com.zenvalix.services.aza

import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.azaApi.user.Login
import com.zenvalix.model.azaApi.user.LoginResponse
import com.zenvalix.model.azaApi.user.LoginSocial
import com.zenvalix.model.azaApi.user.Register
import com.zenvalix.model.azaApi.user.RegisterResponse
import com.zenvalix.model.azaApi.user.ResetPassword

import io.reactivex.rxjava3.core.Single

interface LoginApi {

    fun loginUser(login: Login): Single<LoginResponse>

    fun loginUserViaSocialMedia(loginSocial: LoginSocial): Single<LoginResponse>

    fun registerUser(register: Register): Single<RegisterResponse>

    fun resetPassword(resetPassword: ResetPassword): Single<Boolean>

    fun logout(): Single<ResponseModelBase>
}
