/*
 * Gson wrapper whose "postPoints" array fills postPoint, which starts as an empty list.
 */
package com.zenvalix.model.azaApi

import com.google.gson.annotations.SerializedName

class PocztaPointList {

    @SerializedName("postPoints")
    val postPoint: List<PocztaPoint> = ArrayList()
}
