/*
 * Gson model of a points summary: general points, an active flag, motivation and change details,
 * and separate active and inactive history lists.
 */
package com.zenvalix.model.azaApi

import com.zenvalix.model.GeneralPoints
import com.zenvalix.model.HistoryPoints
import com.zenvalix.model.azaApi.segmentation.MotivationDetails
import com.google.gson.annotations.SerializedName

/**
 * isActivePoints is the only non-nullable field with no default, so every other part may be
 * missing and must be null-checked.
 */
data class MyPointsData(
    @SerializedName("generalPoints")
    val generalPoints: GeneralPoints? = null,

    @SerializedName("isActivePoints")
    val isActivePoints: Boolean,

    @SerializedName("motivationDetails")
    val motivationDetails: MotivationDetails? = null,

    @SerializedName("changeInfo")
    val changeInfo: ChangeInfo? = null,

    @SerializedName("historyPointsActive")
    val historyPointsActive: List<HistoryPoints>? = null,

    @SerializedName("historyPointsInActive")
    val historyPointsInActive: List<HistoryPoints>? = null
) : ResponseModelBase()
