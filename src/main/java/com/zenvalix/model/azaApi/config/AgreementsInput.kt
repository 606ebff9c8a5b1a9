/*
 * Optional input field of an agreement; its visibility and hint strings are compared with the
 * constants below to decide when it shows and what kind it is.
 */
package com.zenvalix.model.azaApi.config

import com.google.gson.annotations.SerializedName

class AgreementsInput {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("required")
    val isRequired = false

    @SerializedName("hint")
    var hint: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("visibility")
    var visibility: String? = null
    val isVisible: Boolean get() {
        return visibility == VISIBILITY_ALWAYS
    }

    /**
     * A null visibility gives false here, as does any value other than "if_checked".
     */
    val isVisibleChecked: Boolean
        get() = visibility.contentEquals(VISIBILITY_IF_CHECKED)

    /**
     * True only for the exact hint "phone_number".
     */
    val isPhone: Boolean get() {
        return hint == HINT_PHONE_NUMBER
    }

    companion object {
        const val HINT_TEXT = "text"
        const val HINT_PHONE_NUMBER = "phone_number"
        const val VISIBILITY_ALWAYS = "always"
        const val VISIBILITY_IF_CHECKED = "if_checked"
    }
}
