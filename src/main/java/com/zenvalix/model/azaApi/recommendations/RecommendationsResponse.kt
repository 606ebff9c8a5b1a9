/*
 * Wraps the recommendation page found under the JSON "data" key, inheriting ResponseModelBase's
 * fields.
 */
package com.zenvalix.model.azaApi.recommendations

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class RecommendationsResponse(@SerializedName("data") val data: RecommendationData) : ResponseModelBase()
