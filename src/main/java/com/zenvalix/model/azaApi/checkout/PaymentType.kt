/*
 * Describes one checkout payment option parsed by Gson from JSON under the serialized names below,
 * and derives two views of it: a drawable from the numeric id and an enum from the wh_method text.
 * Both are computed independently, so they can disagree for the same option. Only isEnabled and
 * toolTipDisableInfo are mutable.
 */
package com.zenvalix.model.azaApi.checkout

import com.zenvalix.R
import com.zenvalix.model.azaApi.config.SuperRichText
import com.zenvalix.model.enums.PaymentType as PaymentMethodType
import com.google.gson.annotations.SerializedName

data class PaymentType(
    @SerializedName("id")
    val id  : Int,
    @SerializedName("name")
    val  name: String,
    @SerializedName("description")
    val  description: List<SuperRichText>?,
    @SerializedName("default_option")
    val  defaultOption : Boolean,
    @SerializedName("wh_method")
    val  whMethod : String,
    @SerializedName("additional_options")
    val  additionalOptions: PaymentOptions,
    @SerializedName("messages")
    val  messages: List<String>,
    @SerializedName("accepted_rules_message")
    val  acceptedRulesMessage: String?,
    @SerializedName("is_cod")
    val  isCod : Boolean,
    @SerializedName("promotion_description")
    val  promotionDescription: String?,
    var  isEnabled : Boolean = false,
    var toolTipDisableInfo : String? = null
){

    /**
     * Picks the icon by testing id against each enum entry's typeId in turn; an id that matches
     * none falls back to the same transfer drawable as OFFLINE.
     */
    fun ico() : Int{
        if (id == PaymentMethodType.PAYU.typeId)
            return R.drawable.payu
        if (id == PaymentMethodType.COD.typeId)
            return R.drawable.cod
        if (id == PaymentMethodType.OFFLINE.typeId)
            return R.drawable.traditional_transfer
        if (id == PaymentMethodType.TWISTO.typeId)
            return R.drawable.twisto_logo
        if (id == PaymentMethodType.PAYPO.typeId)
            return R.drawable.paypo
        return R.drawable.traditional_transfer
    }

   /**
    * Maps wh_method by exact, case-sensitive text match; any unlisted value yields null, so
    * callers must handle a missing type.
    */
   val paymentMethodType : PaymentMethodType? get() {
        return when (whMethod) {
            "offline" -> {
                PaymentMethodType.OFFLINE
            }
            "online" -> {
                // Only "online" differs from its enum name, mapping to PAYU.
                PaymentMethodType.PAYU
            }
            "twisto" -> {
                PaymentMethodType.TWISTO
            }
            "cod" -> {
                PaymentMethodType.COD
            }
            "paypo" -> {
                PaymentMethodType.PAYPO
            }
            else -> {
                null
            }
        }
    }

}
