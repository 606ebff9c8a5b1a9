package com.zenvalix.model.azaApi.instagram

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

/**
 * Reply with a list of InstagramPost under "data".
 */
data class InstagramResponse(@SerializedName("data") val data: List<InstagramPost>? = null) : ResponseModelBase() {

    /**
     * True only when the status is success and the list is neither null nor empty.
     */
    fun isNotEmptyAndStatusSuccess(): Boolean = isStatusSuccess() && !data.isNullOrEmpty()
}
