package com.zenvalix.model.azaApi.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The account a registration created.
 */
class RegistrationUser : Serializable {
    @SerializedName("user")
    var userProfile: UserProfile? = null
}
