/*
 * A price that Gson reads from the "value" key, kept as text.
 */
package com.zenvalix.ixlera.model

import com.google.gson.annotations.SerializedName

class IxleraPrice {
    @SerializedName("value")
    var value: String? = null
}
