/*
 * Copies an item's name, acceptance and input value when built; value is null without an input.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

class AgreementToUpdate(item: AgreementItem) {
    @SerializedName("name")
    val name: String? = item.name

    @SerializedName("isChecked")
    var isUserAccepted: Boolean = item.isUserAccepted

    @SerializedName("value")
    var value: String? = item.input?.value
}
