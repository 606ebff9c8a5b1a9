/*
 * Gson wrapper holding the link_href_mobile object of a redirect payload.
 */
package com.zenvalix.navigation.deeplink

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RedirectUrl(
        @SerializedName("link_href_mobile") val linkHrefMobile: LinkHrefMobile
) : Serializable
