/*
 * Pairs optional agreements with the list of rich-text loyalty benefits.
 */
package com.zenvalix.model

import com.zenvalix.model.azaApi.config.AgreementList
import com.zenvalix.model.azaApi.config.SuperRichText

data class LoyalData(
    val agreements: AgreementList?,
    val benefits: List<SuperRichText>
)
