/*
 * Gson model for start page content: three rich text lists for the full consent text and the short
 * and full personal data texts, plus a Benefits object. Kotlin names differ from the JSON keys,
 * such as consent read from "consent_all".
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class StartPage(
        @field:SerializedName("consent_all")
        var consent: List<SuperRichText>,

        @field:SerializedName("personalData_short")
        var personalDataShort: List<SuperRichText>,

        @field:SerializedName("personalData_all")
        var personalDataAll: List<SuperRichText>,

        @field:SerializedName("benefits")
        var benefits: Benefits)
