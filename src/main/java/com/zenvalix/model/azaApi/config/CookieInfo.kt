/*
 * Holds a Gson-parsed cookie version string with its CookieDesc details; both stay mutable.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

data class CookieInfo(
        @SerializedName("currentVersion") var currentVersion: String,
        @SerializedName("info") var info: CookieDesc,
)
