/*
 * Holds the content sections of an error response as rich text lists, plus optional accepted
 * rules.
 */
package com.zenvalix.model.requestDataModel

import com.zenvalix.model.azaApi.config.RichText
import com.zenvalix.model.azaApi.config.SuperRichText
import com.google.gson.annotations.SerializedName

/**
 * Only requiredEmail has no default, so Kotlin callers must always pass it, even if null.
 */
open class ErrorContent(
  @SerializedName("header")
  var header: List<RichText> = mutableListOf(),

  @SerializedName("infoRules")
  var infoRules: List<RichText> = mutableListOf(),

  @SerializedName("requiredEmail")
  var requiredEmail: List<SuperRichText>?,

  @SerializedName("shopRegulations")
  var shopRegulations: List<RichText> = mutableListOf(),

  @SerializedName("acceptedRules")
  var acceptedRules: AcceptedRules? = null,
)
