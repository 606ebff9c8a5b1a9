/*
 * Request body carrying the agreement items to update, serialized under "agreements".
 */
package com.zenvalix.model.azaApi.user

import com.zenvalix.model.azaApi.config.AgreementItem
import com.google.gson.annotations.SerializedName

data class AgreementsToUpdate(@SerializedName("agreements") val agreements: List<AgreementItem>)
