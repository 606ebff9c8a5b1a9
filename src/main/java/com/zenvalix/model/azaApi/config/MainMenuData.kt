/*
 * Holds the main menu payload: login and rewards-membership flags, optional motivation and rewards
 * program details, menu and settings item lists, and an Ekomi block. Gson writes the fields
 * through reflection, so the private setters leave parsing intact while other code can only read
 * them. The initializers run through the implicit no-arg constructor, so missing keys leave false
 * or null.
 */
package com.zenvalix.model.azaApi.config

import com.zenvalix.model.azaApi.segmentation.MotivationDetails
import com.zenvalix.model.azaApi.segmentation.RewardProgram
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MainMenuData : Serializable {

    @SerializedName("isLogin")
    var isLogin: Boolean = false
        private set

    @SerializedName("isRewardsProgramMember")
    var isRewardsProgramMember: Boolean = false
        private set

    @SerializedName("motivationDetails")
    var motivationDetails: MotivationDetails? = null
        private set

    @SerializedName("rewardsProgram")
    var rewardsProgram: RewardProgram? = null
        private set

    /**
     * Bound to the JSON key "menu" even though the property is named menuItems.
     */
    @SerializedName("menu")
    var menuItems: List<MenuItem>? = null
        private set

    @SerializedName("settings")
    var settings: List<MenuItem>? = null
        private set

    @SerializedName("ekomi")
    var ekomi: Ekomi? = null
        private set

}
