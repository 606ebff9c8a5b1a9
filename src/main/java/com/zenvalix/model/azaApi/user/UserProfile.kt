/*
 * User profile read from the API; all fields may be null, and the numeric gender is turned into a
 * Gender each time genderEnum is read.
 */
package com.zenvalix.model.azaApi.user

import com.zenvalix.model.gender.Gender
import com.zenvalix.model.gender.toGender
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserProfile(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("gender") val gender: Int?
) : Serializable {

    /**
     * id, uid and email are not constructor parameters, so only deserialization fills them; a
     * hand-built profile keeps them null.
     */
    @SerializedName("id")
    val id: Long? = null

    @SerializedName("uid")
    val uid: String? = null

    @SerializedName("email")
    val email: String? = null

    val genderEnum: Gender?
        get() = gender?.toGender()
}
