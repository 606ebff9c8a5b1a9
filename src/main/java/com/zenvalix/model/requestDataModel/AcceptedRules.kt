/*
 * Holds the accepted agreement items, read from the JSON key "social" and empty by default.
 */
package com.zenvalix.model.requestDataModel

import com.zenvalix.model.azaApi.config.AgreementItem
import com.google.gson.annotations.SerializedName

class AcceptedRules {
  @SerializedName("social")
  var agreement: List<AgreementItem> = mutableListOf()
}
