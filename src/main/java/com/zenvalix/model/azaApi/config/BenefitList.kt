/*
 * Three rich-text lists, matched to JSON keys by property name.
 */
package com.zenvalix.model.azaApi.config

data class BenefitList(
    val price: List<SuperRichText>,
	val points: List<SuperRichText>,
	val returns: List<SuperRichText>
)
