package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.RewardsProgramMode
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The rewards programme settings of the app config.
 */
class RewardsProgram : Serializable {
    @SerializedName("mode")
    var mode: RewardsProgramMode? = null
}
