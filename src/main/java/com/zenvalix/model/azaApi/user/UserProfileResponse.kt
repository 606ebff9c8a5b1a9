/*
 * Response whose data field, when present, holds the user as User.
 */
package com.zenvalix.model.azaApi.user

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class UserProfileResponse(@SerializedName("data") val data: User? = null) : ResponseModelBase()
