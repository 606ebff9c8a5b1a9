/*
 * Holds the delivery points Gson reads from items; null when that key is absent.
 */
package com.zenvalix.model.uaExtras

import com.google.gson.annotations.SerializedName

class NovaposhtaPointsResponse {
   @SerializedName("items")
   var items: List<NovaposhtaPointForCity>? = null
}
