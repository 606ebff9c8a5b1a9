/*
 * Body for a social sign-in; Gson maps each nullable field by its given JSON name, and
 * setAgreement fills agreements.
 */
package com.zenvalix.model.azaApi.user

import com.zenvalix.model.azaApi.config.AgreementItem
import com.zenvalix.model.azaApi.config.AgreementToUpdate
import com.google.gson.annotations.SerializedName

class SocialAgreement {

    @SerializedName("email")
    var email: String? = null
    @SerializedName("agreements")
    var agreements: List<AgreementToUpdate>? = null
    @SerializedName("provider")
    var provider: String? = null
    @SerializedName("token")
    var token: String? = null
    @SerializedName("ixlera_uuid")
    var ixleraUUID: String? = null

    /**
     * Replaces agreements with a new list holding one AgreementToUpdate per item, in the same
     * order; an empty input gives an empty list, not null.
     */
    fun setAgreement(agreementItems: List<AgreementItem>) {
        agreements = mutableListOf<AgreementToUpdate>().also { agreements ->
            agreementItems.forEach { item ->
                agreements.add(AgreementToUpdate(item))
            }
        }
    }

    fun Boolean.toInt() = if (this) 1 else 0

}
