/*
 * A label paired with its price, points and returns texts.
 */
package com.zenvalix.model.azaApi.config

data class Benefits(
    val label: String,
    val list: BenefitList
)
