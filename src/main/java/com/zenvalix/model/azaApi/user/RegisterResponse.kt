/*
 * Registration reply whose data field holds a RegistrationUser; userProfile reaches the profile
 * through it and is null whenever data is absent.
 */
package com.zenvalix.model.azaApi.user

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterResponse(@SerializedName("data") private val registrationUser: RegistrationUser? = null) :
    ResponseModelBase(),
    Serializable {
    val userProfile: UserProfile?
        get() = registrationUser?.userProfile
}
