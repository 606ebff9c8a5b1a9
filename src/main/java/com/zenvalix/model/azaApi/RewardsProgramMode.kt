package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

/**
 * State of the rewards programme in the app config; any other value the server sends reads as null.
 */
enum class RewardsProgramMode {
    @SerializedName("enabled")
    ENABLED
}
