/*
 * Holds the settlement matches Gson reads from one Addresses array; the list starts empty.
 */
package com.zenvalix.model.uaExtras

import com.google.gson.annotations.SerializedName

class NovaposhtaCityData {
   @SerializedName("Addresses")
   var addresses: List<NovaposhtaCityPoint> = mutableListOf()
}
