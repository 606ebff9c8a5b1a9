/*
 * Response model listing agreement items under the JSON key items.
 */
package com.zenvalix.model.azaApi.user

import com.zenvalix.model.azaApi.config.AgreementItem
import com.google.gson.annotations.SerializedName

data class UserAgreements(@SerializedName("items") val items: List<AgreementItem>)
