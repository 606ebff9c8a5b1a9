/*
 * Wraps a RewardsSegmentation under the JSON key "data" and extends ResponseModelBase.
 */
package com.zenvalix.model.azaApi.segmentation

import com.zenvalix.model.azaApi.ResponseModelBase
import com.google.gson.annotations.SerializedName

data class RewardsSegmentationResponse (
    @SerializedName("data")
    var data:RewardsSegmentation
):ResponseModelBase()
