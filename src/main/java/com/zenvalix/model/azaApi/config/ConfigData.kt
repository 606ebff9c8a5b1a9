/*
 * Describes the configuration payload read from JSON by Gson. It holds agreements, rich texts,
 * tabs, size unification, cookie information and an optional start page, and each property is
 * bound to its key by SerializedName.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

/**
 * The property orderCompleteUrl reads the key orderReturnsCompleteUrl. startPage is the only
 * nullable property, and updateInfo and forceUpdateInfo are read-only.
 */
data class ConfigData(
    @SerializedName("agreements")
    var agreements : AgreementList,
    @SerializedName("config")
    var config : Config,
    @SerializedName("registerBenefits")
    var registerBenefits : List<SuperRichText>,
    @SerializedName("newslettersTabs")
    var newslettersTabs : NewsletterInfo,
    @SerializedName("sizeUnification")
    var sizeUnification : SizeUnification,
    @SerializedName("orderReturnsTabs")
    var orderReturnsTabs : List<ReturnTab>,
    @SerializedName("updateInfo")
    val updateInfo : List<SuperRichText>,
    @SerializedName("forceUpdateInfo")
    val forceUpdateInfo : List<SuperRichText>,
    @SerializedName("orderReturnsCompleteUrl")
    var orderCompleteUrl : String,
    @SerializedName("cookieInfo")
    var cookieInfo : CookieInfo,
    @SerializedName("startPage")
    var startPage : StartPage?
)
