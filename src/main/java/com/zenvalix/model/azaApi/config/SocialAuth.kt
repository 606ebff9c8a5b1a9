/*
 * Gson model carrying one flag, read from "facebook_enabled".
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class SocialAuth(
        @field:SerializedName("facebook_enabled")
        var facebookEnabled: Boolean)
