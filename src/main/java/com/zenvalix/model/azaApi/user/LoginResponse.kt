package com.zenvalix.model.azaApi.user

import com.zenvalix.model.azaApi.ResponseModelBase
import com.zenvalix.model.requestDataModel.Token
import com.google.gson.annotations.SerializedName

/**
 * The session token of a login; its status tells a finished login from one that still needs the
 * user's consent (social login).
 */
class LoginResponse(@SerializedName("data") val data: Token) : ResponseModelBase()
