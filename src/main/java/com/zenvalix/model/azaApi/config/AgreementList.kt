/*
 * Agreement lists grouped by JSON key; each starts empty, so a key missing from the JSON leaves an
 * empty list.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class AgreementList {
    @SerializedName("register")
    var register: List<AgreementItem> = ArrayList()
    @SerializedName("newsletter")
    var newsletter: List<AgreementItem> = ArrayList()
    @SerializedName("register-new")
    var registerNew: List<AgreementItem> = ArrayList()
    @SerializedName("rewards-program")
    var rewardsProgram: List<AgreementItem> = ArrayList()
    @SerializedName("contact")
    var contact: List<AgreementItem> = ArrayList()
}
