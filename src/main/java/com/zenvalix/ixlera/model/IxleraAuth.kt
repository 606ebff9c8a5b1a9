/*
 * Login request body: Gson writes apiKey as its only JSON field.
 */
package com.zenvalix.ixlera.model

import com.google.gson.annotations.SerializedName

class IxleraAuth {
    @SerializedName("apiKey")
    var apiKey: String? = null
}
