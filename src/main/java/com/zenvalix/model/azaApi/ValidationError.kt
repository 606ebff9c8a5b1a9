package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ValidationError(
    @SerializedName("field") val field: String?,
    @SerializedName("message") val message: String?
) : Serializable
