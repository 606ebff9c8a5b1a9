/*
 * Holds one settlement match read by Gson, which can be turned into the general point model.
 */
package com.zenvalix.model.uaExtras

import com.google.gson.annotations.SerializedName

class NovaposhtaCityPoint {
   @SerializedName("Area")
   var area: String? = null

   @SerializedName("DeliveryCity")
   var deliveryCity: String? = null

   @SerializedName("MainDescription")
   var mainDescription: String? = null

   @SerializedName("Present")
   var present: String? = null

   @SerializedName("Ref")
   var ref: String? = null

   @SerializedName("SettlementTypeCode")
   var settlementTypeCode: String? = null

   /**
    * Builds a city point where description joins name and area, so "Lviv" and "Lvivska" give
    * "Lviv, Lvivska", and a null part prints as "null". idRef takes deliveryCity, not ref.
    */
   fun toNovaposhtaPointForCity(): NovaposhtaPointForCity {
      val city = NovaposhtaPointForCity()
      city.description = "$mainDescription, $area"
      city.descriptionRU = present
      city.idRef = deliveryCity
      return city
   }
}
