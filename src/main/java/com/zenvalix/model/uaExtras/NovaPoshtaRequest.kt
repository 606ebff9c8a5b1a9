/*
 * Builds the body for a settlement search by phrase; the result count is capped at 20.
 */
package com.zenvalix.model.uaExtras

class NovaPoshtaRequest(phrase: String) {
   var modelName = "Address"
      private set
   var calledMethod = "searchSettlements"
      private set
   var methodProperties: Map<String, Any> = HashMap()

   init {
      methodProperties = mapOf(Pair("CityName", phrase), Pair("Limit", 20))
   }

}
